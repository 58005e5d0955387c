/*
 * Themed subclass of the home activity. After the parent's setup it applies its own resources,
 * starts Crashlytics reporting through Fabric, and gives two views from inherited getters a bubble
 * background. It also keeps its own cache from view id to view.
 */
package com.dortanix.themes;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import com.messenger.sms.theme.luminous.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class MainActivity extends app.home.MainActivity {
    public HashMap _$_findViewCache2;

    @Override
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache2 == null) {
            this._$_findViewCache2 = new HashMap();
        }
        // Ids whose findViewById result was null also come back as a miss. The null is stored, but
        // get still returns null, so the lookup repeats on every call.
        View view = (View) this._$_findViewCache2.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache2.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The parent's onCreate runs first, so the views returned by the getters below exist
        // before their backgrounds are set.
        super.onCreate(bundle);
        Resources resources = getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "resources");
        applyThemeResources(resources, this);
        Fabric.with(this, new Crashlytics());
        getWallpaperBanner().setBackgroundDrawable(getResources().getDrawable(R.drawable.received_bubble));
        getBestAppBubble().setBackgroundDrawable(getResources().getDrawable(R.drawable.received_bubble));
    }
}
