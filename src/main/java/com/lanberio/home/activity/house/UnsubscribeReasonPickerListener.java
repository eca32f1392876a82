package com.lanberio.home.activity.house;

import com.lanberio.home.activity.view.PickerView.ValueChangeListener;

/**
 * Copies each picked fine value straight into the fine text.
 */
class UnsubscribeReasonPickerListener implements ValueChangeListener {
   final ActivityHmDetailUnsubscribe unsubscribeActivity;

   UnsubscribeReasonPickerListener(ActivityHmDetailUnsubscribe unsubscribeActivity) {
      this.unsubscribeActivity = unsubscribeActivity;
   }

   @Override
   public void onSelect(String value) {
      unsubscribeActivity.unsubscribeLatterView.setText(value);
   }
}
