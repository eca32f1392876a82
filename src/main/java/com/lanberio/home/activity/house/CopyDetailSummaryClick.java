/*
 * Click listener that passes the clicked view to editSummary on the ActivityHmCopyDetail_ given at
 * construction.
 */
package com.lanberio.home.activity.house;

import android.view.View;

class CopyDetailSummaryClick implements View.OnClickListener {
    final ActivityHmCopyDetail_ activity;

    CopyDetailSummaryClick(ActivityHmCopyDetail_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.editSummary(view);
    }
}
