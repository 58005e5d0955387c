/*
 * When online, sends the user to a fixed package's store page and then finishes the activity;
 * offline, it only shows a no-internet toast.
 */
package app.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.ResStrings;
import common.util.PrefsHelper;

public final class RateClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public RateClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (PrefsHelper.isOnline(this.activity)) {
            Uri uri = Uri.parse("market://details?id=com.flash.sms.app");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // With NO_HISTORY, the store activity is not kept in the history stack once the user
            // leaves it.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                activity.startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                // When no app handles the market: scheme, the same page is opened as a web link; a
                // failure here is not caught.
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.flash.sms.app")));
            }
            // Runs after either path, so the activity closes whichever page was opened.
            activity.finish();
        } else {
            Toast.makeText(activity, ResStrings.no_internet, Toast.LENGTH_SHORT).show();
        }
    }
}
