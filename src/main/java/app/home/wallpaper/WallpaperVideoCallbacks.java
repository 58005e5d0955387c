/*
 * Video lifecycle callbacks for wallpaper screen ads that take no action when a video ends.
 */
package app.home.wallpaper;

import com.dortanix.themes.root.ui.wallpapers.WallpapersActivity;
import com.google.android.gms.ads.VideoController;

public class WallpaperVideoCallbacks extends VideoController.VideoLifecycleCallbacks {

    public WallpaperVideoCallbacks(final WallpapersActivity activity) {

    }

    @Override
    public void onVideoEnd() {
    }
}
