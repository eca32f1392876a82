/*
 * Handles the confirm button of the add-interest input dialog: non-empty text goes to the
 * activity's addInterest, and empty or null text only shows a prompt.
 */
package com.lanberio.home.activity.user;

import android.text.TextUtils;

import com.lanberio.home.R;
import com.lanberio.home.activity.view.CustomDialog;
import com.lanberio.home.util.ToastUtil;

class InterestAddDialogConfirmListener implements CustomDialog.DialogButtonListener {
    final IntrestSelectActivity activity;

    InterestAddDialogConfirmListener(IntrestSelectActivity intrestselectactivity) {
        activity = intrestselectactivity;
    }

    @Override
    public boolean onClick(CustomDialog customdialog, int i) {
        String text = customdialog.getInputText();
        // TextUtils.isEmpty only rejects null or zero-length text, so whitespace-only input still
        // gets added.
        if (!TextUtils.isEmpty(text)) {
            activity.addInterest(text);
        } else {
            ToastUtil.showToast(activity, R.string.please_input_interest_lable);
        }
        return true;
    }
}
