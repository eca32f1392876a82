/*
 * Closes any open swipe-to-delete row in the message list through the shared SwipeLayoutManager as
 * soon as a touch scroll starts. Fling, idle and scroll positions are ignored.
 */
package com.lanberio.home.activity.fragment;

import android.widget.AbsListView;

import com.lanberio.home.common.swipedelete.SwipeLayoutManager;

class MessageFragmentScrollListener implements AbsListView.OnScrollListener {
    final MessageFragment messageFragment;

    MessageFragmentScrollListener(MessageFragment fragment) {
        messageFragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        switch(scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				SwipeLayoutManager.getInstance().closeOpenLayout();
                break;
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i2, int i3) {

    }
}
