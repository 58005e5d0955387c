package app;

/**
 * Base view contract: a view is handed the presenter that drives it.
 */
public interface MvpView<P> {
    /**
     * P is the presenter type, so each view receives its own presenter class.
     */
    void setPresenter(P presenter);
}
