package com.lanberio.home.activity.house;

import com.lanberio.home.activity.view.PickerView.ValueChangeListener;

/**
 * Copies each picked day value straight into the day text.
 */
class UnsubscribeDatePickerListener implements ValueChangeListener {
   final ActivityHmDetailUnsubscribe unsubscribeActivity;

   UnsubscribeDatePickerListener(ActivityHmDetailUnsubscribe unsubscribeActivity) {
      this.unsubscribeActivity = unsubscribeActivity;
   }

   @Override
   public void onSelect(String value) {
      unsubscribeActivity.unsubscribeDayView.setText(value);
   }
}
