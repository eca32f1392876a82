/*
 * Retry handler for the load-error dialog: it starts a new order status load on the
 * IndentFragment, then hides that fragment's loadErrorDialog.
 */
package com.lanberio.home.activity.chat.fragment;

import com.lanberio.home.fragment.LoadErrorFragment;
import com.lanberio.home.util.DialogManager;

class LoadErrorRetryListener implements LoadErrorFragment.ErrorRetryListener {

    final IndentFragment fragment;

    LoadErrorRetryListener(IndentFragment param)
    {
        super();
        this.fragment = param;
    }

    @Override
    public void onRetry() {
        fragment.loadOrderStatus();
        DialogManager.hideFragment(fragment.loadErrorDialog, fragment.getChildFragmentManager());
    }
}
