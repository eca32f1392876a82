/*
 * Packages a boolean and a message into a Runnable that calls ActivityFeedBackText_.access$4800
 * with them when run, so the call can be posted for later.
 */
package com.lanberio.home.activity.me;

class FeedBackSaveRunnable implements Runnable {
    final ActivityFeedBackText_ activity;
    final boolean flag;
    final String message;

    FeedBackSaveRunnable(ActivityFeedBackText_ activity, boolean flag, String message) {
        super();
        this.activity = activity;
        this.flag = flag;
        this.message = message;
    }

    @Override
    public void run() {
        ActivityFeedBackText_.access$4800(this.activity, this.flag, this.message);
    }
}
