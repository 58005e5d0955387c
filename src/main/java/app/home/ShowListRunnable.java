/*
 * When run, switches the activity from its loading screen to its apply screen by hiding the first
 * and showing the second.
 */
package app.home;

import android.view.View;

public final class ShowListRunnable implements Runnable {

    public ShowListRunnable(MainActivity activity) {
        this.activity = activity;
    }

    public final MainActivity activity;

    @Override
    public final void run() {
        MainActivity.getLoadingScreen(this.activity).setVisibility(View.GONE);
        MainActivity.getApplyScreen(this.activity).setVisibility(View.VISIBLE);
    }
}
