/*
 * Drives the home, FAQ and wallpaper screens through Robolectric, using the base class's test
 * server and waiting helpers. Home-screen links start activities; their intents are taken from the
 * shadow and used to build the next screen. The wallpaper dialog is then exercised for a
 * successful apply, a served native ad and a failed download. WallpaperService replaces
 * WallpaperManager.setStream and keeps the decoded bitmap, so a test can see that a wallpaper was
 * set.
 */
package com.dortanix.themes.root.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.ResIds;
import app.home.MainActivity;
import app.preview.WallpaperUtils;

import com.dortanix.themes.root.ui.wallpapers.WallpapersActivity;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.messenger.sms.theme.luminous.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.util.concurrent.atomic.AtomicReference;

@Config(shadows = WallpapersAndFaqTest.WallpaperService.class)
public class WallpapersAndFaqTest extends AppTestBase {

    /**
     * Keeps the wallpaper that is set. Robolectric's own wallpaper shadow names an SDK 36 class, so
     * it can't load on SDK 35.
     */
    @Implements(WallpaperManager.class)
    public static class WallpaperService {
        /**
         * Static, so it outlives a single test; a test clears it before the call it means to
         * observe.
         */
        static Bitmap wallpaper;

        @Implementation
        protected int setStream(InputStream stream, Rect visibleCropHint, boolean allowBackup, int which) {
            // Decodes the stream the app passes rather than writing any system wallpaper.
            wallpaper = BitmapFactory.decodeStream(stream);
            return 1;
        }
    }

    /**
     * Builds the launcher subclass, taps continue and waits until the static wallpaperItems list
     * holds three entries, the count the grid test then expects.
     */
    private MainActivity home() throws Exception {
        MainActivity activity = Robolectric.buildActivity(com.dortanix.themes.MainActivity.class).setup().get();
        activity.findViewById(ResIds.btnContinue).performClick();
        runUntil(() -> MainActivity.wallpaperItems.size() == 3, 0);
        return activity;
    }

    private FAQActivity faq(MainActivity home, int link) {
        home.findViewById(link).performClick();
        // Building FAQActivity from the started intent lets the screen read whatever the tapped
        // link put into it.
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(FAQActivity.class, intent).setup().get();
    }

    @Test
    public void termsAndPrivacyLinksShowTheirTextAndCloseFinishes() throws Exception {
        // Unlike home(), this skips the continue tap and the wait for items.
        MainActivity home = Robolectric.buildActivity(com.dortanix.themes.MainActivity.class).setup().get();
        FAQActivity terms = faq(home, ResIds.tvTerms);
        assertEquals(terms.getString(R.string.faq_terms),
                ((TextView) terms.findViewById(R.id.tvFaqText)).getText().toString());
        FAQActivity privacy = faq(home, ResIds.tvPrivacy);
        assertEquals(privacy.getString(R.string.faq_privacy),
                ((TextView) privacy.findViewById(R.id.tvFaqText)).getText().toString());
        privacy.findViewById(R.id.btnCloseFaq).performClick();
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void gridListsTheThemesAndAppliesATappedWallpaper() throws Exception {
        MainActivity home = home();
        home.findViewById(ResIds.rlWallpaper).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        WallpapersActivity activity = Robolectric.buildActivity(WallpapersActivity.class, intent).setup().get();
        RecyclerView grid = activity.findViewById(R.id.rvWallpapers);
        // Idles the main looper so posted work can fill the adapter before the item count is read.
        shadowOf(getMainLooper()).idle();
        assertEquals(3, grid.getAdapter().getItemCount());
        // Waits until the first cell's background image has been given a drawable.
        runUntil(() -> ((ImageView) grid.getChildAt(0).findViewById(ResIds.ivBackground)).getDrawable() != null, 0);

        grid.getChildAt(0).findViewById(ResIds.ripple).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Runs posted work so the dialog finishes its setup and shows the Apply button.
        shadowOf(getMainLooper()).idle();
        View apply = dialog.findViewById(R.id.btnApplyWallpaper);
        assertEquals(View.VISIBLE, apply.getVisibility());

        // Cleared so that the non-null check after applying proves this click set the wallpaper.
        WallpaperService.wallpaper = null;
        apply.performClick();
        // Applying must not leave an interstitial waiting to show.
        assertFalse(WallpaperUtils.interstitialPending);
        TextView status = dialog.findViewById(R.id.tvStatus);
        // The status text changes once the wallpaper has been set, so waiting for it orders the
        // bitmap check after the write.
        runUntil(() -> "Wallpaper set!".equals(status.getText().toString()), 100);
        assertNotNull(WallpaperService.wallpaper);
        shadowOf(getMainLooper()).idle();
        // room for its text at half an em a character: the dialog keeps its width without the Apply button
        assertTrue(status.getWidth() >= status.getText().length() * status.getTextSize() / 2);
        dialog.findViewById(R.id.btnCloseDialog).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void servedAdInTheWallpaperDialogShowsEveryAsset() throws Exception {
        WallpapersActivity activity = Robolectric.buildActivity(WallpapersActivity.class).setup().get();
        // Opens the dialog directly on an image from the test server, without going through the
        // grid.
        activity.showWallpaper(server.baseUrl() + "images/red.png");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fills the dialog's ad slot with the base class's native ad, passing a fresh empty
        // reference, the dialog, its Apply button and the slot.
        WallpaperUtils.populateNativeAd(new AtomicReference<>(), dialog, dialog.findViewById(R.id.btnApplyWallpaper),
                dialog.findViewById(R.id.rlAdSlot), nativeAd());
        FrameLayout placeholder = dialog.findViewById(ResIds.fl_adplaceholder);
        // The ad view is expected as the placeholder's first child, and its call-to-action, price
        // and rating views must all be visible for an ad that supplies every asset.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) placeholder.getChildAt(0);
        assertEquals(View.VISIBLE, adView.getCallToActionView().getVisibility());
        assertEquals(View.VISIBLE, adView.getPriceView().getVisibility());
        assertEquals(View.VISIBLE, adView.getStarRatingView().getVisibility());
    }

    @Test
    public void failedDownloadShowsTheErrorAndLetsTheDialogClose() throws Exception {
        WallpapersActivity activity = Robolectric.buildActivity(WallpapersActivity.class).setup().get();
        // Points the dialog at an image the test server does not have, so the download fails once
        // Apply is tapped.
        activity.showWallpaper(server.baseUrl() + "images/missing.png");
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnApplyWallpaper).performClick();
        View close = dialog.findViewById(R.id.btnCloseDialog);
        // Waits for the close button to become visible before reading the status text.
        runUntil(() -> close.getVisibility() == View.VISIBLE, 100);
        assertEquals(activity.getString(R.string.error),
                ((TextView) dialog.findViewById(R.id.tvStatus)).getText().toString());
        close.performClick();
        assertFalse(dialog.isShowing());
    }
}
