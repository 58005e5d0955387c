/*
 * Drives the home screen end to end under Robolectric: it launches
 * com.dortanix.themes.MainActivity, uses it as an app.home.MainActivity, presses buttons and runs
 * the main looper until the local ThemesServer's answers have arrived. The tests cover the terms,
 * loading, apply and download panels and the delays between them, the remembered terms and install
 * flags, the store and browser intents behind Install, the internal ad bubble, the native ad and
 * SmartAdBanner in the ad container, release of the loading dialog on destroy, and the presenter's
 * handling of a failed request. Shadow package manager, connectivity and toast state are set
 * within each test to pick a branch.
 */
package app.home;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.AppTestBase;
import app.ResIds;
import app.ads.InterstitialAdLoader;
import app.ads.SmartAdBanner;
import app.preview.PrefKeys;
import app.themes.api.ThemeApi;

import com.dortanix.themes.root.network.data.InternalAd;
import com.dortanix.themes.root.network.data.Theme;
import com.dortanix.themes.root.network.data.ThemeResponse;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.messenger.sms.theme.luminous.R;

import io.reactivex.Observable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class HomeScreenTest extends AppTestBase {
    /**
     * The Robolectric application that the activities share, so package manager and connectivity
     * changes made through it are seen by the screen.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private com.dortanix.themes.MainActivity launch() {
        // setup runs create, start, resume and visible, so the screen is laid out when this
        // returns.
        return Robolectric.buildActivity(com.dortanix.themes.MainActivity.class).setup().get();
    }

    private static int visibility(MainActivity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    /** Accepts the terms and waits until the server's themes and internal ad have arrived. */
    private MainActivity acceptTerms() throws Exception {
        MainActivity activity = launch();
        activity.findViewById(ResIds.btnContinue).performClick();
        // Waits for three wallpaper items and the internal ad; a step of 0 runs only work that is
        // already due and leaves the clock where it is, so the three-second switch to the apply
        // panel has not happened yet.
        runUntil(() -> MainActivity.wallpaperItems.size() == 3 && MainActivity.getInternalAd(activity) != null, 0);
        return activity;
    }

    /**
     * Registers the SMS app's package with the shadow package manager so the screen finds it
     * installed.
     */
    private void installSmsApp() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.flash.sms.app";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    @Test
    public void launchAppliesTheThemeAndShowsTheTerms() {
        MainActivity activity = launch();
        // A fresh install shows the terms first, and loading stays hidden.
        assertEquals(View.VISIBLE, visibility(activity, ResIds.terms_screen));
        assertEquals(View.GONE, visibility(activity, ResIds.loading_screen));
        assertNotNull(((ImageView) activity.findViewById(ResIds.ivLauncher)).getDrawable());
        // The download preview carries the mirrored half of main_preview below the original.
        BitmapDrawable preview = (BitmapDrawable) ((ImageView) activity.findViewById(ResIds.ivDownloadPreview)).getDrawable();
        int previewHeight = activity.getResources().getDrawable(R.drawable.main_preview).getIntrinsicHeight();
        // The original plus a mirrored half gives three halves of the height; for a 400-pixel
        // main_preview the bitmap is 400 * 3 / 2 = 600 pixels high.
        assertEquals(previewHeight * 3 / 2, preview.getBitmap().getHeight());
        // The status bar and the best-theme text take the theme's conversation colours.
        assertEquals(activity.getResources().getColor(R.color.conversation_status_bar_color),
                activity.getWindow().getStatusBarColor());
        assertEquals(activity.getResources().getColor(R.color.conversation_item_received_text_primary_color),
                ((TextView) activity.findViewById(ResIds.best_theme_text)).getCurrentTextColor());
    }

    @Test
    public void continueLoadsTheThemesThenShowsApplyAfterThreeSecondsAndIsRemembered() throws Exception {
        MainActivity activity = acceptTerms();
        assertEquals(View.GONE, visibility(activity, ResIds.terms_screen));
        assertEquals(View.VISIBLE, visibility(activity, ResIds.loading_screen));
        // The first stored item has id 102, matching the first theme the server returns.
        assertEquals(102, MainActivity.wallpaperItems.get(0).id);
        // Three seconds on the looper clock move the screen from loading to apply.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, visibility(activity, ResIds.loading_screen));
        assertEquals(View.VISIBLE, visibility(activity, ResIds.apply_screen));

        // A second launch in the same test shares the stored preferences, so the accepted terms
        // send it straight to loading.
        MainActivity next = launch();
        assertEquals(View.GONE, visibility(next, ResIds.terms_screen));
        assertEquals(View.VISIBLE, visibility(next, ResIds.loading_screen));
    }

    @Test
    public void failedAnswerShowsApplyAfterTwoSeconds() throws Exception {
        // With the server stopped, the theme request fails.
        server.stop();
        MainActivity activity = launch();
        activity.findViewById(ResIds.btnContinue).performClick();
        // uptimeMillis follows the looper clock, which runUntil moves 10 ms a round, so the
        // difference measures simulated time: under 3000 ms means the failure path's shorter delay
        // was used.
        long start = SystemClock.uptimeMillis();
        runUntil(() -> visibility(activity, ResIds.apply_screen) == View.VISIBLE, 10);
        assertTrue(SystemClock.uptimeMillis() - start < 3000);
    }

    @Test
    public void applyWithoutSmsAppShowsDownloadScreenWhoseInstallOpensTheStore() throws Exception {
        MainActivity activity = acceptTerms();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        activity.findViewById(ResIds.btnApply).performClick();
        shadowOf(getMainLooper()).idle();
        // Without the SMS app installed, apply leads to the download panel.
        assertEquals(View.VISIBLE, visibility(activity, ResIds.download_screen));
        // Back from the download panel returns to apply instead of leaving the screen.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, visibility(activity, ResIds.apply_screen));
        assertEquals(View.GONE, visibility(activity, ResIds.download_screen));

        activity.findViewById(ResIds.btnApply).performClick();
        shadowOf(getMainLooper()).idle();
        activity.findViewById(ResIds.btnInstall).performClick();
        // getNextStartedActivity returns the intent the click started: the store link for the SMS
        // app, after which the home screen finishes.
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.flash.sms.app", market.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void installFallsBackToTheWebStoreWithoutAStoreApp() throws Exception {
        MainActivity activity = acceptTerms();
        activity.findViewById(ResIds.btnApply).performClick();
        shadowOf(getMainLooper()).idle();
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.flash.sms.app"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only a browser resolves the web store page, so with checkActivities on, starting the
        // store-app intent fails and Install falls back to the web page.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.findViewById(ResIds.btnInstall).performClick();
        // Only the data URI is compared, leaving the intent's other fields free.
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void installWhileOfflineShowsNoInternet() throws Exception {
        MainActivity activity = acceptTerms();
        activity.findViewById(ResIds.btnApply).performClick();
        shadowOf(getMainLooper()).idle();
        // With no active network, isOnline returns false.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        activity.findViewById(ResIds.btnInstall).performClick();
        assertEquals(context.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        // Offline, Install only shows a toast and the screen stays open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void applyWithSmsAppStoresTheFlagAndHandsOffFromThenOn() throws Exception {
        // Installed before launch so that the first run already finds the app.
        installSmsApp();
        MainActivity activity = acceptTerms();
        activity.findViewById(ResIds.btnApply).performClick();
        shadowOf(getMainLooper()).idle();
        // Read straight from the default preferences, so this checks what was stored, not what the
        // screen holds in memory.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PrefKeys.FIRST_INSTALL_KEY, false));
        Intent smsApp = shadowOf(activity).getNextStartedActivity();
        // Apply hands off to the SMS app's conversation list by class name and marks the intent
        // with the installed extra.
        assertEquals("org.smssecure.smssecure.ConversationListActivity", smsApp.getComponent().getClassName());
        assertTrue(smsApp.getBooleanExtra("installed", false));

        MainActivity next = launch();
        // Once the flag is stored, a launch finishes the home screen at once and starts the SMS
        // app with started_from_theme.
        assertTrue(next.isFinishing());
        Intent handOff = shadowOf(next).getNextStartedActivity();
        assertEquals("com.flash.sms.app", handOff.getComponent().getPackageName());
        assertTrue(handOff.getBooleanExtra("started_from_theme", false));
    }

    @Test
    public void bestAppBubbleShowsTheInternalAdAndOpensItsUrlWhenOnline() throws Exception {
        MainActivity activity = acceptTerms();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The bubble's image arrives after the apply panel shows, so the test waits until
        // best_theme_preview has a drawable.
        runUntil(() -> ((ImageView) activity.findViewById(ResIds.best_theme_preview)).getDrawable() != null, 0);
        activity.findViewById(ResIds.lnBestApp).performClick();
        // By default every start succeeds, so the click starts a view intent for the internal ad's
        // URL.
        assertEquals("https://example.com/best-app", shadowOf(activity).getNextStartedActivity().getDataString());

        shadowOf(activity.getApplication()).checkActivities(true);
        // With checkActivities on and nothing resolving that URL, starting fails and the error
        // toast shows.
        activity.findViewById(ResIds.lnBestApp).performClick();
        assertEquals(context.getString(R.string.error), ShadowToast.getTextOfLatestToast());

        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // Offline, the connectivity check comes first and shows the no_internet toast.
        activity.findViewById(ResIds.lnBestApp).performClick();
        assertEquals(context.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-hdpi")
    public void servedNativeAdFillsTheAdContainerWithEveryAsset() throws Exception {
        MainActivity activity = acceptTerms();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The listener is called directly with AppTestBase's fully filled ad, as the ads SDK would
        // call it for a served ad.
        new NativeAdLoadedListener(activity).onUnifiedNativeAdLoaded(nativeAd());
        // Idling runs the pending layout pass, so the widths and rects below are measured.
        shadowOf(getMainLooper()).idle();
        RelativeLayout container = activity.findViewById(ResIds.ad_container);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) container.getChildAt(0);
        assertEquals("Headline", ((TextView) adView.getHeadlineView()).getText().toString());
        assertEquals(View.VISIBLE, adView.getCallToActionView().getVisibility());
        assertEquals(View.VISIBLE, adView.getPriceView().getVisibility());
        assertEquals(View.VISIBLE, adView.getStarRatingView().getVisibility());
        // The ad view spans the container's full width.
        assertEquals(container.getWidth(), adView.getWidth());
        Rect callToAction = new Rect();
        assertTrue(adView.getCallToActionView().getGlobalVisibleRect(callToAction));
        // getGlobalVisibleRect is true only when part of the view is on screen; equal heights mean
        // the call-to-action button is not clipped.
        assertEquals(adView.getCallToActionView().getHeight(), callToAction.height());
    }

    @Test
    public void withoutNativeAdTheSmartBannerStepsDownThenHides() throws Exception {
        MainActivity activity = acceptTerms();
        // With no native ad served, the container holds a SmartAdBanner, and idling lets each of
        // its loads fail in turn.
        shadowOf(getMainLooper()).idle();
        RelativeLayout container = activity.findViewById(ResIds.ad_container);
        SmartAdBanner banner = (SmartAdBanner) container.getChildAt(0);
        // After the last size fails, the banner is hidden and holds no AdView.
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void destroyedHomeReleasesTheLoadingDialog() {
        // The controller keeps the handle needed to drive the lifecycle on to destroy.
        ActivityController<com.dortanix.themes.MainActivity> controller =
                Robolectric.buildActivity(com.dortanix.themes.MainActivity.class).setup();
        controller.get().findViewById(ResIds.btnContinue).performClick();
        controller.get().findViewById(ResIds.btnApply).performClick();
        // Apply starts an interstitial load whose loading dialog is showing.
        assertTrue(InterstitialAdLoader.loadingDialog.isShowing());
        controller.pause().stop().destroy();
        // Destroy must set the static dialog back to null, so no dialog outlives its activity.
        assertNull(InterstitialAdLoader.loadingDialog);
    }

    @Test
    public void failedAdRequestLeavesTheEmptyStateToTheThemes() throws Exception {
        List<String> calls = new ArrayList<>();
        ThemeApi api = new ThemeApi() {
            public Observable<ThemeResponse> getThemes(int limit, int offset, long categories, int dashboard, String ordering) {
                // Themes succeed with one theme, while getThemesByPackage fails.
                return Observable.just(new ThemeResponse(List.of(new Theme(1, null, null, null))));
            }
            public Observable<List<Theme>> getThemesByPackage(String packageName) {
                return Observable.error(new IllegalStateException("no ads"));
            }
        };
        // The view records each call by name, so the test can check which callbacks ran.
        MainView view = new MainView() {
            public void setPresenter(MainPresenter presenter) { }
            public void showThemes(List<Theme> themeList) { calls.add("themes"); }
            public void showInternalAd(InternalAd ad) { calls.add("ad"); }
            public void showError(String errorString) { calls.add("error"); }
            public void showEmptyState() { calls.add("empty"); }
        };
        // start issues both requests, and runUntil waits until the themes and the error have both
        // been shown.
        new MainPresenterImpl(context, view, api).start();
        runUntil(() -> calls.contains("themes") && calls.contains("error"), 0);
        // A failed second request must not show the empty state once themes have arrived.
        assertFalse(calls.contains("empty"));
    }
}
