/*
 * Receives results of the background order check on the fragment's handler thread and turns them
 * into UI: either an error dialog with retry, or the success or failure view.
 */
package com.lanberio.home.activity.order.payment;

import android.os.Handler;
import android.os.Message;

import com.lanberio.home.R;
import com.lanberio.home.util.DialogManager;

class PaymentHandler extends Handler {
	final PaymentFragment fragment;

	PaymentHandler(final PaymentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void dispatchMessage(final Message msg) {
		// Runnables posted to this handler also pass through here, so when the delayed
		// PaymentRefresher runs, the loading dialog is hidden too, and its what of 0 matches no
		// case.
		super.dispatchMessage(msg);

		// Results that arrive after the fragment is detached are dropped.
		if (fragment.isAdded()) {
			DialogManager.hideFragment(fragment.loadingDialog, fragment.getChildFragmentManager());

			switch (msg.what) {
				case 10010:
					fragment.errorDialog = DialogManager.showErrorFragment(fragment.errorDialog, fragment.getChildFragmentManager(), R.id.frameLayout,
							fragment.getResources().getString(R.string.network_err), false, fragment.retryListener);
					break;
				case 10086:
					// 订单状态为6时显示支付成功
					if (fragment.payApi.order.status == 6)
						fragment.showSuccess();
					else
						fragment.showFailure();
					break;
			}
		}
	}
}
