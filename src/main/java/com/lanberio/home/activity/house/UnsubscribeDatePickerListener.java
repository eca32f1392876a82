package com.lanberio.home.activity.house;

import com.lanberio.home.activity.view.PickerView.ValueChangeListener;

/**
 * Copies each picked date value straight into the date text.
 */
class UnsubscribeDatePickerListener implements ValueChangeListener {
   final ActivityHmDetailUnsubscribe unsubscribeActivity;

   UnsubscribeDatePickerListener(ActivityHmDetailUnsubscribe unsubscribeActivity) {
      this.unsubscribeActivity = unsubscribeActivity;
   }

   @Override
   public void onValueChanged(String value) {
      unsubscribeActivity.dateText.setText(value);
   }
}
