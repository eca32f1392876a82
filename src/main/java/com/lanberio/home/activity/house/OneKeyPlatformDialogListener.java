/*
 * Agree handler for the agreement warning. It ticks the agreement box, then opens login for the
 * platform position saved when the row was clicked.
 */
package com.lanberio.home.activity.house;

import com.lanberio.home.activity.view.CustomDialog;

class OneKeyPlatformDialogListener implements CustomDialog.DialogButtonListener{
    final int position;
    final OneKeyPlatformItemClickListener item;
    OneKeyPlatformDialogListener(OneKeyPlatformItemClickListener item,int position) {
        this.item = item;
        this.position = position;
    }

    @Override
    public boolean onClick(CustomDialog dialog, int which) {
        item.plateforms.aggreementCheck.setChecked(true);
        item.plateforms.openPlatformLogin(position);
        return false;
    }
}
