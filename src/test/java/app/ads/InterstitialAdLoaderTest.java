/*
 * Checks how InterstitialAdLoader reports through a listener that records each callback as
 * "request N" or "failed N". Going by the assertions, the arguments are strategy, primary unit,
 * fallback unit, the loading dialog flag, listener and ad slot. A load reports at most once, only
 * strategy 1 with the flag set shows the dialog, and a missing unit id moves the load to the other
 * one. Idling the main looper lets the unfilled loads fail.
 */
package app.ads;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
    /**
     * Recording plain strings lets each test check both the order and the count of reports with
     * one list comparison.
     */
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
        // Strategy 1 with the flag set shows the shared static dialog while the load runs.
        assertTrue(InterstitialAdLoader.loadingDialog.isShowing());
        // idle delivers the load's outcome, and an unfilled load must close the dialog.
        shadowOf(getMainLooper()).idle();
        assertFalse(InterstitialAdLoader.loadingDialog.isShowing());
        // Whether the idle already ended the load or not, a further failure and a late close must
        // leave exactly one report.
        loader.notifyFailure(1);
        loader.adListener.onAdClosed();
        assertEquals(List.of("failed 1"), reports);
    }

    @Test
    public void fallbackStrategyLoadsTheUnitAndReportsOnce() {
        InterstitialAdLoader loader = InterstitialAdLoader.load(activity, 2, "unit", null, true, listener, 2);
        // Strategy 2 shows no dialog even with the flag set.
        assertNull(InterstitialAdLoader.loadingDialog);
        assertTrue(loader.interstitialAd != null);
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of("failed 2"), reports);
        // The loader drops its listener once it has reported, which keeps any later callback
        // silent.
        assertNull(loader.listener);
    }

    @Test
    public void closedAdMovesOnAndRandomStrategyIsOneOrTwo() {
        InterstitialAdLoader loader = new InterstitialAdLoader(activity, 0, null, "fallback", true, listener, 1);
        // Strategy 0 picks 1 or 2 at construction, so the assertion accepts either.
        assertTrue(loader.loadStrategy == 1 || loader.loadStrategy == 2);
        // Either strategy loads the fallback unit; nothing is reported until the ad closes.
        assertTrue(reports.isEmpty());
        // Calling onAdClosed directly acts as the user closing a shown ad: it reports a request
        // for slot 1, then releases the listener.
        loader.adListener.onAdClosed();
        assertEquals(List.of("request 1"), reports);
        assertNull(loader.listener);
    }

    @Test
    public void fallbackUnitLoadsUnderEitherStrategyAndItsFailureEndsTheLoad() {
        // Both loaders are built before idling, so their failures arrive in construction order:
        // slot 2 first, then slot 1.
        InterstitialAdLoader second = new InterstitialAdLoader(activity, 2, "unit", "fallback", true, listener, 2);
        InterstitialAdLoader first = new InterstitialAdLoader(activity, 1, null, "fallback", true, listener, 1);
        // Strategy 2 starts with the fallback unit and strategy 1 moves to it when the primary is
        // null, so both loaders hold an ad object.
        assertNotNull(second.interstitialAd);
        assertNotNull(first.interstitialAd);
        shadowOf(getMainLooper()).idle();
        // The fallback's failure ends each load with a single report.
        assertEquals(List.of("failed 2", "failed 1"), reports);
    }

    @Test
    public void dialogFollowsItsFlagAndClosesOnAFailureWithoutListener() {
        InterstitialAdLoader.load(activity, 1, "unit", null, false, listener, 1);
        // With the flag false, no dialog is created at all.
        assertNull(InterstitialAdLoader.loadingDialog);
        // The activity is no listener, and without a unit the load fails at once.
        InterstitialAdLoader.load(activity, 1, null, null, true, null, 1);
        // The dialog was created for this load and is already closed, because the failure happens
        // without idling the looper.
        assertFalse(InterstitialAdLoader.loadingDialog.isShowing());
    }
}
