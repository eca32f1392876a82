/*
 * Drives pull-to-refresh on the chat list. A refresh posts code 100 at once when there is no more
 * history, and in every case it schedules DelayedRefreshTask 1000 ms later. Starting a pull hides
 * the keyboard and the choice panel; onLoadMore does nothing.
 */
package com.lanberio.home.activity.chat.fragment;

import android.view.View;

import com.lanberio.home.common.PullToRefreshListView.PullToRefreshLayout;

class RefreshListener implements PullToRefreshLayout.OnRefreshListener {

    final ChatFragmentNative fragment;

    RefreshListener(ChatFragmentNative chatFragmentNative) {
        this.fragment = chatFragmentNative;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        if (fragment.isAdded()) {
            if (!fragment.hasMore) {
                // Code 100 shows the no-more text and closes the indicator, but the delayed scroll
                // below is still posted.
                fragment.handler.sendEmptyMessage(100);
            }
            fragment.handler.postDelayed(new DelayedRefreshTask(this), 1000);
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    public void onPullStart() {
        fragment.inputMethodManager.hideSoftInputFromWindow(fragment.inputView.getWindowToken(), 0);
        if (fragment.choiceView.getVisibility() == 0) {
            fragment.choiceView.setVisibility(View.GONE);
        }
    }
}
