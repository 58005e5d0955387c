package app.preview;

/**
 * Keys of the boolean preferences; each reads false until it is written.
 */
public final class PrefKeys {
    /**
     * The strings are the stored preference keys; renaming one loses its saved flag.
     */
    public static final String FIRST_INSTALL_KEY = "first_install";
    public static final String TERMS = "terms_accepted";
    public static final String THEME_KEY = "theme_applied";
}
