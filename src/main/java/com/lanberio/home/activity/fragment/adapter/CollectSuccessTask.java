/*
 * Applies a successful collect on the UI thread. It signals the host, reports true and the house
 * id to the optional CollectListener, and records the id in AccountManager. It then shows a toast
 * and ticks the box if the box still shows this row.
 */
package com.lanberio.home.activity.fragment.adapter;

import android.os.Message;

import com.lanberio.home.R;
import com.lanberio.home.state.AccountManager;
import com.lanberio.home.util.ToastUtil;

class CollectSuccessTask implements Runnable {
    final HouseListAdapter.CollectClickListener listener;

    CollectSuccessTask(HouseListAdapter.CollectClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.adapter.host != null) {
            listener.adapter.host.onResult(2, 3, Message.obtain(null, 3));
        }
        if (listener.adapter.collectListener != null) {
            listener.adapter.collectListener.onCollectChanged(true, listener.house._id);
        }
        // getView later reads this AccountManager state, which overrides the item's own flag when
        // the row is redrawn.
        AccountManager.getInstance().addCollect(listener.house._id);
        ToastUtil.showToast(listener.adapter.context, R.string.collect_succ);
        listener.refreshChecked(true);
    }
}
