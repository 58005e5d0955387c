package app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import app.ads.InterstitialAdLoader;
import app.home.MainPresenterImpl;
import app.themes.client.ApiConfig;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import common.util.PrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import themes.server.ThemesServer;

/**
 * Runs each test in a fresh app (which starts Koin) against the themes API stand-in, and clears
 * the static state that outlives a test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ThemesServer server;

    @Before
    public void startServer() throws Exception {
        server = ThemesServer.start();
        ApiConfig.baseUrl = server.baseUrl();
        // These statics outlive a test in the same JVM, so each test starts from null and empty
        // values.
        PrefsHelper.sharedPreferences = null;
        InterstitialAdLoader.loadingDialog = null;
        MainPresenterImpl.disposables.clear();
    }

    @After
    public void stopServer() {
        server.stop();
        // Koin is global and startKoin fails while one is running, so stopping it lets the next
        // test's Application start it again.
        GlobalContext.INSTANCE.stopKoin();
    }

    /**
     * Runs the main looper, stepping its clock by stepMillis each round, until the condition holds;
     * answers from the server arrive on other threads meanwhile.
     */
    protected static void runUntil(BooleanSupplier condition, long stepMillis) throws InterruptedException {
        // At most 500 rounds: with stepMillis 10 that is 5 s of looper time plus at least 5 s of
        // real sleep before the test fails.
        for (int round = 0; round < 500; round++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(stepMillis));
            if (condition.getAsBoolean()) {
                return;
            }
            // Real time lets the server threads answer between rounds.
            Thread.sleep(10);
        }
        fail("condition not reached");
    }

    /** A served native ad with every asset, as the ads SDK hands it to its listener. */
    protected static UnifiedNativeAd nativeAd() {
        // Each call returns a new ad with fixed asset values, so tests can assert on the rendered
        // text.
        return new UnifiedNativeAd() {
            public String getHeadline() { return "Headline"; }
            public String getBody() { return "Body"; }
            public String getCallToAction() { return "Install"; }
            public NativeAd.Image getIcon() {
                return new NativeAd.Image() {
                    public Drawable getDrawable() { return new ColorDrawable(0xFF00AA00); }
                };
            }
            public String getPrice() { return "Free"; }
            public String getStore() { return "Store"; }
            public Double getStarRating() { return 4.5; }
            public String getAdvertiser() { return "Advertiser"; }
            public VideoController getVideoController() { return new VideoController(); }
            public void destroy() { }
        };
    }
}
