package app.ads;

import com.google.android.gms.ads.AdListener;

/**
 * Drives one InterstitialAdLoader load: a loaded ad is shown, and exactly one of onAdRequest
 * (after the ad is closed) and onAdFailed (when nothing loads) reaches the loader's listener.
 */
public class InterstitialAdListener extends AdListener {

    public final InterstitialAdLoader loader;

    public InterstitialAdListener(InterstitialAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdLoaded() {
        // Dismissed before showAd so the dialog does not stay over the ad.
        InterstitialAdLoader.dismissLoadingDialog();
        loader.showAd();
    }

    @Override
    public void onAdClosed() {
        if (loader.listener != null) {
            loader.listener.onAdRequest(loader.adSlot);
        }
        // Released only after the report, so the listener is still set when onAdRequest runs.
        loader.release();
    }

    /**
     * Strategy 1 loaded the primary unit first, so the fallback comes next; strategy 2 already
     * tried the fallback, so the load has failed.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        if (loader.loadStrategy == 1) {
            loader.tryFallback();
        } else {
            loader.notifyFailure(1);
        }
    }
}
