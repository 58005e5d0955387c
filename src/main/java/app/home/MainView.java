package app.home;

import app.MvpView;

import com.dortanix.themes.root.network.data.InternalAd;
import com.dortanix.themes.root.network.data.Theme;

import java.util.List;

public interface MainView extends MvpView<MainPresenter> {

    /**
     * Shows the theme list.
     *
     * @param themeList the theme list
     */
    void showThemes(List<Theme> themeList);

    /**
     * Displays an internal ad.
     *
     * @param ad the ad served by the repository
     */
    void showInternalAd(InternalAd ad);

    /**
     * Callers in this package always pass an empty string here.
     */
    void showError(String errorString);

    /**
     * Called when the theme request fails or its list is empty.
     */
    void showEmptyState();
}
