package com.lanberio.home.activity.house;

import android.view.View;

/**
 * Click listener that opens the day picker.
 */
class UnsubscribeClickFour
  implements View.OnClickListener
{
  final ActivityHmDetailUnsubscribe_ activity;
  
  UnsubscribeClickFour(ActivityHmDetailUnsubscribe_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    activity.showDayPicker();
  }
}
