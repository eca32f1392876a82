/*
 * Pull-to-refresh callbacks for the message list where only load-more acts. It advances pageIndex
 * and sets refreshing, so MessageFragmentHandler can undo the step if nothing new arrives. It then
 * calls OneHomeApplication.sendSmsCode with that page. Pull-down refresh and cancel do nothing.
 */
package com.lanberio.home.activity.fragment;

import com.lanberio.home.OneHomeApplication;
import com.lanberio.home.common.PullToRefreshListView.PullToRefreshLayout;

class MessageFragmentRefreshListener implements PullToRefreshLayout.RefreshListener {
    final MessageFragment messageFragment;

    MessageFragmentRefreshListener(MessageFragment fragment) {
        messageFragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        messageFragment.pageIndex += 1;
        messageFragment.refreshing = true;
        OneHomeApplication.getInstance().sendSmsCode(messageFragment.pageIndex);
    }

    @Override
    public void onPullCancel() {

    }
}
