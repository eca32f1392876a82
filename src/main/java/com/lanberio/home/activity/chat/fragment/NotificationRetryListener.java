/*
 * Base layout callback for NotificationFragmentH5 whose only action is reloading the fragment's
 * web view on retry; back clicks return false and both right-hand buttons do nothing.
 */
package com.lanberio.home.activity.chat.fragment;

import android.view.View;

import com.lanberio.home.activity.base.BaseLayout;

class NotificationRetryListener implements BaseLayout.BaseLayoutCallback {

    final NotificationFragmentH5 fragment;

    NotificationRetryListener(NotificationFragmentH5 param)
    {
        super();
        this.fragment = param;
    }

    @Override
    public boolean onBackClick(View view) {
        return false;
    }

    @Override
    public void onClickRightImageButton(View view) {

    }

    @Override
    public void onClickRightTextButton(View view) {

    }

    @Override
    public void onReTry(View view) {
        fragment.webView.reload();
    }

}
