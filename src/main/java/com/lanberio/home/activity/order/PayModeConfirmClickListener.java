/*
 * Click listener that passes the clicked view on to onPayConfirmClick of the pay mode activity,
 * holding only that reference.
 */
package com.lanberio.home.activity.order;

import android.view.View;

class PayModeConfirmClickListener implements View.OnClickListener {
    private final ActivitySelectePayMode_ owner;

    PayModeConfirmClickListener(ActivitySelectePayMode_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.onPayConfirmClick(view);
    }
}
