package com.Melreria.waveAlarm;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

//*************************************************************************
//** 'Flick'/'Fling' and 'Swipe' gesture detector with listener extension
//*************************************************************************
public final class SwipeGestureDetector extends GestureDetector.SimpleOnGestureListener {

    /** Fling/Swipe distance threshold {in pixels}
     * minimum distance traveled for a fling/swipe motion to be recognized
     * @see #swipeMaxDistance */
    private int swipeMinDistance = 100; // reasonable default value

    /** Maximum distance for a valid swipe/fling distance traveled
     * @see #swipeMinDistance */
    private int swipeMaxDistance = 350;

    /** Fling/Cling min px per sec velocity to activate event
     * minimum velocity for a fling/swipe motion to be recognized */
    private int minVelocity = 100; // reasonable default value

    /** minimum vertical distance for a scroll to be reported */
    private int scrollThreshold = 100;

    /** mode of gesture detector
     * 1 - disabled
     * 2 - multiactivity */
    private int mode = 2;

    /** enabled? */
    private boolean enabled = true;

    /** single tap executed? */
    private boolean singleTap = false;

    private Activity activity;

    private GestureDetector detector;

    private SwipeListener listener;

    /**
     * The detector reports to this object, so the overrides below see every event fed through
     * handleTouchEvent.
     */
    public SwipeGestureDetector(Activity act, SwipeListener l) {
        activity = act;
        detector = new GestureDetector(act, this);
        listener = l;
    }

    //region ::Interface
    public final void handleTouchEvent(MotionEvent event) {
        // When disabled, the event is neither fed to the detector nor rewritten.
        if (! enabled) {
            return;
        }

        // The callbacks this triggers set singleTap, so it has to run before the checks below.
        boolean detected = detector.onTouchEvent(event);
        // The event is changed in place, so the caller sees the rewritten action after this
        // returns.
        if (mode == 1) {
            // disabled
            event.setAction(MotionEvent.ACTION_CANCEL);
        } else if (mode == 2) {
            // multi-activity
            if (event.getAction() == -13) {
                // The marked event from onSingleTapConfirmed leaves here as a plain ACTION_UP.
                event.setAction(MotionEvent.ACTION_UP);
            // swipe/fling detected
            } else if (detected) {
                event.setAction(MotionEvent.ACTION_CANCEL);
            // single tap detected
            } else if (singleTap) {
                // The flag is cleared so one tap is passed on only once.
                event.setAction(MotionEvent.ACTION_DOWN);
                singleTap = false;
            }
        }
    }
    //endregion

    //region ::Gestures
    @Override
    public final boolean onFling (MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        boolean fromFling = false;
        // Absolute values, so direction does not matter. For example, x 300 to 120 gives 180.
        float distanceX = Math.abs(e1.getX() - e2.getX());
        float distanceY = Math.abs(e1.getY() - e2.getY());

        /* if dX > swipeMaxDistance
            velocity calculation does NOT apply */
        if ((distanceX > swipeMaxDistance) || (distanceY > swipeMaxDistance)) {
            // For example, a 400 px move is rejected here even at high velocity.
            return false; // swipe/fling NOT triggered
        }

        velocityX = Math.abs(velocityX);
        velocityY = Math.abs(velocityY);

        // a horizontal or vertical fling is consumed without notifying the listener
        if ((velocityX > minVelocity) && (distanceX > swipeMinDistance)) {
            // Both limits are strict. Exactly 100 px or exactly 100 px/s does not count.
            fromFling = true;
        } else if ((velocityY > minVelocity) && (distanceY > swipeMinDistance)) {
            fromFling = true;
        }

        return fromFling;
    }

    @Override
    public final boolean onScroll (MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // dY is the travel since the down event. distanceY is only the step since the last call,
        // and it is positive when the finger moves up.
        float dY = Math.abs(e1.getY() - e2.getY());
        if(dY > scrollThreshold) {
            // onScroll repeats during a drag, so once past the threshold onSwipe fires on every
            // step. Its speed argument gets the distance dY.
            if (distanceY > 0){
                //bottom to top
                listener.onSwipe(1, dY);
                return true;
            }
            if (distanceY < 0){
                //top to bottom
                listener.onSwipe(2, dY);
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        // handleTouchEvent reads this and clears it after the detector returns.
        singleTap = true;
        return false; // pass event handling to others
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        // no 'single tap confirmed' if double tap detected
        // consumed, so handleTouchEvent cancels the event
        return true;
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent e) {
        // consumed, so handleTouchEvent cancels the event
        return true;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        if (mode == 2) {
            // mark the event so handleTouchEvent turns it into ACTION_UP
            e.setAction(-13);
            // reroute back to activity dispatcher for handling in handler
            activity.dispatchTouchEvent(e);
        }
        return false; // pass event handling to others
    }
    //endregion

}
