/*
 * Closes the dialog when run, allowing state loss so it won't throw after the host has saved its
 * state.
 */
package com.lanberio.home.activity.order.fragment;

class CopyResultDismisser implements Runnable {
    final CopyResultFragment fragment;

    CopyResultDismisser(CopyResultFragment result) {
        this.fragment = result;
    }

    @Override
    public void run() {
        fragment.dismissAllowingStateLoss();
    }
}
