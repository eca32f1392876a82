/*
 * Runnable that starts the panel's animator when run, so the start can be posted to a queue.
 */
package com.lanberio.home.activity.me.zmxy;

class PanelStartRunnable implements Runnable {

    final SesameCreditPanel panel;

    PanelStartRunnable(SesameCreditPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        panel.animator.start();
    }
}
