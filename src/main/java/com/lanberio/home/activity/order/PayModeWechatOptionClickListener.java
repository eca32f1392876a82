/*
 * Click listener that passes the clicked view on to onSecondPayOptionClick of the pay mode
 * activity, holding only that activity reference.
 */
package com.lanberio.home.activity.order;

import android.view.View;

class PayModeWechatOptionClickListener implements View.OnClickListener {
    private final ActivitySelectePayMode_ owner;

    PayModeWechatOptionClickListener(ActivitySelectePayMode_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.onSecondPayOptionClick(view);
    }
}
