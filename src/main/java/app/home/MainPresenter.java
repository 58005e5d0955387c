/*
 * Home screen presenter type that adds nothing to MvpPresenter.
 */
package app.home;

import app.MvpPresenter;

public interface MainPresenter extends MvpPresenter {

}
