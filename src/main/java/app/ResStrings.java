/*
 * Copies R.string ids into constants of this package for screens outside the generated R class.
 * Each value is a resource id, not text, so callers pass it to getString.
 */
package app;

import com.messenger.sms.theme.luminous.R;

/**
 * Strings used by the shared screens, as defined in R.string.
 */
public final class ResStrings {
    /**
     * The admob_ entries hold ad unit ids that are read before an ad load is built.
     */
    public static final int admob_advanced_native = R.string.admob_advanced_native;
    public static final int admob_advanced_native_wallpaper = R.string.admob_advanced_native_wallpaper;
    public static final int admob_int_apply = R.string.admob_int_apply;
    public static final int admob_int_wallpaper = R.string.admob_int_wallpaper;
    public static final int admob_native = R.string.admob_native;
    public static final int admob_native_wallpaper = R.string.admob_native_wallpaper;
    public static final int error = R.string.error;
    public static final int no_internet = R.string.no_internet;
}
