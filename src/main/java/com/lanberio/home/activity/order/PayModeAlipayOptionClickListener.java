/*
 * Click listener that passes the clicked view on to onFirstPayOptionClick of the pay mode
 * activity, holding only that activity reference.
 */
package com.lanberio.home.activity.order;

import android.view.View;

class PayModeAlipayOptionClickListener implements View.OnClickListener {
    private final ActivitySelectePayMode_ owner;

    PayModeAlipayOptionClickListener(ActivitySelectePayMode_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.onFirstPayOptionClick(view);
    }
}
