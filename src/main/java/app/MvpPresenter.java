package app;

/**
 * Base presenter contract; presenters with nothing to load keep the empty start.
 */
public interface MvpPresenter {
    /**
     * Empty by default; a presenter overrides it only when it has something to load.
     */
    default void start() {
    }
}
