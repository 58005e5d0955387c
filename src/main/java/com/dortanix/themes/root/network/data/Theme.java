/*
 * Immutable theme record that Moshi decodes from JSON and that can cross component boundaries as a
 * Parcelable. It carries a store link, a thumbnail and a nullable list of InternalAd. The parcel
 * layout is id, storeUrl and thumbnail, then a presence flag. When the flag is 1, a count follows,
 * then each ad in InternalAd's own layout. ThemeCreator must read exactly what writeToParcel
 * writes, field for field.
 */
package com.dortanix.themes.root.network.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class Theme implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ThemeCreator();
    @Json(name = "account_internal_ads")
    public final List<InternalAd> internalAds;
    @Json(name = "id")
    public final int id;
    @Json(name = "store_link")
    public final String storeUrl;
    @Json(name = "thumbnail")
    public final String thumbnail;

    public static final class ThemeCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            ArrayList<InternalAd> list = null;
            if (parcel != null) {
                int id = parcel.readInt();
                String storeUrl = parcel.readString();
                String thumbnail = parcel.readString();
                // A 0 flag means the list was null when written, so list stays null. A null list
                // and an empty list therefore round-trip as different values.
                if (parcel.readInt() != 0) {
                    // The count comes straight from the stream, and a negative value would make
                    // the ArrayList constructor throw.
                    int count = parcel.readInt();
                    list = new ArrayList<>(count);
                    for (; count != 0; count--) {
                        // Ads are read inline with InternalAd.CREATOR and no class tag before
                        // them. This matches writeToParcel below, which calls each ad's
                        // writeToParcel directly.
                        list.add((InternalAd) InternalAd.CREATOR.createFromParcel(parcel));
                    }
                }
                return new Theme(id, storeUrl, thumbnail, list);
            }
            Intrinsics.checkParameterIsNotNull(parcel, "in");
            throw null;
        }

        @Override
        public final Object[] newArray(int size) {
            return new Theme[size];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Theme(int id, String storeUrl, String thumbnail, List<InternalAd> internalAds) {
        this.id = id;
        this.storeUrl = storeUrl;
        this.thumbnail = thumbnail;
        this.internalAds = internalAds;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (parcel != null) {
            parcel.writeInt(this.id);
            parcel.writeString(this.storeUrl);
            parcel.writeString(this.thumbnail);
            List<InternalAd> list = this.internalAds;
            if (list != null) {
                // Writes flag 1 and then the size. For example, two ads give 1, 2, followed by
                // both ads' fields, and an empty list gives 1, 0.
                parcel.writeInt(1);
                parcel.writeInt(list.size());
                for (InternalAd ad : list) {
                    ad.writeToParcel(parcel, 0);
                }
                return;
            }
            // A null list is encoded as the single 0 flag with no count.
            parcel.writeInt(0);
            return;
        }
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        throw null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Theme(id=");
        sb.append(this.id);
        sb.append(", storeUrl=");
        sb.append(this.storeUrl);
        sb.append(", thumbnail=");
        sb.append(this.thumbnail);
        sb.append(", internalAds=");
        sb.append(this.internalAds);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public int hashCode() {
        int i = this.id * 31;
        String storeUrl = this.storeUrl;
        int listHash = 0;
        // Uses the same 31-multiplier fold as InternalAd and ends with the list's own hashCode,
        // which depends on each ad's hash in order. Id 1 with everything null gives 31*31*31 =
        // 29791.
        int hashCode = (i + (storeUrl != null ? storeUrl.hashCode() : 0)) * 31;
        String thumbnail = this.thumbnail;
        int hashCode2 = (hashCode + (thumbnail != null ? thumbnail.hashCode() : 0)) * 31;
        List<InternalAd> list = this.internalAds;
        if (list != null) {
            listHash = list.hashCode();
        }
        return hashCode2 + listHash;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Theme) {
                Theme theme = (Theme) obj;
                // The ad lists are compared with their own equals, which for lists means the same
                // ads in the same order.
                if (this.id == theme.id && Intrinsics.areEqual(this.storeUrl, theme.storeUrl) && Intrinsics.areEqual(this.thumbnail, theme.thumbnail) && Intrinsics.areEqual(this.internalAds, theme.internalAds)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
