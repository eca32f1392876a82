/*
 * Background task started by checkPayment. It loads the order with the current currency, then
 * sends a message to the fragment's handler so the UI reacts on that handler's thread.
 */
package com.lanberio.home.activity.order.payment;

import com.lanberio.home.util.CurrencyUtil;

class PaymentStatusChecker implements Runnable {
	final PaymentFragment fragment;
	PaymentStatusChecker(PaymentFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void run() {
		// 10086: 订单加载成功；10010: 加载失败
		if (fragment.payApi.loadOrderInfo(fragment.orderId, CurrencyUtil.getCurrency()))
			fragment.handler.obtainMessage(10086).sendToTarget();
		else
			fragment.handler.obtainMessage(10010).sendToTarget();
	}
}
