package com.dortanix.themes.root.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.preview.RippleGestureListener;
import app.preview.RippleInvalidator;

/**
 * A view that draws a growing translucent circle from the touch point on taps and long presses.
 * Taps still reach its click listener; a long press only shows the ripple.
 */
public class RippleView extends View {
    /**
     * Milliseconds between frames, used as the postDelayed delay; 300 / 10 gives 30 growth steps.
     */
    private static final int FRAME_RATE = 10;
    private static final int DURATION = 300;

    /**
     * Bound to the looper of the thread that creates the view.
     */
    private final Handler handler = new Handler();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private boolean longPressed;
    private boolean animationRunning;
    private int timer;
    private float x;
    private float y;

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x59FFFFFF);
        gestureDetector = new GestureDetector(context, new RippleGestureListener(this));
    }

    public static void setLongPressed(RippleView view, boolean longPressed) {
        view.longPressed = longPressed;
    }

    /**
     * Starts the ripple at the event's position.
     */
    public void animateRipple(MotionEvent event) {
        x = event.getX();
        y = event.getY();
        // Resetting timer restarts the ripple from the new point even while one is running.
        timer = 0;
        animationRunning = true;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (animationRunning) {
            // The radius grows linearly to the larger side: at timer 15 it is 15 * 10 / 300, half
            // of max(width, height).
            float radius = Math.max(getWidth(), getHeight()) * (float) (timer * FRAME_RATE) / DURATION;
            canvas.drawCircle(x, y, radius, paint);
            // Each frame schedules the next one until the ripple covers the view.
            if (timer * FRAME_RATE < DURATION) {
                timer++;
                handler.postDelayed(new RippleInvalidator(this), FRAME_RATE);
            } else {
                animationRunning = false;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector.onTouchEvent(event)) {
            animateRipple(event);
        }
        // Releasing a long press cancels the touch instead of clicking.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && longPressed) {
            // Cleared first so the next gesture starts without the flag.
            longPressed = false;
            event.setAction(MotionEvent.ACTION_CANCEL);
        }
        // Every event still reaches super, so ordinary taps still click.
        return super.onTouchEvent(event);
    }
}
