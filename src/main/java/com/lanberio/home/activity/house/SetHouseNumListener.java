/*
 * Count-change rules for the add-and-subtract control: both canDecrease and canIncrease return
 * false for every count, whatever the activity holds.
 */
package com.lanberio.home.activity.house;

import com.lanberio.home.common.AddAndSubView;

class SetHouseNumListener implements AddAndSubView.CountChangeListener{
    final ActivityHmSetHouseNum num;

    SetHouseNumListener(ActivityHmSetHouseNum activity) {
        super();
        num = activity;
    }

    @Override
    public boolean canDecrease(int i) {
        return false;
    }

    @Override
    public boolean canIncrease(int i) {
        return false;
    }
}
