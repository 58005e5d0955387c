/*
 * Fallback for a home screen ad that fails to load: it creates a SmartAdBanner, starts its load
 * with the admob_native string, and adds it, centred and full width, to the activity's
 * ad_container.
 */
package app.home;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.ResIds;
import app.ResStrings;
import app.ads.SmartAdBanner;

import com.google.android.gms.ads.AdListener;

public final class NativeAdListener extends AdListener {

    public final MainActivity activity;

    public NativeAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The banner is stored on the activity first because every later step reads it back
        // through the static getter; each failure adds one more banner view to the container.
        MainActivity.setSmartAdBanner(activity, new SmartAdBanner(activity.getApplicationContext()));
        MainActivity.getSmartAdBanner(activity).loadAd(2,
                1,
                activity.getString(ResStrings.admob_native), "");
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        MainActivity.getSmartAdBanner(activity).setLayoutParams(params);
        MainActivity.getSmartAdBanner(activity).setGravity(Gravity.CENTER);
        ((RelativeLayout) activity._$_findCachedViewById(ResIds.ad_container)).addView(MainActivity.getSmartAdBanner(activity));
    }
}
