/*
 * Captures the enabled flag, the permissions array and the token so that run() can later call
 * activity.startZmxyAuth with them, in that order.
 */
package com.lanberio.home.activity.me;

class ZmxyAuthRunnable implements Runnable {
    final ActivityZmxyCertification_ activity;
    final boolean enabled;
    final String[] permissions;
    final String token;

    ZmxyAuthRunnable(ActivityZmxyCertification_ activity, boolean enabled, String[] permissions, String token) {
        this.activity = activity;
        this.enabled = enabled;
        this.permissions = permissions;
        this.token = token;
    }

    @Override
    public void run() {
        activity.startZmxyAuth(enabled, permissions, token);
    }
}
