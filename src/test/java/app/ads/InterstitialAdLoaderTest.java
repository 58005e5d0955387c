package app.ads;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import app.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class InterstitialAdLoaderTest extends AppTestBase {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> reports = new ArrayList<>();
    private final InterstitialAdLoader.InterstitialListener listener = new InterstitialAdLoader.InterstitialListener() {
        @Override
        public void onAdRequest(int adSlot) {
            reports.add("request " + adSlot);
        }

        @Override
        public void onAdFailed(int adSlot) {
            reports.add("failed " + adSlot);
        }
    };

    @Test
    public void unfilledLoadDismissesTheDialogAndReportsOnce() {
        InterstitialAdLoader loader = InterstitialAdLoader.load(activity, 1, "unit", null, true, listener, 1);
        assertTrue(InterstitialAdLoader.loadingDialog.isShowing());
        shadowOf(getMainLooper()).idle();
        assertFalse(InterstitialAdLoader.loadingDialog.isShowing());
        loader.notifyFailure(1);
        loader.adListener.onAdClosed();
        assertEquals(List.of("failed 1"), reports);
    }

    @Test
    public void fallbackStrategyLoadsTheUnitAndReportsOnce() {
        InterstitialAdLoader loader = InterstitialAdLoader.load(activity, 2, "unit", null, true, listener, 2);
        assertNull(InterstitialAdLoader.loadingDialog);
        assertTrue(loader.interstitialAd != null);
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of("failed 2"), reports);
        assertNull(loader.listener);
    }

    @Test
    public void closedAdMovesOnAndRandomStrategyIsOneOrTwo() {
        InterstitialAdLoader loader = new InterstitialAdLoader(activity, 0, null, "fallback", true, listener, 1);
        assertTrue(loader.loadStrategy == 1 || loader.loadStrategy == 2);
        // With a fallback unit set, nothing loads and nothing is reported until the ad closes.
        assertTrue(reports.isEmpty());
        loader.adListener.onAdClosed();
        assertEquals(List.of("request 1"), reports);
        assertNull(loader.listener);
    }
}
