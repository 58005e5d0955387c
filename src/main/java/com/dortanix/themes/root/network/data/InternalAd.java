/*
 * Immutable ad record that Moshi maps from JSON keys and that can travel between Android
 * components as a Parcelable. The creator and writeToParcel share one field order: id as an int,
 * then destinationUrl, text and image as strings. A change to any field must be made in both
 * places and in the constructor call. Equality and hashing cover all four fields, and null strings
 * are allowed.
 */
package com.dortanix.themes.root.network.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

public final class InternalAd implements Parcelable {
    public static final Parcelable.Creator CREATOR = new InternalAdCreator();
    @Json(name = "destination_url")
    public final String destinationUrl;
    @Json(name = "id")
    public final int id;
    @Json(name = "image")
    public final String image;
    @Json(name = "text")
    public final String text;

    public static final class InternalAdCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            if (parcel != null) {
                // Reads back in the same order writeToParcel writes. The constructor's parameter
                // order (id, destinationUrl, text, image) matches that stream order.
                return new InternalAd(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString());
            }
            // checkParameterIsNotNull throws for a null parcel, so the throw below is never
            // reached.
            Intrinsics.checkParameterIsNotNull(parcel, "in");
            throw null;
        }

        @Override
        public final Object[] newArray(int size) {
            return new InternalAd[size];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public InternalAd(int id, String destinationUrl, String text, String image) {
        this.id = id;
        this.destinationUrl = destinationUrl;
        this.text = text;
        this.image = image;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (parcel != null) {
            parcel.writeInt(this.id);
            parcel.writeString(this.destinationUrl);
            parcel.writeString(this.text);
            parcel.writeString(this.image);
            return;
        }
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        throw null;
    }

    @Override
    public String toString() {
        return "InternalAd(id=" + this.id + ", storeUrl=" + this.destinationUrl + ", text=" + this.text + ", image=" + this.image + ")";
    }

    @Override
    public int hashCode() {
        // Folds id, destinationUrl, text and image with a multiplier of 31, counting null strings
        // as 0. For example, id 2 with all strings null gives 2*31*31*31 = 59582.
        int i = ((this.id * 31) + (this.destinationUrl != null ? this.destinationUrl.hashCode() : 0)) * 31;
        String text = this.text;
        int hashCode = ((i + (text != null ? text.hashCode() : 0)) * 31) + (this.image != null ? this.image.hashCode() : 0);
        return hashCode;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof InternalAd) {
                InternalAd internalAd = (InternalAd) obj;
                // areEqual handles nullable strings, so two nulls in the same field count as
                // equal.
                if (this.id == internalAd.id && Intrinsics.areEqual(this.destinationUrl, internalAd.destinationUrl) && Intrinsics.areEqual(this.text, internalAd.text) && Intrinsics.areEqual(this.image, internalAd.image)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
