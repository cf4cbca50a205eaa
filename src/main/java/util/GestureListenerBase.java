/*
 * Turns the raw touch stream of a view into gesture hooks. onTouch(View, MotionEvent) passes each
 * event to the overridable onTouch(MotionEvent) and then to a GestureDetector. The detector's
 * callbacks map flings to the four swipe hooks, and double taps and long presses to their own
 * hooks. Subclasses override only the empty hooks they need.
 */
package util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * A touch listener that turns flings, double taps and long presses into hooks. Every event first
 * goes to onTouch; a long press calls bindView and then hands the posted events on.
 */
public abstract class GestureListenerBase implements View.OnTouchListener {
    /**
     * Both thresholds are in the detector's units, pixels of travel and pixels per second; a value
     * of exactly 100 still passes, since only smaller ones are rejected.
     */
    private static final int SWIPE_DISTANCE = 100;
    private static final int SWIPE_VELOCITY = 100;

    public final GestureDetector detector;

    public GestureListenerBase(Context context) {
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                GestureListenerBase.this.onDoubleTap();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                bindView();
                DeviceUtils.syncEvents();
            }

            @Override
            public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
                // The detector may pass a null start event, and with no start point there is no
                // distance to measure.
                if (start == null) {
                    return false;
                }
                float dx = end.getX() - start.getX();
                float dy = end.getY() - start.getY();
                // The larger axis wins and a tie counts as vertical: a fling from x 900 to x 300
                // at a steady y gives dx -600, so it is horizontal, far past 100, and calls
                // onSwipeLeft.
                if (Math.abs(dx) > Math.abs(dy)) {
                    if (Math.abs(dx) < SWIPE_DISTANCE || Math.abs(velocityX) < SWIPE_VELOCITY) {
                        return false;
                    }
                    if (dx > 0) {
                        onSwipeRight();
                    } else {
                        onSwipeLeft();
                    }
                } else {
                    if (Math.abs(dy) < SWIPE_DISTANCE || Math.abs(velocityY) < SWIPE_VELOCITY) {
                        return false;
                    }
                    if (dy > 0) {
                        onSwipeDown();
                    } else {
                        onSwipeUp();
                    }
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        onTouch(event);
        detector.onTouchEvent(event);
        // Consuming every event, the down included, keeps the rest of the gesture coming to this
        // listener; it also keeps the view's own click handling from running.
        return true;
    }

    public void onSwipeUp() {
    }

    public void onSwipeDown() {
    }

    public void onSwipeLeft() {
    }

    public void onSwipeRight() {
    }

    public void onDoubleTap() {
    }

    public void onTouch(MotionEvent event) {
    }

    public void bindView() {
    }
}
