/*
 * Forwards each click to the unsubscribe activity's showLatterPicker; the view argument is
 * ignored, so one instance can serve any view.
 */
package com.lanberio.home.activity.house;

import android.view.View;

/**
 * Click listener that opens the fine picker.
 */
class UnsubscribeLatterPickerClick
  implements View.OnClickListener
{
  final ActivityHmDetailUnsubscribe_ activity;
  
  UnsubscribeLatterPickerClick(ActivityHmDetailUnsubscribe_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    activity.showLatterPicker();
  }
}
