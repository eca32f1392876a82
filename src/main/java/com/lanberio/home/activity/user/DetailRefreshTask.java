/*
 * Runnable that, when run, makes the detail fragment reload its houses through loadHouses.
 */
package com.lanberio.home.activity.user;

class DetailRefreshTask implements Runnable {
    final UserDetailFragment fragment;

    DetailRefreshTask(UserDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadHouses();
    }
}
