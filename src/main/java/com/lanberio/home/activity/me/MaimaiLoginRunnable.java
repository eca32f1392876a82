/*
 * Holds the enabled flag so that a later run() can pass it, with the activity, to
 * MaimaiLoginActivity_.callSuperOnBindResult.
 */
package com.lanberio.home.activity.me;

class MaimaiLoginRunnable implements Runnable {
    final MaimaiLoginActivity_ activity;
    final boolean enabled;

    MaimaiLoginRunnable(MaimaiLoginActivity_ activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        MaimaiLoginActivity_.callSuperOnBindResult(activity, enabled);
    }
}
