package app;

import com.messenger.sms.theme.luminous.R;

/**
 * Layouts used by the shared screens, as defined in R.layout.
 */
public final class ResLayouts {
    public static final int activity_main = R.layout.activity_main;
    public static final int cell_wallpaper_item = R.layout.cell_wallpaper_item;
    /**
     * Inflated and cast to UnifiedNativeAdView, so the layout's root must be that view type.
     */
    public static final int ad_unified_wallpaper = R.layout.ad_unified_wallpaper;
}
