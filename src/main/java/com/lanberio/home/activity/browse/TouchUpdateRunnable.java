/*
 * Runnable that calls see_updateButtonVisible with its captured flag and text on the held
 * ActivityBrowseTouch_ when run.
 */
package com.lanberio.home.activity.browse;

class TouchUpdateRunnable implements Runnable {

    final ActivityBrowseTouch_ touch;
    final boolean flag;
    final String text;

    TouchUpdateRunnable(ActivityBrowseTouch_ touch, boolean flag, String text) {
        this.touch = touch;
        this.flag = flag;
        this.text = text;
    }

    @Override
    public void run() {
        touch.see_updateButtonVisible(flag, text);
    }
}
