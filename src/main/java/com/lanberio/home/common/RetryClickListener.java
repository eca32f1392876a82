package com.lanberio.home.common;

import android.content.Context;
import android.view.View;

/**
 * Tap on the paging footer: after a failed load it loads the page again.
 */
final class RetryClickListener implements View.OnClickListener {
    final PageListView listView;
    final Context context;

    RetryClickListener(PageListView listView, Context context) {
        this.listView = listView;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (listView.footerView.getState() == FooterView.State.Error && listView.loadNextListener != null) {
            listView.footerView.setState(FooterView.State.Loading);
            listView.loadNextListener.onRetry();
        }
    }
}
