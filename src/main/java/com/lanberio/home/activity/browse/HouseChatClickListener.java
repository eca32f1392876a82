/*
 * Routes each click to onCommentClick of the held ActivityHouseDetails_, passing the clicked view
 * through unchanged.
 */
package com.lanberio.home.activity.browse;

import android.view.View;

class HouseChatClickListener implements View.OnClickListener {

    final ActivityHouseDetails_ details;

    HouseChatClickListener(ActivityHouseDetails_ details) {
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        details.onCommentClick(v);
    }
}
