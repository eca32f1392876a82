package com.almeros.android.multitouch;

import android.content.Context;
import android.view.MotionEvent;

/**
 * This class detects rotation gestures.
 */
public class RotateGestureDetector extends TwoFingerGestureDetector {

    private final OnRotateGestureListener listener;
    private boolean sloppyGesture;

    /**
     * This listener will be notified when rotation gestures occur.
     */
    public interface OnRotateGestureListener {
        public boolean onRotate(RotateGestureDetector detector);

        public boolean onRotateBegin(RotateGestureDetector detector);

        public void onRotateEnd(RotateGestureDetector detector);
    }

    public RotateGestureDetector(Context context, OnRotateGestureListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void handleStartProgressEvent(int action, MotionEvent event) {
        switch (action) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // At least the second finger is on screen now

                resetState(); // Reset gesture
                // Keeps its own copy of the event as the previous state, which later steps recycle
                // and replace.
                prevEvent = MotionEvent.obtain(event);
                timeDelta = 0;

                updateStateByEvent(event);

                sloppyGesture = isSloppyGesture(event); // Check if we can rotate at the moment

                // The listener's onRotateBegin callback decides whether the rotation starts; its result goes
                // into gestureInProgress.
                if (!sloppyGesture) {
                    // Delegate event
                    gestureInProgress = listener.onRotateBegin(this);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (sloppyGesture) {

                    sloppyGesture = isSloppyGesture(event);

                    // Turns from not possible to possible on this move, so the listener is asked
                    // to begin here.
                    if(!sloppyGesture){ // Just ended

                        gestureInProgress = listener.onRotateBegin(this);
                    }

                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                if(!sloppyGesture){
                }
                break;

        }
    }

    @Override
    protected void handleInProgressEvent(int action, MotionEvent event) {
        switch (action) {

            case MotionEvent.ACTION_MOVE:
                updateStateByEvent(event);

                // Replace the previous event when the ratio exceeds the threshold
                // and the listener did want to consume the event
                if (currPressure / prevPressure > 0.67f && listener.onRotate(this)) {
                    prevEvent.recycle();
                    prevEvent = MotionEvent.obtain(event);
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                updateStateByEvent(event);

                // The end callback fires only when sloppyGesture is false, the same condition under which the
                // begin callback was asked.
                if (!sloppyGesture) {
                    listener.onRotateEnd(this);
                }
                resetState();
                break;

            case MotionEvent.ACTION_CANCEL:
                if (!sloppyGesture) {
                    listener.onRotateEnd(this);
                }
                resetState();
                break;
        }
    }

    @Override
    protected void resetState() {
        // Also clears sloppyGesture so the next gesture re-checks whether it can rotate.
        super.resetState();
        sloppyGesture = false;
    }
    /**
     * Return the rotation difference from the previous rotate event to the current
     * event.
     *
     * @return The current rotation difference in degrees.
     */
    public float getRotationDegreesDelta(){
        // Angle of the previous finger vector minus that of the current one, turned from radians
        // to degrees. For example, a previous vector at 90° and a current one at 45° give 45.
        return (float) ((Math.atan2(prevFingerDiffY, prevFingerDiffX) - Math.atan2(currFingerDiffY, currFingerDiffX)) * 180 / Math.PI) ;
    }
}
