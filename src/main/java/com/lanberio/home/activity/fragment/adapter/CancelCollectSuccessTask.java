/*
 * Applies a successful un-collect on the UI thread. It signals the hosting FragmentSwitcher, shows
 * a toast, reports false and the house id to the adapter's optional CollectListener, and removes
 * the id from AccountManager. It then unticks the box if the box still shows this row.
 */
package com.lanberio.home.activity.fragment.adapter;

import android.os.Message;

import com.lanberio.home.R;
import com.lanberio.home.state.AccountManager;
import com.lanberio.home.util.ToastUtil;

class CancelCollectSuccessTask implements Runnable {
    final HouseListAdapter.CollectClickListener listener;

    CancelCollectSuccessTask(HouseListAdapter.CollectClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.adapter.host != null) {
            // The host gets the same onResult arguments as in CollectSuccessTask, so adding and
            // removing a favourite send it the same signal.
            listener.adapter.host.onResult(2, 3, Message.obtain(null, 3));
        }
        ToastUtil.showToast(listener.adapter.context, R.string.cancel_collect_succ);
        if (listener.adapter.collectListener != null) {
            listener.adapter.collectListener.onCollectChanged(false, listener.house._id);
        }
        AccountManager.getInstance().removeCollect(listener.house._id);
        listener.refreshChecked(false);
    }
}
