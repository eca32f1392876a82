// Stand-in for the multi-touch gesture-detector library, which no registry serves: the two-finger detector, keeping the vector between the fingers (obfuscated member names, as its subclass a_2 uses them).
package com.almeros.android.multitouch;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public abstract class TwoFingerGestureDetector extends BaseGestureDetector {

	private final float edgeSlop;
	/** Previous finger vector (x, y), current finger vector (x, y). */
	protected float h, i, j, k;

	public TwoFingerGestureDetector(Context context) {
		super(context);
		edgeSlop = ViewConfiguration.get(context).getScaledEdgeSlop();
	}

	@Override
	protected void b(MotionEvent curr) {
		super.b(curr);
		final MotionEvent prev = c;
		h = prev.getX(1) - prev.getX(0);
		i = prev.getY(1) - prev.getY(0);
		j = curr.getX(1) - curr.getX(0);
		k = curr.getY(1) - curr.getY(0);
	}

	/** Whether a finger is too near the screen edge to track the gesture. */
	protected boolean c(MotionEvent event) {
		DisplayMetrics metrics = a.getResources().getDisplayMetrics();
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
