/*
 * Runnable that passes its stored flag, together with the photo activity, to the static
 * accessFinishWithResult when it runs.
 */
package com.lanberio.home.activity.house;

class HousePhotoFlagRunnable implements Runnable {
    final ActivityHmHousePhoto_ photo;
    final boolean flag;

    HousePhotoFlagRunnable(ActivityHmHousePhoto_ activity, boolean flag) {
        super();
        photo = activity;
        this.flag = flag;
    }

    @Override
    public void run() {
        ActivityHmHousePhoto_.accessFinishWithResult(photo, flag);
    }
}
