/*
 * Wallpaper list view: opens a wallpaper by its URL and supplies a Context.
 */
package app.home.wallpaper;

import android.content.Context;

import app.MvpView;

public interface WallpaperListView extends MvpView<WallpaperPresenter> {
    void showWallpaper(String url);

    Context getContext();
}
