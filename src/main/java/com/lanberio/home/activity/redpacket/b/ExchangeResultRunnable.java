/*
 * Carries a finished exchange back to the UI thread: given the result flag and the CouponApi that
 * produced it, it reads that api's error message and passes both to the dialog's onExchangeResult.
 */
package com.lanberio.home.activity.redpacket.b;

import com.lanberio.home.api.CouponApi;

class ExchangeResultRunnable implements Runnable {
  final ExchangeRunnable exchangeRunnable;
  
  final CouponApi couponApi;
  final boolean success;
  
  ExchangeResultRunnable(ExchangeRunnable exchangeRunnable, boolean success, CouponApi couponApi) {
    this.exchangeRunnable = exchangeRunnable;
    this.success = success;
    this.couponApi = couponApi;
  }
  
  public void run() {
    this.exchangeRunnable.dialog.onExchangeResult(this.success, this.couponApi.getErrorMessage());
  }
}
