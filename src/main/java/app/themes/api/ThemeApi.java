/*
 * Declares the themes service endpoints as a Retrofit interface; ThemeApiProvider turns it into a
 * proxy whose calls emit Moshi-parsed JSON through RxJava Observables.
 */
package app.themes.api;

import io.reactivex.Observable;

import com.dortanix.themes.root.network.data.Theme;
import com.dortanix.themes.root.network.data.ThemeResponse;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

import java.util.List;

public interface ThemeApi {
    /**
     * Each argument becomes a query parameter, so (20, 40, 3, 1, "name") requests
     * themes?limit=20&offset=40&categories=3&dashboard=1&ordering=name under the base URL.
     */
    @GET("themes")
    @Headers({"Accept: application/json", "Content-Type: application/json; charset=utf-8"})
    Observable<ThemeResponse> getThemes(@Query("limit") int limit, @Query("offset") int offset, @Query("categories") long categories, @Query("dashboard") int dashboard, @Query("ordering") String ordering);

    @GET("themes")
    @Headers({"Accept: application/json", "Content-Type: application/json; charset=utf-8"})
    Observable<List<Theme>> getThemesByPackage(@Query("package_name") String packageName);
}
