/*
 * Click handler that dismisses its owning browser fragment, even after the host has saved its
 * state.
 */
package com.lanberio.home.activity.fragment;

import android.view.View;

class BrowserDismissListener implements View.OnClickListener {
    final BrowserFragment owner;

    BrowserDismissListener(BrowserFragment browserFragment) {
        owner = browserFragment;
    }

    @Override
    public void onClick(View v) {
        owner.dismissAllowingStateLoss();
    }
}
