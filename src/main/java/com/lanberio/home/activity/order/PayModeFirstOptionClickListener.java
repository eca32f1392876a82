package com.lanberio.home.activity.order;

import android.view.View;

/**
 * Forwards clicks to onFirstPayOptionClick with the clicked view.
 */
class PayModeFirstOptionClickListener implements View.OnClickListener {
    private final ActivitySelectePayMode_ owner;

    PayModeFirstOptionClickListener(ActivitySelectePayMode_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.onFirstPayOptionClick(view);
    }
}
