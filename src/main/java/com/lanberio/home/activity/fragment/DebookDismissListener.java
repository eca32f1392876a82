/*
 * Click handler that dismisses its owning fragment, even once the host's state is saved.
 */
package com.lanberio.home.activity.fragment;

import android.view.View;

class DebookDismissListener implements View.OnClickListener {
    final DebookFragment owner;

    DebookDismissListener(DebookFragment debookFragment) {
        owner = debookFragment;
    }

    @Override
    public void onClick(View v) {
        owner.dismissAllowingStateLoss();
    }
}
