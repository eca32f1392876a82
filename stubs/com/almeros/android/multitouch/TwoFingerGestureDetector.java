// Stand-in for the multi-touch gesture-detector library, which no registry serves: the two-finger detector, keeping the vector between the fingers (member names as its subclass RotateGestureDetector uses them).
package com.almeros.android.multitouch;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public abstract class TwoFingerGestureDetector extends BaseGestureDetector {

	private final float edgeSlop;
	/** Previous finger vector (x, y), current finger vector (x, y). */
	protected float prevFingerDiffX, prevFingerDiffY, currFingerDiffX, currFingerDiffY;

	public TwoFingerGestureDetector(Context context) {
		super(context);
		edgeSlop = ViewConfiguration.get(context).getScaledEdgeSlop();
	}

	@Override
	protected void updateStateByEvent(MotionEvent curr) {
		super.updateStateByEvent(curr);
		final MotionEvent prev = prevEvent;
		prevFingerDiffX = prev.getX(1) - prev.getX(0);
		prevFingerDiffY = prev.getY(1) - prev.getY(0);
		currFingerDiffX = curr.getX(1) - curr.getX(0);
		currFingerDiffY = curr.getY(1) - curr.getY(0);
	}

	/** Whether a finger is too near the screen edge to track the gesture. */
	protected boolean isSloppyGesture(MotionEvent event) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		float right = metrics.widthPixels - edgeSlop, bottom = metrics.heightPixels - edgeSlop;
		float offsetX = event.getRawX() - event.getX(), offsetY = event.getRawY() - event.getY();
		for (int p = 0; p < 2; p++) {
			float x = event.getX(p) + offsetX, y = event.getY(p) + offsetY;
			if (x < edgeSlop || y < edgeSlop || x > right || y > bottom) {
				return true;
			}
		}
		return false;
	}
}
