/*
 * Presenter for the wallpaper list that only keeps its view and adds no behaviour.
 */
package app.home.wallpaper;

import app.MvpPresenter;

public class WallpaperPresenter implements MvpPresenter {

    public final WallpaperListView view;

    public WallpaperPresenter(WallpaperListView view) {
        this.view = view;
    }


}
