// Stand-in for the Crashlytics kit of the Fabric SDK. No crash reports are sent here.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
