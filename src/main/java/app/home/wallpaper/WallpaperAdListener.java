/*
 * Fallback for a wallpaper screen ad that fails to load: a new SmartAdBanner is created, told to
 * load with the admob_native_wallpaper string, and added, centred and full width, to the
 * activity's ad_container.
 */
package app.home.wallpaper;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.ResIds;
import app.ResStrings;
import app.ads.SmartAdBanner;

import com.dortanix.themes.root.ui.wallpapers.WallpapersActivity;
import com.google.android.gms.ads.AdListener;

public class WallpaperAdListener extends AdListener {

    public final WallpapersActivity activity;

    public WallpaperAdListener(WallpapersActivity wallpapersActivity) {
        this.activity = wallpapersActivity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Built with the activity itself as context and stored through the static setter; every
        // later step reads it back through the getter, so the setter must come first. Each failure
        // adds another banner view.
        WallpapersActivity.setSmartAdBanner(activity, new SmartAdBanner(activity));
        WallpapersActivity.getSmartAdBanner(activity).loadAd(2,
                1,
                activity.getString(ResStrings.admob_native_wallpaper), "");
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        WallpapersActivity.getSmartAdBanner(activity).setLayoutParams(params);
        WallpapersActivity.getSmartAdBanner(activity).setGravity(Gravity.CENTER);
        ((RelativeLayout) activity.findViewById(ResIds.ad_container)).addView(WallpapersActivity.getSmartAdBanner(activity));
    }
}
