/*
 * Captures the flag, token and permissions for a later activity.requestZmxyPermissions call; the
 * token comes before the permissions here, the reverse of ZmxyAuthRunnable's constructor order.
 */
package com.lanberio.home.activity.me;

class ZmxyPermissionRunnable implements Runnable {
    final ActivityZmxyCertification_ activity;
    final boolean enabled;
    final String token;
    final String[] permissions;

    ZmxyPermissionRunnable(ActivityZmxyCertification_ activity, boolean enabled, String token, String[] permissions) {
        this.activity = activity;
        this.enabled = enabled;
        this.token = token;
        this.permissions = permissions;
    }

    @Override
    public void run() {
        activity.requestZmxyPermissions(enabled, token, permissions);
    }
}
