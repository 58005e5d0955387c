/*
 * Takes a native ad served by the ads SDK for the home screen and stores it on the MainActivity.
 * It then inflates the wallpaper ad layout, has the activity fill the ad's asset views and swaps
 * the result into the ad container.
 */
package app.home;

import android.widget.RelativeLayout;

import app.ResIds;
import app.ResLayouts;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Keeps the served native ad and shows it, filled by the home screen, in the ad container.
 */
public final class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final MainActivity activity;

    public NativeAdLoadedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        MainActivity.setNativeAd(activity, nativeAd);
        RelativeLayout container = (RelativeLayout) activity._$_findCachedViewById(ResIds.ad_container);
        // Passing the container gives the ad view its layout params, and false keeps it detached
        // until it has been filled.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                .inflate(ResLayouts.ad_unified_wallpaper, container, false);
        MainActivity.populateNativeAdViewFrom(activity, nativeAd, adView);
        // Clearing first leaves only this ad in the container, replacing an earlier ad or the
        // SmartAdBanner placed there.
        container.removeAllViews();
        container.addView(adView);
    }
}
