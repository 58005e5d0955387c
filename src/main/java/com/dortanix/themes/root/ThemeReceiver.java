/*
 * Accepts broadcasts but ignores each one, since onReceive has an empty body.
 */
package com.dortanix.themes.root;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ThemeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
