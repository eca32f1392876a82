/*
 * Background half of a code exchange: creates a CouponApi, checks the dialog's current code with
 * it, then posts an ExchangeResultRunnable to the activity's UI thread.
 */
package com.lanberio.home.activity.redpacket.b;

import com.lanberio.home.api.CouponApi;

class ExchangeRunnable implements Runnable {
  final RedPacketDialog dialog;
  
  ExchangeRunnable(RedPacketDialog dialog) {
    this.dialog = dialog;
  }
  
  public void run() {
    CouponApi couponApi = new CouponApi();
    boolean success = couponApi.checkCouponCode(this.dialog.code);
    this.dialog.activity.runOnUiThread(new ExchangeResultRunnable(this, success, couponApi));
  }
}
