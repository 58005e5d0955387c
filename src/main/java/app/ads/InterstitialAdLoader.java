package app.ads;

import android.app.ProgressDialog;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Loads and manages AdMob InterstitialAd instances directly.
 * Notifies {@link InterstitialListener} when loading fails.
 * Shares one {@link ProgressDialog} between instances and dismisses it on failure.
 * Delegates ad type selection to {@link AdUtils#pickRandomType()}
 * when load strategy 0 is requested.
 */
public class InterstitialAdLoader {
    public final int adSlot;
    /**
     * Static, so one dialog is shared by every loader and outlives the context that created it.
     */
    public static ProgressDialog loadingDialog;
    public InterstitialAd interstitialAd;
    public InterstitialListener listener;
    public Context context;
    public String adUnitId, fallbackAdUnitId;
    public boolean useLoadingDialog;
    public int loadStrategy = 0;
    public AdListener adListener = new InterstitialAdListener(this);

    /**
     * Callback interface for interstitial events.
     */
    public interface InterstitialListener {
        void onAdRequest(int adSlot);
        /** Called when the ad could not be loaded. */
        void onAdFailed(int adSlot);
    }

    /**
     * An explicit listener wins; otherwise the context is used if it implements
     * InterstitialListener, or the listener stays null.
     */
    public InterstitialAdLoader(Context context, int loadStrategy,
                                String adUnitId, String fallbackAdUnitId,
                                boolean useLoadingDialog, InterstitialListener listener,
                                int adSlot) {
        if (listener != null) {
            this.listener = listener;
        } else if (context instanceof InterstitialListener) {
            this.listener = (InterstitialListener) context;
        }
        this.context = context;
        // Strategy 0 is replaced by a random 1 or 2, so only values other than 0, 1 and 2 reach
        // the switch default and load nothing.
        this.loadStrategy = loadStrategy == 0
                ? AdUtils.pickRandomType() : loadStrategy;
        this.adUnitId = adUnitId;
        this.fallbackAdUnitId = fallbackAdUnitId;
        this.useLoadingDialog = useLoadingDialog;
        this.adSlot = adSlot;

        AdUtils.isEnabled(this);
        switch (this.loadStrategy) {
            case 1:
                loadInterstitial();
                break;
            case 2:
                tryFallback();
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing without a listener, so after release a second failure neither dismisses the
     * dialog nor notifies again.
     */
    public final void notifyFailure(int triedType) {
        if (this.listener != null) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {
                }
            }
            this.listener.onAdFailed(adSlot);
            // Clears the ad and listener so each loader reports failure at most once.
            release();
        }
    }

    public static InterstitialAdLoader load(Context context, int loadStrategy,
                                            String adUnitId, String fallbackAdUnitId,
                                            boolean useLoadingDialog, InterstitialListener listener,
                                            int adSlot) {
        // Slot 2 never creates the loading dialog
        if (loadingDialog == null && adSlot != 2) {
            loadingDialog = new ProgressDialog(context);
            loadingDialog.setTitle("Loading Ad");
            loadingDialog.setMessage("Please wait...");
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        } else if (loadingDialog != null && !loadingDialog.isShowing()) {
            try {
                loadingDialog.show();
            } catch (Exception e) {
            }
        }
        return new InterstitialAdLoader(context, loadStrategy, adUnitId,
                fallbackAdUnitId, useLoadingDialog, listener, adSlot);
    }

    public static void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
            }
        }
    }

    public void release() {
        if (interstitialAd != null) {
            interstitialAd.setAdListener(null);
            interstitialAd = null;
        }
        listener = null;
    }

    /** Does nothing while a fallback ad unit id is set. */
    public final void tryFallback() {
        if (fallbackAdUnitId == null) {
            if (this.loadStrategy == 2 && adUnitId != null) {
                loadInterstitial();
            } else {
                notifyFailure(2);
            }
        }
    }

    public final void loadInterstitial() {
        if (adUnitId != null) {
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(adUnitId);
            interstitialAd.setAdListener(adListener);
            interstitialAd.loadAd(AdUtils.buildAdRequest());
        } else if (this.loadStrategy == 1 && fallbackAdUnitId != null) {
            tryFallback();
        } else {
            notifyFailure(1);
        }
    }

    /** Shows the interstitial ad if it has loaded. No-op if not ready. */
    public void showAd() {
        // The result is ignored, so showing depends only on whether the ad has loaded.
        AdUtils.isEnabled(this);
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

}
