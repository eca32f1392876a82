/*
 * Reports the outcome of a collect request on the UI thread. CollectRunnable posts it with the API
 * result, and it shows a success or failure toast against the collecting fragment's activity.
 */
package com.lanberio.home.activity.fragment;

import android.os.Message;

import com.lanberio.home.R;
import com.lanberio.home.activity.view.FragmentSwitcher;
import com.lanberio.home.util.ToastUtil;

class CollectResultRunnable implements Runnable {
    final CollectRunnable task;
    final boolean success;

    CollectResultRunnable(CollectRunnable task, boolean success) {
        this.task = task;
        this.success = success;
    }

    @Override
    public void run() {
        // On success, message 3 goes through the host activity, which must implement
        // FragmentSwitcher.
        if (this.success) {
            ((FragmentSwitcher) this.task.fragment.getActivity())
                    .onResult(2, 3, Message.obtain(null, 3));
            // The toast comes after onResult, so the host activity has handled message 3 before
            // success is shown.
            ToastUtil.showToast(this.task.fragment.getActivity(), R.string.collect_succ);
        } else {
            ToastUtil.showToast(this.task.fragment.getActivity(), R.string.collect_failed);
        }
    }
}
