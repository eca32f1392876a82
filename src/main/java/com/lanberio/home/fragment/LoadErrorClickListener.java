/*
 * Sends clicks on the error page's retry button to the fragment's retryListener, and does nothing
 * when no listener is set.
 */
package com.lanberio.home.fragment;

import android.view.View;

class LoadErrorClickListener implements View.OnClickListener {
    final LoadErrorFragment fragment;
    LoadErrorClickListener(LoadErrorFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.retryListener != null){
            fragment.retryListener.onRetry();
        }
    }
}
