package com.lanberio.home.activity.house;

import com.lanberio.home.activity.view.PickerView.ValueChangeListener;

/**
 * Copies each picked reason value straight into the reason text field.
 */
class UnsubscribeReasonPickerListener implements ValueChangeListener {
   final ActivityHmDetailUnsubscribe unsubscribeActivity;

   UnsubscribeReasonPickerListener(ActivityHmDetailUnsubscribe unsubscribeActivity) {
      this.unsubscribeActivity = unsubscribeActivity;
   }

   @Override
   public void onValueChanged(String value) {
      unsubscribeActivity.reasonText.setText(value);
   }
}
