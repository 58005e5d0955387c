/*
 * Copies each needed R.id value into a constant of this package, so screen code and tests outside
 * the generated R class can name views through app.ResIds. Each constant is the same int as its
 * R.id entry, so a view found by either name is the same view.
 */
package app;

import com.messenger.sms.theme.luminous.R;

/**
 * View ids used by the shared screens, as defined in R.id.
 */
public final class ResIds {
    public static final int actionbar_title = R.id.actionbar_title;
    /**
     * The ad_ ids name the asset views inside the native ad layouts; WallpapersActivity registers
     * and fills ad_headline and ad_body, and the home screen tests read the call-to-action, price
     * and rating views.
     */
    public static final int ad_advertiser = R.id.ad_advertiser;
    public static final int ad_app_icon = R.id.ad_app_icon;
    public static final int ad_body = R.id.ad_body;
    public static final int ad_call_to_action = R.id.ad_call_to_action;
    /**
     * The RelativeLayout whose children NativeAdLoadedListener and WallpapersActivity clear and
     * replace with an inflated ad view; when no native ad is served the home screen holds a
     * SmartAdBanner here instead.
     */
    public static final int ad_container = R.id.ad_container;
    public static final int ad_headline = R.id.ad_headline;
    public static final int ad_media = R.id.ad_media;
    public static final int ad_price = R.id.ad_price;
    public static final int ad_stars = R.id.ad_stars;
    public static final int ad_store = R.id.ad_store;
    /**
     * apply_screen, download_screen, loading_screen and terms_screen are the home screen's panels,
     * and the tests read their visibility to tell which one is showing.
     */
    public static final int apply_screen = R.id.apply_screen;
    public static final int best_theme_preview = R.id.best_theme_preview;
    public static final int best_theme_text = R.id.best_theme_text;
    public static final int btnApply = R.id.btnApply;
    public static final int btnContinue = R.id.btnContinue;
    public static final int btnInstall = R.id.btnInstall;
    public static final int download_screen = R.id.download_screen;
    public static final int fl_adplaceholder = R.id.fl_adplaceholder;
    public static final int image_actionbar = R.id.image_actionbar;
    public static final int intermediate_background = R.id.intermediate_background;
    public static final int ivBackground = R.id.ivBackground;
    public static final int ivDownloadPreview = R.id.ivDownloadPreview;
    public static final int ivLauncher = R.id.ivLauncher;
    /**
     * Clicking lnBestApp opens the internal ad's URL when online and toasts otherwise.
     */
    public static final int lnBestApp = R.id.lnBestApp;
    public static final int loading_preview = R.id.loading_preview;
    public static final int loading_screen = R.id.loading_screen;
    public static final int ripple = R.id.ripple;
    public static final int rlBestAppBubble = R.id.rlBestAppBubble;
    public static final int rlWallpaper = R.id.rlWallpaper;
    public static final int rlWallpaperBanner = R.id.rlWallpaperBanner;
    public static final int terms_screen = R.id.terms_screen;
    public static final int tvAds = R.id.tvAds;
    public static final int tvPrivacy = R.id.tvPrivacy;
    public static final int tvTerms = R.id.tvTerms;
    public static final int wallpaper_text = R.id.wallpaper_text;
}
