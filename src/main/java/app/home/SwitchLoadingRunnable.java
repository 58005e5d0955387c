/*
 * Does the same as ShowListRunnable: when run, it hides the activity's loading screen and makes
 * its apply screen visible.
 */
package app.home;

import android.view.View;

public final class SwitchLoadingRunnable implements Runnable {

    public final MainActivity activity;

    public SwitchLoadingRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity.getLoadingScreen(this.activity).setVisibility(View.GONE);
        MainActivity.getApplyScreen(this.activity).setVisibility(View.VISIBLE);
    }
}
