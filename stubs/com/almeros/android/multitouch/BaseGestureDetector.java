// Stand-in for the multi-touch gesture-detector library, which no registry serves: the base detector, keeping the previous and current event (obfuscated member names, as its subclass a_2 uses them).
package com.almeros.android.multitouch;

import android.content.Context;
import android.view.MotionEvent;

public abstract class BaseGestureDetector {

	protected final Context a;
	/** Gesture in progress. */
	protected boolean b;
	/** Previous event. */
	protected MotionEvent c;
	/** Current event. */
	protected MotionEvent d;
	/** Current and previous pressure. */
	protected float e, f;
	/** Time between the previous and current event. */
	protected long g;

	public BaseGestureDetector(Context context) {
		this.a = context;
	}

	/** Handles an event while no gesture is in progress. */
	protected abstract void a(int actionCode, MotionEvent event);

	/** Handles an event while a gesture is in progress. */
	protected abstract void b(int actionCode, MotionEvent event);

	/** Updates the state from the current event against the previous one. */
	protected void b(MotionEvent curr) {
		final MotionEvent prev = c;
		if (d != null) {
			d.recycle();
		}
		d = MotionEvent.obtain(curr);
		g = curr.getEventTime() - prev.getEventTime();
		e = curr.getPressure(curr.getActionIndex());
		f = prev.getPressure(prev.getActionIndex());
	}

	/** Resets the state. */
	protected void a() {
		if (c != null) {
			c.recycle();
			c = null;
		}
		if (d != null) {
			d.recycle();
			d = null;
		}
		b = false;
	}
}
