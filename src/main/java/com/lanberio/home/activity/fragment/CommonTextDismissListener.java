/*
 * Click handler that dismisses the owning text fragment, allowing this even after the host has
 * saved its state.
 */
package com.lanberio.home.activity.fragment;

import android.view.View;

class CommonTextDismissListener implements View.OnClickListener {
    final CommonTextFragment owner;

    CommonTextDismissListener(CommonTextFragment commonTextFragment) {
        owner = commonTextFragment;
    }

    @Override
    public void onClick(View v) {
        owner.dismissAllowingStateLoss();
    }
}
