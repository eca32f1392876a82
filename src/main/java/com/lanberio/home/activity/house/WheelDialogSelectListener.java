/*
 * Stores each wheel selection in dialog.selectedIndex, which WheelDialogClickListener reads when
 * sure is tapped.
 */
package com.lanberio.home.activity.house;

import com.lanberio.home.common.wheelView.WheelSelectListener;

class WheelDialogSelectListener implements WheelSelectListener {
    final WheelDialog dialog;

    WheelDialogSelectListener(WheelDialog dialog) {
        this.dialog=dialog;
    }

    @Override
    public void onSelected(int index) {
        dialog.selectedIndex = index;
    }
}
