package com.lanberio.home.activity.house;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Handles message 1 (captcha image ready) and message 2 (login result, an Integer in obj).
 */
class PlatformLoginHandler extends Handler {
   final Activity3rdPlatformLogin loginActivity;

   PlatformLoginHandler(Activity3rdPlatformLogin login) {
      super();
      this.loginActivity = login;
   }

   @Override
   public void handleMessage(Message message) {
      switch(message.what) {
      case 1:
         // With no image URL, shows the error view and hides the loading view and the image.
         if(loginActivity.imageUrl == null) {
            loginActivity.veryCodeLoading.setVisibility(View.GONE);
            loginActivity.veryCodeError.setVisibility(View.VISIBLE);
            loginActivity.veryCodeImage.setVisibility(View.GONE);
         } else {
            loginActivity.loadVeryCodeImage();
         }
         break;
      case 2:
         loginActivity.handleLoginResult((Integer)message.obj);
         break;
      // Any other message code is ignored.
      default:
         break;
      }

   }
}
