/*
 * Click listener that passes the clicked view on to onPayViewClick of the pay mode activity,
 * holding only that reference.
 */
package com.lanberio.home.activity.order;

import android.view.View;

class PayModeViewClickListener implements View.OnClickListener {
    private final ActivitySelectePayMode_ owner;

    PayModeViewClickListener(ActivitySelectePayMode_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.onPayViewClick(view);
    }
}
