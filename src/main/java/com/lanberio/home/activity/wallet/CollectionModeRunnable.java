/*
 * Posted by ActivityWalletWithdraw_.showCollectionInfo to the main handler; it runs the parent's
 * showCollectionInfo with the stored flag.
 */
package com.lanberio.home.activity.wallet;

class CollectionModeRunnable
    implements Runnable
{

    final ActivityWalletWithdraw_ activity;
    final boolean refresh;

    CollectionModeRunnable(ActivityWalletWithdraw_ activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        activity.superShowCollectionInfo(refresh);
    }

}
