/*
 * On guide page index 3, a touch that ends left of where it began opens ActivityHome_ and closes
 * the guide.
 */
package com.lanberio.home.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

class GuideTouchListener implements View.OnTouchListener {
	GuideTouchListener(ActivityGuide guide) {
		this.guide = guide;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionevent) {
		if (guide.currentPage == 3)
			switch (motionevent.getAction()) {
			// The down X is stored so the up X can be compared.
			case MotionEvent.ACTION_DOWN:
				guide.swipeOffset = motionevent.getX();
				break;

			case MotionEvent.ACTION_UP:
				// 最后一页向左滑动时进入首页
				if (motionevent.getX() < guide.swipeOffset) {
					Intent intent = new Intent(guide, ActivityHome_.class);
					guide.startActivity(intent);
					guide.finish();
				}
				break;
			}
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}

	final ActivityGuide guide;
}
