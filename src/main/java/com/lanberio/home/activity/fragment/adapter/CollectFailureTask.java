/*
 * Runs on the UI thread after an add-collect request fails: it shows the failure toast and unticks
 * the box that the click had ticked.
 */
package com.lanberio.home.activity.fragment.adapter;

import com.lanberio.home.R;
import com.lanberio.home.util.ToastUtil;

class CollectFailureTask implements Runnable {
    final HouseListAdapter.CollectClickListener listener;

    CollectFailureTask(HouseListAdapter.CollectClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ToastUtil.showToast(listener.adapter.context, R.string.collect_failed);
        listener.refreshChecked(false);
    }
}
