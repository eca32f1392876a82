/*
 * Runnable, posted with a delay by the fragment, that starts one status check.
 */
package com.lanberio.home.activity.order.payment;

class PaymentRefresher implements Runnable {
	final PaymentFragment fragment;
	PaymentRefresher(final PaymentFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void run() {
		fragment.checkPayment();
	}
}
