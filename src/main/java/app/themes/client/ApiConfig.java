/*
 * Holds the base URL that ThemeApiProvider parses when it builds Retrofit.
 */
package app.themes.client;

public final class ApiConfig {

    public static String baseUrl = "http://api.themes.example/";

    public static final String getBaseUrl() {
        return baseUrl;
    }
}
