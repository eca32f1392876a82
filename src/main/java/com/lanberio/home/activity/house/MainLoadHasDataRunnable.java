/*
 * Sets the main activity's isPass flag from a copy-house list request made with arguments 0 and 1.
 */
package com.lanberio.home.activity.house;

import com.lanberio.home.api.HouseApi2;
import com.lanberio.home.bean.BeanHouseItem;

import java.util.List;

class MainLoadHasDataRunnable implements Runnable {
    final ActivityHmMain main;

    MainLoadHasDataRunnable(ActivityHmMain activity) {
        super();
        main = activity;
    }

    @Override
    public void run() {
        List<BeanHouseItem> list = (new HouseApi2()).getCopyHouseList(0, 1);
        // A null list, as after a failed request, and an empty list both give false.
        if (list != null && list.size() != 0)
            main.isPass = true;
        else
            main.isPass = false;
    }
}
