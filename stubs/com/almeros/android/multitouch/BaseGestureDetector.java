// Stand-in for the multi-touch gesture-detector library, which no registry serves: the base detector, keeping the previous and current event (member names as its subclass RotateGestureDetector uses them).
package com.almeros.android.multitouch;

import android.content.Context;
import android.view.MotionEvent;

public abstract class BaseGestureDetector {

	protected final Context context;
	/** Gesture in progress. */
	protected boolean gestureInProgress;
	/** Previous event. */
	protected MotionEvent prevEvent;
	/** Current event. */
	protected MotionEvent currEvent;
	/** Current and previous pressure. */
	protected float currPressure, prevPressure;
	/** Time between the previous and current event. */
	protected long timeDelta;

	public BaseGestureDetector(Context context) {
		this.context = context;
	}

	/** Handles an event while no gesture is in progress. */
	protected abstract void handleStartProgressEvent(int actionCode, MotionEvent event);

	/** Handles an event while a gesture is in progress. */
	protected abstract void handleInProgressEvent(int actionCode, MotionEvent event);

	/** Updates the state from the current event against the previous one. */
	protected void updateStateByEvent(MotionEvent curr) {
		final MotionEvent prev = prevEvent;
		if (currEvent != null) {
			currEvent.recycle();
		}
		currEvent = MotionEvent.obtain(curr);
		timeDelta = curr.getEventTime() - prev.getEventTime();
		currPressure = curr.getPressure(curr.getActionIndex());
		prevPressure = prev.getPressure(prev.getActionIndex());
	}

	/** Resets the state. */
	protected void resetState() {
		if (prevEvent != null) {
			prevEvent.recycle();
			prevEvent = null;
		}
		if (currEvent != null) {
			currEvent.recycle();
			currEvent = null;
		}
		gestureInProgress = false;
	}
}
