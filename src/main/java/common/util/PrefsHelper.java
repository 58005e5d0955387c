package common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Boolean preferences and the connectivity check shared by the screens.
 */
public class PrefsHelper {
    /**
     * Set by the home screen before the first read or write.
     */
    public static SharedPreferences sharedPreferences;

    public static boolean getBoolean(String key) {
        // A missing key reads false; calling this before sharedPreferences is set throws
        // NullPointerException.
        return sharedPreferences.getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        // apply writes to disk in the background, but the new value reads back at once.
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    /**
     * True when there is an active network that is connected.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
