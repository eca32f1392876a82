/*
 * Performs the collect or un-collect API call and hands the boolean outcome back to the
 * CollectClickListener. The listener then posts the matching success or failure task to the UI
 * thread.
 */
package com.lanberio.home.activity.fragment.adapter;

import com.lanberio.home.AppConfig;
import com.lanberio.home.api.HouseApi;

class CollectRequestTask implements Runnable {

    final HouseListAdapter.CollectClickListener listener;

    final boolean collect;
    /**
     * postCollect fills this field with the house id, not a list position.
     */
    final int position;

    CollectRequestTask(HouseListAdapter.CollectClickListener listener, boolean collect, int position) {
        this.listener = listener;
        this.collect = collect;
        this.position = position;
    }

    @Override
    public void run() {
        HouseApi api = new HouseApi(6);
        if (collect) {
            boolean res = api.addCollect(AppConfig.currentUser._id, position);
            listener.onCollectResult(res);
        } else {
            // The cancel call takes an array of ids; this sends a one-element array.
            boolean res = api.cancelCollect(AppConfig.currentUser._id, new int[]{position});
            listener.onCancelResult(res);
        }
    }

}
