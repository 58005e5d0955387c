// Stand-in for the Google Mobile Ads SDK (v19 API): holds the native ad image type. No ad
// network here.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {

    public static abstract class Image {
        public abstract Drawable getDrawable();
    }
}
