/*
 * Reloads the user detail in order: comments load only after loadUser succeeds, and houses load
 * only when role is nonzero.
 */
package com.lanberio.home.activity.user;

class UserDetailRefreshRunnable implements Runnable {
    final UserDetailFragment fragment;

    UserDetailRefreshRunnable(UserDetailFragment userdetailfragment) {
        fragment = userdetailfragment;
    }

    @Override
    public void run() {
        if (fragment.loadUser()) {
            fragment.loadComments();
            if (fragment.role != 0) {
                fragment.loadHouses();
            }
        }
    }
}
