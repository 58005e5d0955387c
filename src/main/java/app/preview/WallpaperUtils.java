/*
 * Helpers for the wallpaper preview dialog: opening a fixed SMS package, filling the dialog's
 * native ad slot, and downloading an image URL to set it as the device wallpaper. populateNativeAd
 * is the ad loader's success callback. It stores the ad in the reference that the dismiss listener
 * destroys, binds each asset to its view, and then reveals the apply button and the ad slot.
 * setWallpaper puts the dialog into a downloading state and may load one interstitial. It then
 * streams the image on a new thread and reports success or failure back on the UI thread.
 */
package app.preview;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.ResIds;
import app.ResLayouts;
import app.ResStrings;
import app.ads.InterstitialAdLoader;
import common.util.PrefsHelper;

import com.dortanix.themes.root.ui.wallpapers.WallpapersActivity;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.atomic.AtomicReference;

public class WallpaperUtils {

    /**
     * Read by setWallpaper: when true, the next call clears it and loads one interstitial; it
     * starts false, and nothing here sets it to true.
     */
    public static boolean interstitialPending;

    /**
     * Opens the SMS package's conversation list only when getPackageInfo finds that package
     * installed; otherwise it does nothing and writes no preference.
     */
    public static void launchSmsApp(Context context) {
        PackageManager packageManager = context.getPackageManager();
        boolean isSmsInstalled = false;

        try {
            packageManager.getPackageInfo("com.flash.sms.app", 0);
            isSmsInstalled = true;
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        if (isSmsInstalled) {
            Intent launchSMSIntent = new Intent();
            // An explicit component, so this starts that one activity rather than letting the
            // system choose a handler.
            launchSMSIntent.setClassName("com.flash.sms.app", "org.smssecure.smssecure.ConversationListActivity");
            // NEW_TASK lets this start from any Context, not only from an Activity.
            launchSMSIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            launchSMSIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            launchSMSIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            launchSMSIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            launchSMSIntent.putExtra("installed", true);
            launchSMSIntent.putExtra("packageName", context.getPackageName());
            context.startActivity(launchSMSIntent);
            // Written only after startActivity returns, so an exception from the launch leaves the
            // preference unset.
            PrefsHelper.putBoolean(PrefKeys.THEME_KEY, true);

        }

    }

    /**
     * Runs when the ad loader delivers an ad. The dialog's layout must hold fl_adplaceholder, and
     * the inflated ad layout must hold every asset view below, since each one is cast and used
     * without a null check.
     */
    public static void populateNativeAd(AtomicReference<UnifiedNativeAd> loadedAd, Dialog dialog, Button button, RelativeLayout adLayout, UnifiedNativeAd nativeAd) {
         // An ad that arrives after the dialog has closed is destroyed at once: its dismiss has run.
         if (!dialog.isShowing()) {
             nativeAd.destroy();
             return;
         }
         // Stored before any view work, so from this point on the dismiss listener will destroy
         // this ad.
         loadedAd.set(nativeAd);
         FrameLayout frameLayout = dialog.findViewById(ResIds.fl_adplaceholder);
         UnifiedNativeAdView adView = (UnifiedNativeAdView) dialog.getLayoutInflater()
                 .inflate(ResLayouts.ad_unified_wallpaper, null);

        // Set the media view.
        adView.setMediaView((MediaView) adView.findViewById(ResIds.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(ResIds.ad_headline));
        adView.setBodyView(adView.findViewById(ResIds.ad_body));
        adView.setCallToActionView(adView.findViewById(ResIds.ad_call_to_action));
        adView.setIconView(adView.findViewById(ResIds.ad_app_icon));
        adView.setPriceView(adView.findViewById(ResIds.ad_price));
        adView.setStarRatingView(adView.findViewById(ResIds.ad_stars));
        adView.setStoreView(adView.findViewById(ResIds.ad_store));
        adView.setAdvertiserView(adView.findViewById(ResIds.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getHeadlineView()).setTextColor(Color.parseColor("#ff7c85"));
        // These assets may be missing, so check that they are not null.
        if (nativeAd.getBody() == null) {
            // Missing text assets become INVISIBLE and keep their space, while a missing icon
            // below becomes GONE and frees its space.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            ((TextView) adView.getBodyView()).setTextColor(Color.parseColor("#cfd1d1"));
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        // getStarRating returns a Double, so null means there is no rating; floatValue narrows it
        // for the RatingBar.
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStarRatingView().setVisibility(View.VISIBLE);
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);

        // Get the video controller for the ad.
        VideoController videoController = nativeAd.getVideoController();

        // Attach video callbacks only when the ad has video content.
        if (videoController.hasVideoContent()) {
            videoController.setVideoLifecycleCallbacks(new EmptyVideoCallbacks());
        }

        // Show the ad in the placeholder.
        frameLayout.removeAllViews();
        // Clearing the placeholder first keeps a single ad in it if this runs again for the same
        // dialog.
        frameLayout.addView(adView);
        button.setVisibility(View.VISIBLE);
        adLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Must be called on the UI thread because it changes views before the download thread starts;
     * when an interstitial is pending, the context is cast to WallpapersActivity, so it must then
     * be one.
     */
    public static void setWallpaper(Button applyThemeBtn, RelativeLayout adSlot, AppCompatTextView status, Context context, String url,
                             ImageButton closeThemeDialogBtn, AppCompatImageView loading, Dialog dialog,
                             View divider) {


        // From here the dialog shows only progress: the apply button is gone, the status text is
        // set, and the close button stays hidden until the thread reports back.
        applyThemeBtn.setVisibility(View.GONE);
        adSlot.setVisibility(View.VISIBLE);
        status.setText("Downloading...");
        // The flag is cleared before loading, so each time it is raised, at most one interstitial
        // is loaded.
        if (interstitialPending) {
            interstitialPending = false;
            InterstitialAdLoader.load(context, 1, context.getString(ResStrings.admob_int_wallpaper), null, true,
                  ((WallpapersActivity) context).interstitialListener,  2);
        }

        // Opening the URL and calling setStream both block on network and I/O, so they run off the
        // main thread; views are touched again only through runOnUiThread or post.
        new Thread(() -> {
            try {
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
                // A malformed URL or network failure is caught by the outer handler, which shows
                // the failure and the close button.
                InputStream inputStream = new URL(url).openStream();   // Download Image from URL
                // The try with a resource variable closes the stream after setStream, whether
                // setStream succeeds or throws.
                try (inputStream) {
                    wallpaperManager.setStream(inputStream); // Set to Wallpaper
                    // A context that is not a WallpapersActivity still gets its wallpaper set, but
                    // no success text or close button appears.
                    if (context instanceof WallpapersActivity) {
                        WallpapersActivity activity = (WallpapersActivity) context;
                        // Inside runOnUiThread, the new Handler binds to the main looper, and the
                        // 4000 ms delay holds the loading state for about four seconds after the
                        // wallpaper is set before success is shown.
                        activity.runOnUiThread(() -> new Handler().postDelayed(() -> {
                            activity.onWallpaperApplied();
                            closeThemeDialogBtn.setVisibility(View.VISIBLE);
                            status.setText("Wallpaper set!");
                            loading.setVisibility(View.GONE);
                            // The close button is shown and can dismiss the dialog once the set
                            // has succeeded or failed.
                            closeThemeDialogBtn.setOnClickListener(new DismissClickListener(dialog));
                        }, 4000));
                    }
                } catch (IOException e) {
                    // This catch covers setStream and closing the stream, while the outer one
                    // covers opening the URL; both report through showFailure.
                    e.printStackTrace();
                    showFailure(status, closeThemeDialogBtn, loading, dialog);
                }
            } catch (IOException e) {
                e.printStackTrace();
                showFailure(status, closeThemeDialogBtn, loading, dialog);
            }
        }).start();
    }

    /** Shows that the wallpaper was not set and lets the close button dismiss the dialog. */
    static void showFailure(AppCompatTextView status, ImageButton closeThemeDialogBtn,
                            AppCompatImageView loading, Dialog dialog) {
        // post moves the work to the UI thread because this is called from the download thread;
        // unlike the success path, there is no delay.
        closeThemeDialogBtn.post(() -> {
            closeThemeDialogBtn.setVisibility(View.VISIBLE);
            status.setText(ResStrings.error);
            loading.setVisibility(View.GONE);
            closeThemeDialogBtn.setOnClickListener(new DismissClickListener(dialog));
        });
    }

}
