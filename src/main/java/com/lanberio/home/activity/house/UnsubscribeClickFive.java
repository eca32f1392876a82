package com.lanberio.home.activity.house;

import android.view.View;

/**
 * Click listener that opens the fine picker.
 */
class UnsubscribeClickFive
  implements View.OnClickListener
{
  final ActivityHmDetailUnsubscribe_ activity;
  
  UnsubscribeClickFive(ActivityHmDetailUnsubscribe_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    activity.showLatterPicker();
  }
}
