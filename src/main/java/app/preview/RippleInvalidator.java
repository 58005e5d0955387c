/*
 * Runnable that invalidates the ripple view so that it redraws on its next frame.
 */
package app.preview;

import com.dortanix.themes.root.util.RippleView;

public class RippleInvalidator implements Runnable {

    public final RippleView view;

    public RippleInvalidator(RippleView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.invalidate();
    }
}
