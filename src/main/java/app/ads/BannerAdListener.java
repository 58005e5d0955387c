package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * AdListener for banner ads.
 * On failure it removes and destroys the current ad view, then steps the
 * banner's ad type down from 2 to 1 to 0, reloading each time, before
 * reporting the failure.
 */
public class BannerAdListener extends AdListener {
    private final static String TAG = "SmartAd";
    public final SmartAdBanner bannerView;

    public BannerAdListener(SmartAdBanner bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e(TAG, "SmartAdBanner : type = Google, error code = " + errorCode);

        // The old view is removed and destroyed before any reload so a failed ad is not left
        // attached to the banner.
        if (SmartAdBanner.getAdView(bannerView) != null) {
            bannerView.removeView(SmartAdBanner.getAdView(bannerView));
            SmartAdBanner.getAdView(bannerView).destroy();
            SmartAdBanner.setAdView(bannerView, null);
        }

        if (SmartAdBanner.getAdType(bannerView) == 2) {
            SmartAdBanner.setAdType(bannerView, 1);
            SmartAdBanner.loadBanner(bannerView);
        } else if (SmartAdBanner.getAdType(bannerView) == 1) {
            SmartAdBanner.setAdType(bannerView, 0);
            SmartAdBanner.loadBanner(bannerView);
        } else {
            SmartAdBanner.reportFailed(bannerView, 1);
        }
    }

    @Override
    public void onAdLoaded() {
        SmartAdBanner.reportLoaded(bannerView, 1);
    }
}
