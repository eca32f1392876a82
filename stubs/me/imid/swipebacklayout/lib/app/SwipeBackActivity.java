// Stand-in for the swipe-back library's SwipeBackActivity, which no registry serves:
// a drag to the right that starts at the left edge closes the screen, unless switched off.
package me.imid.swipebacklayout.lib.app;

import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class SwipeBackActivity extends FragmentActivity {

	private static final int EDGE_DP = 20;

	private boolean swipeBackEnable = true;
	/** The current gesture started at the left edge. */
	private boolean tracking;
	/** The gesture is a horizontal drag to the right: it is no longer passed to the views. */
	private boolean dragging;
	private float downX, downY;

	public void setSwipeBackEnable(boolean enable) {
		swipeBackEnable = enable;
		tracking = false;
		dragging = false;
	}

	/** Returns View, as the library does (subclasses rely on this non-generic form). */
	@Override
	public View findViewById(int id) {
		return super.findViewById(id);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (!swipeBackEnable) {
			return super.dispatchTouchEvent(ev);
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			tracking = downX <= EDGE_DP * getResources().getDisplayMetrics().density;
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (tracking && !dragging) {
				float dx = ev.getX() - downX, dy = Math.abs(ev.getY() - downY);
				int slop = ViewConfiguration.get(this).getScaledTouchSlop();
				if (dx > slop && dx > dy) {
					dragging = true;
					// the views have seen the start of the gesture: end it for them
					MotionEvent cancel = MotionEvent.obtain(ev);
					cancel.setAction(MotionEvent.ACTION_CANCEL);
					super.dispatchTouchEvent(cancel);
					cancel.recycle();
				} else if (dy > slop && dy > dx) {
					tracking = false;
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				tracking = false;
				dragging = false;
				if (ev.getX() - downX > getWindow().getDecorView().getWidth() / 3f) {
					finish();
				}
				return true;
			}
			tracking = false;
			break;
		case MotionEvent.ACTION_CANCEL:
			tracking = false;
			if (dragging) {
				dragging = false;
				return true;
			}
			break;
		default:
			break;
		}
		return dragging || super.dispatchTouchEvent(ev);
	}
}
