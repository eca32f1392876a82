/*
 * Forwards each click to the unsubscribe activity's showDayPicker; the view argument is ignored,
 * so one instance can serve any view.
 */
package com.lanberio.home.activity.house;

import android.view.View;

/**
 * Click listener that opens the day picker.
 */
class UnsubscribeDayPickerClick
  implements View.OnClickListener
{
  final ActivityHmDetailUnsubscribe_ activity;
  
  UnsubscribeDayPickerClick(ActivityHmDetailUnsubscribe_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    activity.showDayPicker();
  }
}
