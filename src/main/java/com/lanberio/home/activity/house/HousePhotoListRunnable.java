/*
 * Runnable that hands its stored flag and list, unchanged, to the static accessOnUploadResult
 * together with the photo activity when it runs.
 */
package com.lanberio.home.activity.house;

import java.util.List;

class HousePhotoListRunnable implements Runnable {
    final ActivityHmHousePhoto_ photo;
    final boolean flag;
    final List list;

    HousePhotoListRunnable(ActivityHmHousePhoto_ activity, boolean flag, List list) {
        super();
        photo = activity;
        this.flag = flag;
        this.list = list;
    }

    @Override
    public void run() {
        ActivityHmHousePhoto_.accessOnUploadResult(photo, flag, list);
    }
}
