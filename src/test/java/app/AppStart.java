/*
 * Launches the home activity through Robolectric against a local ThemesServer and lets three
 * seconds of main-looper time pass so that delayed screen changes run. It then draws the window's
 * decor view into a bitmap and compresses it to PNG. Native graphics mode is what makes the
 * drawing produce real pixels rather than blank ones.
 */
package app;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import app.themes.client.ApiConfig;

import com.dortanix.themes.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import themes.server.ThemesServer;

/**
 * Starts the app as Android does, against the themes API stand-in, and writes a screenshot of its
 * window to target/screenshot.png. Run it with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        ThemesServer server = ThemesServer.start();
        // Set before the activity is built so its first requests go to this server.
        ApiConfig.baseUrl = server.baseUrl();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // idleFor advances the looper clock, running postDelayed work that falls due within three
        // seconds.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor's laid-out size; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/screenshot.png")) {
            // Quality 100 is ignored for lossless PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        server.stop();
    }
}
