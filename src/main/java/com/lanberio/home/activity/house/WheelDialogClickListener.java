/*
 * Closes the wheel dialog. Cancel returns RESULT_CANCELED, and sure returns RESULT_OK with the
 * selected index and item when items exist.
 */
package com.lanberio.home.activity.house;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class WheelDialogClickListener implements View.OnClickListener{
    final WheelDialog dialog;
    WheelDialogClickListener(WheelDialog dialog) {
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        if (v == dialog.cancelView) {
            dialog.setResult(Activity.RESULT_CANCELED);
            dialog.finish();
        }else if (v==dialog.sureView && dialog.items != null && dialog.items.size() != 0) {
            Intent intent = new Intent();
            intent.putExtra("index", dialog.selectedIndex);
            intent.putExtra("item", dialog.items.get(dialog.selectedIndex));
            dialog.setResult(Activity.RESULT_OK, intent);
            dialog.finish();
        }
    }
}
