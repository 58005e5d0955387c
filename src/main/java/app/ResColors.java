package app;

import com.messenger.sms.theme.luminous.R;

/**
 * Colours used by the shared screens, as defined in R.color.
 */
public final class ResColors {
    /**
     * Holds the resource id R.color.colorPrimary, not the colour value itself.
     */
    public static final int colorPrimary = R.color.colorPrimary;
}
