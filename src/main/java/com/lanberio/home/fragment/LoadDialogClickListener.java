/*
 * Click listener whose onClick does nothing, so taps on the loading dialog's root view are
 * swallowed instead of reaching what lies beneath.
 */
package com.lanberio.home.fragment;

import android.view.View;

/**
 * load 大圆圈的监听，消费所有点击事件
 */

class LoadDialogClickListener implements View.OnClickListener {
    final LoadDialogFragment fragment;
    LoadDialogClickListener(LoadDialogFragment fragment){
        this.fragment = fragment;

    }

    @Override
    public void onClick(View view) {

    }
}
