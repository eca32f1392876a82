/*
 * Retry action for the network error dialog. It hides the error, shows the loading dialog again
 * and checks the payment straight away, without the 2 second delay used on first load.
 */
package com.lanberio.home.activity.order.payment;

import com.lanberio.home.R;
import com.lanberio.home.fragment.LoadErrorFragment;
import com.lanberio.home.util.DialogManager;

class RetryErrorListener implements LoadErrorFragment.ErrorRetryListener {
	final PaymentFragment fragment;

	RetryErrorListener(PaymentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRetry() {
		// Does nothing once the fragment is detached.
		if (fragment.isAdded()) {
			DialogManager.hideFragment(fragment.errorDialog, fragment.getChildFragmentManager());
			fragment.loadingDialog = DialogManager.showDialogFragment(fragment.loadingDialog, fragment.getChildFragmentManager(), R.id.frameLayout);
			fragment.checkPayment();
		}
	}
}
