/*
 * Retry callback for the message fragment's base layout; back returns false and the right-hand
 * buttons do nothing. A retry shows the loading view and stops with a toast when NetworkUtil
 * reports no network. Otherwise it repeats the current page load through the fragment's refresh
 * listener.
 */
package com.lanberio.home.activity.fragment;

import android.view.View;

import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseLayout;
import com.lanberio.home.util.NetworkUtil;
import com.lanberio.home.util.ToastUtil;

class MessageFragmentRetryListener implements BaseLayout.BaseLayoutCallback {
    final MessageFragment messageFragment;

    MessageFragmentRetryListener(MessageFragment fragment) {
        messageFragment = fragment;
    }

    @Override
    public boolean onBackClick(View rootView) {
        return false;
    }

    @Override
    public void onClickRightImageButton(View rootView) {

    }

    @Override
    public void onClickRightTextButton(View rootView) {

    }

    @Override
    public void onReTry(View rootView) {
        messageFragment.showLoading();

        if (!NetworkUtil.isNetworkAvailable()) {
            messageFragment.hideLoading();
            ToastUtil.showToast(messageFragment.getActivity(), messageFragment.getString(R.string.network_err));
            return;
        }

        // Step back first, as loading more advances the page again
        messageFragment.pageIndex--;
        // For example, with pageIndex 3, the step back gives 2, and onLoadMore raises it to 3
        // again and requests page 3.
        messageFragment.refreshListener.onLoadMore(messageFragment.refreshLayout);
    }
}
