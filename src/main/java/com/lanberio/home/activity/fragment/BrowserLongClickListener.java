package com.lanberio.home.activity.fragment;

import android.view.View;

/**
 * Long-click handler that reports every long click as consumed, so the view's default long-press
 * handling never runs.
 */
class BrowserLongClickListener implements View.OnLongClickListener {
    final BrowserFragment owner;

    BrowserLongClickListener(BrowserFragment browserFragment) {
        owner = browserFragment;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
