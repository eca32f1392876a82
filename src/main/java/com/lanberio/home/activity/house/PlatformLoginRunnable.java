package com.lanberio.home.activity.house;

import android.os.Message;

/**
 * Runs the login call and posts the integer result to the handler as message 2.
 */
class PlatformLoginRunnable implements Runnable {
   final Activity3rdPlatformLogin loginActivity;
   final String account;
   final String password;
   final String token;

   PlatformLoginRunnable(Activity3rdPlatformLogin loginActivity, String account, String password, String token) {
      this.loginActivity = loginActivity;
      this.account = account;
      this.password = password;
      this.token = token;
   }

   @Override
   public void run() {
      int result = loginActivity.apiResult.importHouseList(account, password, token, loginActivity.loginType, loginActivity.imageUrl);
      // Sending the result through the handler moves its handling off this thread.
      Message.obtain(loginActivity.handler, 2, Integer.valueOf(result)).sendToTarget();
   }
}
