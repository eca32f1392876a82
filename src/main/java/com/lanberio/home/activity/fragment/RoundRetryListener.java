/*
 * Base layout callbacks for the round fragment where only retry acts, by reloading the current
 * page in the fragment's web view. Back returns false, and the right-hand buttons do nothing.
 */
package com.lanberio.home.activity.fragment;

import android.view.View;

import com.lanberio.home.activity.base.BaseLayout;

class RoundRetryListener implements BaseLayout.BaseLayoutCallback {
    final RoundFragment roundFragment;

    RoundRetryListener(RoundFragment fragment) {
        roundFragment = fragment;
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
        roundFragment.webView.reload();
    }
}
