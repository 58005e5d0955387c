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
     * Static, so one dialog is shared by every loader; MainActivity, which creates it, releases it
     * when it is destroyed.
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
     * Dismisses the dialog; notifies only with a listener, so after release a second failure does
     * not notify again.
     */
    public final void notifyFailure(int triedType) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
            }
        }
        if (this.listener != null) {
            this.listener.onAdFailed(adSlot);
            // Clears the ad and listener so each loader reports failure at most once.
            release();
        }
    }

    public static InterstitialAdLoader load(Context context, int loadStrategy,
                                            String adUnitId, String fallbackAdUnitId,
                                            boolean useLoadingDialog, InterstitialListener listener,
                                            int adSlot) {
        // Without the flag, or for slot 2, no loading dialog is created
        if (useLoadingDialog && loadingDialog == null && adSlot != 2) {
            loadingDialog = new ProgressDialog(context);
            loadingDialog.setTitle("Loading Ad");
            loadingDialog.setMessage("Please wait...");
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        } else if (useLoadingDialog && loadingDialog != null && !loadingDialog.isShowing()) {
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

    /** Loads the fallback ad unit once; the id is cleared, so a second call ends the load. */
    public final void tryFallback() {
        if (fallbackAdUnitId == null) {
            if (this.loadStrategy == 2 && adUnitId != null) {
                loadInterstitial();
            } else {
                notifyFailure(2);
            }
        } else {
            adUnitId = fallbackAdUnitId;
            fallbackAdUnitId = null;
            loadInterstitial();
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
