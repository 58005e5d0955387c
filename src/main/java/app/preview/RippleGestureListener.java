/*
 * Gesture handling for a RippleView: a long press starts the ripple animation from the press event
 * and marks the view as long-pressed, while single taps are consumed and do nothing else.
 */
package app.preview;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.dortanix.themes.root.util.RippleView;

public class RippleGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final RippleView view;

    public RippleGestureListener(RippleView view) {
        this.view = view;
    }

    @Override
    public void onLongPress(MotionEvent event) {
        super.onLongPress(event);
        view.animateRipple(event);
        RippleView.setLongPressed(view, true);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        return true;
    }

}
