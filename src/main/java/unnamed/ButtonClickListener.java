/*
 * Handles button clicks for a MainActivity host, acting on that activity's state through its
 * static accessors. host must be a MainActivity, or the casts throw ClassCastException.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import app.ads.InterstitialAdLoader;
import app.home.MainActivity;
import app.ResStrings;

import com.dortanix.themes.root.ui.wallpapers.WallpapersActivity;

public final class ButtonClickListener implements android.view.View.OnClickListener {

    public final Object host;
    public final int kind;

    public ButtonClickListener(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        // kind selects the action: 0 shows the interstitial, 1 opens the internal ad, 2 opens the wallpapers
        switch (kind) {
        case 0:
        {
            // The shown flag is set before loading, so later taps do nothing and never request a
            // second interstitial.
            if (!MainActivity.isInterstitialShown((MainActivity)host)) {
                MainActivity.setInterstitialShown((MainActivity)host, true);

                // The ad unit id comes from a string resource, and the activity's own listener
                // receives the load callbacks.
                InterstitialAdLoader.load((MainActivity)host, 1, ((MainActivity)host).getString(ResStrings.admob_int_apply), null, true, MainActivity.getAdInterstitialListener((MainActivity)host), 1);
            }
            return;
        }
        case 1:
        {
            // The internal ad is re-read on each getter call; a missing ad or a null destination
            // URL makes the click a no-op.
            if (MainActivity.getInternalAd((MainActivity)host) != null) {
                if (MainActivity.getInternalAd((MainActivity)host).destinationUrl != null) {
                    String url = MainActivity.getInternalAd((MainActivity)host).destinationUrl;
                    if (url != null) {
                       MainActivity.openExternalLinkFrom((MainActivity)host, url);
                    }
                }
            }
            return;
        }
        case 2:
        {
            ((MainActivity)host).startActivity(new Intent((MainActivity)host, WallpapersActivity.class));
            break;
        }
        default:
            // Any kind other than 0, 1 or 2 ends in a NullPointerException, since throw null
            // throws one.
            throw null;
        }
    }
}
