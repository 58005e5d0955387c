package app.themes.api;

import c.b.i;

import com.dortanix.themes.root.network.data.Theme;
import com.dortanix.themes.root.network.data.ThemeResponse;

import h.b.d_2;
import h.b.h_2;
import h.b.p;

import java.util.List;

public interface ThemeApi {
    /**
     * Both methods hit the same "themes" path and differ only in query parameters.
     */
    @d_2("themes")
    @h_2({"Accept: application/json", "Content-Type: application/json; charset=utf-8"})
    i<ThemeResponse> getThemes(@p("limit") int limit, @p("offset") int offset, @p("categories") long categories, @p("dashboard") int dashboard, @p("ordering") String ordering);

    @d_2("themes")
    @h_2({"Accept: application/json", "Content-Type: application/json; charset=utf-8"})
    i<List<Theme>> getThemesByPackage(@p("package_name") String packageName);
}
