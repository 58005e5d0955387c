/*
 * Checks with Robolectric that the manifest registers ThemeReceiver and that a broadcast addressed
 * to it starts no activity.
 */
package com.dortanix.themes.root;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import app.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ThemeReceiverTest extends AppTestBase {

    @Test
    public void manifestRegistersTheReceiverWhichIgnoresBroadcasts() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ComponentName receiver = new ComponentName(context, ThemeReceiver.class);
        // Looking up the receiver's info fails unless the manifest declares it.
        assertEquals(ThemeReceiver.class.getName(), context.getPackageManager().getReceiverInfo(receiver, 0).name);
        context.sendBroadcast(new Intent("any").setComponent(receiver));
        // Runs the main looper so the queued broadcast is delivered before the check below.
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
