/*
 * Touch listener on the detail scroll view. Moving updates the title bar from the live scroll
 * offset, and lifting the finger starts the 10087 polling, which keeps updating the bar until
 * scrolling settles. Returning false leaves the touch for the view to handle.
 */
package com.lanberio.home.activity.user;

import android.view.MotionEvent;
import android.view.View;

class UserDetailScrollTouchListener implements View.OnTouchListener {
    final UserDetailFragment fragment;

    UserDetailScrollTouchListener(UserDetailFragment userdetailfragment) {
        fragment = userdetailfragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        switch (motionevent.getAction()) {
            case MotionEvent.ACTION_UP:
                fragment.handler.sendMessageDelayed(fragment.handler.obtainMessage(10087), 5L);
                break;
            case MotionEvent.ACTION_MOVE:
                fragment.updateTitleBar(view.getScrollY());
                break;
        }
        return false;
    }
}
