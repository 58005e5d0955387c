/*
 * Top-level wrapper for a response whose "results" array Moshi maps to a nullable list of Theme,
 * and which can be passed around as a Parcelable. Its parcel holds only a presence flag, then a
 * count and each Theme written inline. The stream therefore nests all of Theme's and InternalAd's
 * fields in order.
 */
package com.dortanix.themes.root.network.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class ThemeResponse implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ThemeResponseCreator();
    @Json(name = "results")
    public final List<Theme> themes;

    public static final class ThemeResponseCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            ArrayList<Theme> list = null;
            if (parcel != null) {
                // Flag 0 leaves themes null. Flag 1 is followed by a count and that many inline
                // Theme records.
                if (parcel.readInt() != 0) {
                    int count = parcel.readInt();
                    list = new ArrayList<>(count);
                    for (; count != 0; count--) {
                        // Each Theme read also consumes its nested ad list. The parcel position
                        // lines up for the next theme only if every Theme was written by
                        // Theme.writeToParcel.
                        list.add((Theme) Theme.CREATOR.createFromParcel(parcel));
                    }
                }
                return new ThemeResponse(list);
            }
            Intrinsics.checkParameterIsNotNull(parcel, "in");
            throw null;
        }

        @Override
        public final Object[] newArray(int size) {
            return new ThemeResponse[size];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ThemeResponse(List<Theme> themes) {
        this.themes = themes;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (parcel != null) {
            List<Theme> list = this.themes;
            if (list != null) {
                parcel.writeInt(1);
                // For example, one theme with no ad list writes 1, 1, then its id, storeUrl,
                // thumbnail and a 0 flag.
                parcel.writeInt(list.size());
                for (Theme theme : list) {
                    theme.writeToParcel(parcel, 0);
                }
                return;
            }
            parcel.writeInt(0);
            return;
        }
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        throw null;
    }

    @Override
    public String toString() {
        return "ThemeResponse(themes=" + this.themes + ")";
    }

    @Override
    public int hashCode() {
        List<Theme> list = this.themes;
        // A null list hashes to 0, while an empty list hashes to 1 under the List contract.
        return list != null ? list.hashCode() : 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // Two responses are equal when both lists are null, or when their lists are equal
            // element by element.
            return (obj instanceof ThemeResponse) && Intrinsics.areEqual(this.themes, ((ThemeResponse) obj).themes);
        }
        return true;
    }
}
