/*
 * Routes clicks in the calendar price dialog by view id: save hands off to the owner's price
 * confirmation; cancel reports false to the callback and closes the dialog.
 */
package com.lanberio.home.activity.fragment;

import android.view.View;

import com.lanberio.home.R;

class CalenderDialogClickListener implements View.OnClickListener {
    final CalenderDialogFragment owner;

    CalenderDialogClickListener(CalenderDialogFragment calenderDialogFragment) {
        owner = calenderDialogFragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save:
                owner.confirmPrice();
                break;
            case R.id.cancel:
                // The callback is optional, so cancel still dismisses when none is set.
                if (owner.priceCallback != null) {
                    owner.priceCallback.onSetTenantable(false);
                }
                owner.dismissAllowingStateLoss();
                break;
        }
    }
}
