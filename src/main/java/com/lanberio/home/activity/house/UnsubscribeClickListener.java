package com.lanberio.home.activity.house;

import android.view.View;

/**
 * Calls submit on the unsubscribe activity when the view is clicked.
 */
class UnsubscribeClickListener implements View.OnClickListener {
   final ActivityHmDetailUnsubscribe_ unsubscribeActivity;

   UnsubscribeClickListener(ActivityHmDetailUnsubscribe_ unsubscribeActivity) {
      this.unsubscribeActivity = unsubscribeActivity;
   }

   @Override
   public void onClick(View view) {
      unsubscribeActivity.submit();
   }
}
