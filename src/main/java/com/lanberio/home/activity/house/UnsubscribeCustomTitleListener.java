/*
 * Title bar callbacks for the custom unsubscribe screen. Only the right text button acts: it
 * stores the typed policy in the house and starts a background save.
 */
package com.lanberio.home.activity.house;

import android.text.TextUtils;
import android.view.View;

import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseLayout;
import com.lanberio.home.util.TimeUtil;
import com.lanberio.home.util.ToastUtil;

class UnsubscribeCustomTitleListener implements BaseLayout.BaseLayoutCallback {
    final ActivityHmUnsubscribeCustom custom;

    UnsubscribeCustomTitleListener(ActivityHmUnsubscribeCustom activity) {
        super();
        custom = activity;
    }

    @Override
    public boolean onBackClick(View view) {
        return false;
    }

    @Override
    public void onClickRightImageButton(View view) {
    }

    @Override
    public void onClickRightTextButton(View view) {
        if (!TimeUtil.isFastClick(view)) {
            String string = custom.editText.getText().toString();
            // Null or zero-length text is refused with a toast, but text made only of spaces is
            // not empty and goes through.
            if (TextUtils.isEmpty(string)) {
                ToastUtil.showToast(custom, R.string.no_empty);
            } else {
                // Both fields are set before saveInBackground runs, so the save sees the new
                // policy.
                custom.house.customedPolicy = string;
                custom.house.isCustomedPolicy = 1;
                custom.saveInBackground();
            }
        }
    }

    @Override
    public void onReTry(View view) {
    }
}
