/*
 * When run, passes the stored JSON result and its tag to the bill detail activity's
 * superOnDetailLoaded, on whichever thread runs it.
 */
package com.lanberio.home.activity.wallet;

import org.json.JSONObject;

class BillDetailRunnable
    implements Runnable
{

    final ActivityWalletBillDetail_ activity;
    final JSONObject json;
    final String tag;

    BillDetailRunnable(ActivityWalletBillDetail_ activity, JSONObject json, String tag) {
        this.activity = activity;
        this.json = json;
        this.tag = tag;
    }

    @Override
    public void run() {
        activity.superOnDetailLoaded(json, tag);
    }

}
