package app.home;

import android.content.Context;

import app.themes.api.ThemeApi;

import c.b.a.a.b_2;
import c.b.b.a_2;

/**
 * Loads the internal ad and the theme list for the home screen and pushes results to the view.
 */
public class MainPresenterImpl implements MainPresenter {

    public final MainView view;
    public final ThemeApi repository;
    public final Context context;

    public MainPresenterImpl(Context context, MainView view, ThemeApi repository) {
        this.context = context;
        this.view = view;
        this.repository = repository;
    }

    /**
     * Static, so subscriptions from every presenter instance collect in one shared container.
     */
    public static a_2 disposables = new a_2();

    @Override
    public void start() {

            // result is not used
            context.getApplicationContext().getPackageName();
            // Only the first ad of the first response entry is shown; an empty response or an
            // error shows the error and empty states instead.
            disposables.b(repository.getThemesByPackage("com.flash.sms.app")
                    .b(c.b.g.b_2.a())
                    .a(b_2.a())
                    .a(
                            themeResponseList -> {
                                if (themeResponseList != null && themeResponseList.size() > 0) {
                                    // Reading index 0 of internalAds throws on an empty ad list,
                                    // which the error consumer then handles.
                                    if (themeResponseList.get(0) != null && themeResponseList.get(0).internalAds != null && themeResponseList.get(0).internalAds.get(0) != null) {
                                        view.showInternalAd(themeResponseList.get(0).internalAds.get(0));
                                    }
                                } else {
                                    view.showError("");
                                    view.showEmptyState();
                                }
                            },
                            throwable -> {
                                view.showError("");
                                view.showEmptyState();
                            }));

        // The two requests run independently, so ad and theme results can arrive in either order.
        disposables.b(repository.getThemes(100, 0, 21L, 5, "-recommended_rank")
                .b(c.b.g.b_2.a())
                .a(b_2.a())
                .a(
                        themeResponse -> {
                            // A null response, null list or empty list all fall back to the empty
                            // state.
                            if (themeResponse != null && themeResponse.themes != null && themeResponse.themes.size() > 0) {
                                view.showThemes(themeResponse.themes);
                            } else {
                                view.showEmptyState();
                            }
                        },
                        throwable -> view.showEmptyState()));


    }
}
