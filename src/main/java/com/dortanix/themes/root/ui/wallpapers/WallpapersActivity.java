/*
 * Builds a two-column grid from the wallpaper items that the home screen stored in
 * MainActivity.wallpaperItems, attaches a WallpaperPresenter, and requests a native ad from AdMob
 * for the ad container. showWallpaper, reached through the WallpaperListView contract, opens a
 * dialog that loads the image with Glide. The dialog's apply button hands its views to
 * WallpaperUtils.setWallpaper, and a NativeAdLoaderTask fills its ad slot. The activity also acts
 * as its own InterstitialListener and as the Context the view contract asks for.
 */
package com.dortanix.themes.root.ui.wallpapers;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ResIds;
import app.ResLayouts;
import app.ResStrings;
import app.ads.InterstitialAdLoader;
import app.home.MainActivity;
import app.home.wallpaper.GridSpanLookup;
import app.home.wallpaper.WallpaperAdListener;
import app.home.wallpaper.WallpaperAdapter;
import app.home.wallpaper.WallpaperListView;
import app.home.wallpaper.WallpaperPresenter;
import app.home.wallpaper.WallpaperVideoCallbacks;
import app.ads.SmartAdBanner;
import app.preview.NativeAdLoaderTask;
import app.preview.WallpaperUtils;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.messenger.sms.theme.luminous.R;

/**
 * A grid of the loaded themes' wallpapers; a tap opens the wallpaper in a dialog that applies it.
 */
public class WallpapersActivity extends AppCompatActivity implements WallpaperListView,
        InterstitialAdLoader.InterstitialListener {

    /**
     * Receives the wallpaper interstitial's callbacks (slot 2).
     */
    public InterstitialAdLoader.InterstitialListener interstitialListener = this;
    private WallpaperPresenter presenter;
    /**
     * Read and written through the static getSmartAdBanner and setSmartAdBanner pair, so other
     * classes can keep the banner on this activity.
     */
    private SmartAdBanner smartAdBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpapers);
        // The first apply of each visit loads one interstitial.
        WallpaperUtils.interstitialPending = true;
        // Two columns per row; GridSpanLookup decides how many of the two each position takes.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(new GridSpanLookup(this));
        RecyclerView wallpapers = findViewById(R.id.rvWallpapers);
        wallpapers.setLayoutManager(layoutManager);
        // The adapter reads the static MainActivity.wallpaperItems list directly, so the grid
        // shows whatever themes the home screen fetched.
        wallpapers.setAdapter(new WallpaperAdapter(MainActivity.wallpaperItems, this, this));
        setPresenter(new WallpaperPresenter(this));
        // The wallpaper-specific native unit id is read from strings; a served ad goes to
        // showNativeAd, and WallpaperAdListener gets the load's ad events.
        AdLoader adLoader = new AdLoader.Builder(this, getString(ResStrings.admob_advanced_native_wallpaper))
                .forUnifiedNativeAd(this::showNativeAd)
                .withAdListener(new WallpaperAdListener(this))
                .build();
        // Runs once per onCreate, so a recreated activity requests a new ad.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    private void showNativeAd(UnifiedNativeAd nativeAd) {
        RelativeLayout container = findViewById(ResIds.ad_container);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                .inflate(ResLayouts.ad_unified_wallpaper, container, false);
        // Only the headline and body views are registered and filled here; other asset views in
        // the layout stay unbound.
        adView.setHeadlineView(adView.findViewById(ResIds.ad_headline));
        adView.setBodyView(adView.findViewById(ResIds.ad_body));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        // Set after the asset views are registered and filled, so the ad is bound to a complete
        // view.
        adView.setNativeAd(nativeAd);
        // Video lifecycle callbacks are attached only when the ad carries video content.
        if (nativeAd.getVideoController().hasVideoContent()) {
            nativeAd.getVideoController().setVideoLifecycleCallbacks(new WallpaperVideoCallbacks(this));
        }
        // Clearing first keeps one ad in the container if a later load delivers another.
        container.removeAllViews();
        container.addView(adView);
    }

    @Override
    public void showWallpaper(String url) {
        // Each call builds its own dialog, and the click lambda captures this dialog and url, so
        // applying acts on the wallpaper this dialog shows.
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_wallpaper);
        Glide.with(this).load(url).into((ImageView) dialog.findViewById(R.id.ivWallpaperPreview));
        Button applyButton = dialog.findViewById(R.id.btnApplyWallpaper);
        RelativeLayout adSlot = dialog.findViewById(R.id.rlAdSlot);
        // setWallpaper receives the apply button, ad slot, status text, close button, loading
        // image, the dialog itself and the divider, in that order, so the dialog_wallpaper ids and
        // this argument order must change together.
        applyButton.setOnClickListener(v -> WallpaperUtils.setWallpaper(applyButton, adSlot,
                dialog.findViewById(R.id.tvStatus), this, url, dialog.findViewById(R.id.btnCloseDialog),
                dialog.findViewById(R.id.ivLoading), dialog, dialog.findViewById(R.id.divider)));
        dialog.show();
        // The dialog is shown before the task runs, and run is called directly on this thread, not
        // on a new one.
        new NativeAdLoaderTask(dialog, applyButton, adSlot).run();
    }

    /**
     * The dialog shows the result itself; nothing else follows.
     */
    public void onWallpaperApplied() {
    }

    @Override
    public void onAdRequest(int adSlot) {
    }

    @Override
    public void onAdFailed(int adSlot) {
    }

    @Override
    public Context getContext() {
        // The activity is its own Context for the view contract.
        return this;
    }

    @Override
    public void setPresenter(WallpaperPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Static accessors on an instance field: they read or write the banner of the activity passed
     * in.
     */
    public static SmartAdBanner getSmartAdBanner(WallpapersActivity activity) {
        return activity.smartAdBanner;
    }

    public static void setSmartAdBanner(WallpapersActivity activity, SmartAdBanner smartAdBanner) {
        activity.smartAdBanner = smartAdBanner;
    }
}
