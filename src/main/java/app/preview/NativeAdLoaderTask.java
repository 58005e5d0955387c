/*
 * Runnable that requests one unified native ad for a dialog. It builds an AdLoader with the
 * wallpaper native ad unit string and video options that start muted. On success, the loader fills
 * the dialog through WallpaperUtils.populateNativeAd; on failure, a FallbackAdListener takes over.
 * The loaded ad is shared through an AtomicReference with the dialog's dismiss listener, which
 * destroys it.
 */
package app.preview;

import android.app.Dialog;
import android.widget.Button;
import android.widget.RelativeLayout;

import app.ResStrings;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.concurrent.atomic.AtomicReference;

public final class NativeAdLoaderTask implements Runnable {
    public final Dialog dialog;
    public final Button button;
    public final RelativeLayout layout;

    public NativeAdLoaderTask(Dialog dialog, Button button, RelativeLayout layout) {
        this.dialog = dialog;
        this.button = button;
        this.layout = layout;
    }

    @Override
    public void run() {
        AdLoader.Builder builder = new AdLoader.Builder(dialog.getContext(),
                dialog.getContext().getString(ResStrings.admob_advanced_native_wallpaper));
        // Empty until an ad arrives; the success callback writes it and the dismiss listener reads
        // it, so both see the same ad.
        AtomicReference<UnifiedNativeAd> nativeAd = new AtomicReference<>();
        builder.forUnifiedNativeAd(unifiedNativeAd -> WallpaperUtils.populateNativeAd(nativeAd,
                dialog, button, layout, unifiedNativeAd));

        VideoOptions videoOptions = new com.google.android.gms.ads.VideoOptions.Builder()
                .setStartMuted(true).build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);
        AdListener adListener = new FallbackAdListener(button, layout);

        AdLoader adLoader = builder.withAdListener(adListener).build();
        // Set before loadAd, so a dismiss that comes before the ad still has a listener, which
        // then finds the reference empty; this replaces any dismiss listener the dialog had.
        dialog.setOnDismissListener(new AdDestroyOnDismiss(nativeAd));

        adLoader.loadAd(new AdRequest.Builder().build());

    }


}
