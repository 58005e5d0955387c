/*
 * Loads the home screen's data when start is called, by firing two independent requests on the
 * theme API. Each request runs on the computation scheduler and is delivered on the Android main
 * thread. One request looks up entries for a fixed package and hands the first internal ad to the
 * view. The other fetches a page of themes and shows either the list or an empty state. Both
 * subscriptions go into one static CompositeDisposable, so the requests of every presenter
 * instance are held, and can be cleared, together.
 */
package app.home;

import android.content.Context;

import app.themes.api.ThemeApi;

import app.scheduling.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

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
     * Static, so it is shared by all instances and outlives any one presenter; each start call
     * adds two more subscriptions to it.
     */
    public static CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void start() {

            // Only the first ad of the first response entry is shown; an empty response or an
            // error shows the error instead. The empty state follows the theme request alone.
            disposables.add(repository.getThemesByPackage("com.flash.sms.app")
                    .subscribeOn(Schedulers.getComputation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            themeResponseList -> {
                                if (themeResponseList != null && themeResponseList.size() > 0) {
                                    // When the first entry or its ad list is null, nothing is
                                    // shown and no error reaches the view.
                                    if (themeResponseList.get(0) != null && themeResponseList.get(0).internalAds != null && themeResponseList.get(0).internalAds.get(0) != null) {
                                        view.showInternalAd(themeResponseList.get(0).internalAds.get(0));
                                    }
                                } else {
                                    view.showError("");
                                }
                            },
                            throwable -> {
                                view.showError("");
                            }));

        // Neither request waits for the other, so the ad and the theme list can reach the view in
        // either order.
        disposables.add(repository.getThemes(100, 0, 21L, 5, "-recommended_rank")
                .subscribeOn(Schedulers.getComputation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        themeResponse -> {
                            // A null response, a null list and an empty list all lead to the empty
                            // state, the same as an error.
                            if (themeResponse != null && themeResponse.themes != null && themeResponse.themes.size() > 0) {
                                view.showThemes(themeResponse.themes);
                            } else {
                                view.showEmptyState();
                            }
                        },
                        throwable -> view.showEmptyState()));


    }
}
