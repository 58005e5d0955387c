/*
 * Round-trips ThemeResponse, Theme and InternalAd through an Android Parcel with their CREATORs,
 * checking equality, hash codes and null versus empty lists, and checks that a null parcel is
 * refused.
 */
package com.dortanix.themes.root.network.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.os.Parcel;
import android.os.Parcelable;

import app.AppTestBase;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class ParcelTest extends AppTestBase {

    private static Object roundTrip(Parcelable value, Parcelable.Creator<?> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data; without rewinding to 0 the creator
        // would read from there instead of from the start.
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    @Test
    public void responseWithThemesAndAdsSurvivesAParcel() {
        InternalAd ad = new InternalAd(1, "https://example.com/a", "text", null);
        // The three themes cover filled fields with one ad, null strings with an empty ad list,
        // and a null ad list.
        ThemeResponse response = new ThemeResponse(Arrays.asList(
                new Theme(7, "https://example.com/7", "t.png", Collections.singletonList(ad)),
                new Theme(8, null, null, Collections.emptyList()),
                new Theme(9, "s", "u", null)));
        ThemeResponse copy = (ThemeResponse) roundTrip(response, ThemeResponse.CREATOR);
        assertEquals(response, copy);
        assertEquals(response.hashCode(), copy.hashCode());
        // A null list and an empty list stay apart.
        assertEquals(Collections.emptyList(), copy.themes.get(1).internalAds);
        assertNull(copy.themes.get(2).internalAds);
        assertEquals(ad, roundTrip(ad, InternalAd.CREATOR));
        // A response whose theme list is null also comes back with null.
        assertNull(((ThemeResponse) roundTrip(new ThemeResponse(null), ThemeResponse.CREATOR)).themes);
    }

    @Test
    public void nullParcelIsRefused() {
        // Both reading and writing reject a null parcel with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> Theme.CREATOR.createFromParcel(null));
        assertThrows(IllegalArgumentException.class, () -> new InternalAd(1, null, null, null).writeToParcel(null, 0));
        assertThrows(IllegalArgumentException.class, () -> ThemeResponse.CREATOR.createFromParcel(null));
    }
}
