/*
 * Click listener that passes the clicked view to editPrice on the ActivityHmCopyDetail_ given at
 * construction.
 */
package com.lanberio.home.activity.house;

import android.view.View;

class CopyDetailPriceClick implements View.OnClickListener {
    final ActivityHmCopyDetail_ activity;

    CopyDetailPriceClick(ActivityHmCopyDetail_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.editPrice(view);
    }
}
