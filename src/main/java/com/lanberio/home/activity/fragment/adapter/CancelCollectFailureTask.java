/*
 * Runs on the UI thread after an un-collect request fails: it shows the failure toast and ticks
 * the favourite box again, because the house stays collected.
 */
package com.lanberio.home.activity.fragment.adapter;

import com.lanberio.home.R;
import com.lanberio.home.util.ToastUtil;

class CancelCollectFailureTask implements Runnable {

    final HouseListAdapter.CollectClickListener listener;

    CancelCollectFailureTask(HouseListAdapter.CollectClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ToastUtil.showToast(listener.adapter.context, R.string.cancel_collect_failed);
        listener.refreshChecked(true);
    }
}
