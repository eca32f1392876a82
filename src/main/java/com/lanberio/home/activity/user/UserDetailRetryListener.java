/*
 * Base layout callback for the user-detail page that runs loadData again when retry is pressed.
 * Back returns false, and the right-button callbacks do nothing.
 */
package com.lanberio.home.activity.user;

import android.view.View;

import com.lanberio.home.activity.base.BaseLayout;

class UserDetailRetryListener implements BaseLayout.BaseLayoutCallback {
    final UserDetailFragment fragment;

    UserDetailRetryListener(UserDetailFragment userdetailfragment) {
        fragment = userdetailfragment;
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
        fragment.loadData();
    }
}
