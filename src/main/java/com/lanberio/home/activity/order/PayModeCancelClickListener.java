/*
 * Click listener that passes the clicked view on to onPayCancelClick of the pay mode activity,
 * holding only that reference.
 */
package com.lanberio.home.activity.order;

import android.view.View;

class PayModeCancelClickListener implements View.OnClickListener {
    private final ActivitySelectePayMode_ owner;

    PayModeCancelClickListener(ActivitySelectePayMode_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.onPayCancelClick(view);
    }
}
