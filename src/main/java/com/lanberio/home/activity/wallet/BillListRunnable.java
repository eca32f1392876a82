/*
 * When run, hands the stored list and tag to the bill activity's superOnBillListLoaded, on
 * whichever thread runs it.
 */
package com.lanberio.home.activity.wallet;

import java.util.List;

class BillListRunnable
    implements Runnable
{

    final ActivityWalletBill_ activity;
    final List list;
    final String tag;

    BillListRunnable(ActivityWalletBill_ activity, List list, String tag) {
        this.activity = activity;
        this.list = list;
        this.tag = tag;
    }

    @Override
    public void run() {
        activity.superOnBillListLoaded(list, tag);
    }

}
