package com.lanberio.home.activity.house;

import android.view.View;

/**
 * Click listener that confirms the fine picked in the second panel.
 */
class UnsubscribeClickOne
  implements View.OnClickListener
{
  final ActivityHmDetailUnsubscribe_ activity;
  
  UnsubscribeClickOne(ActivityHmDetailUnsubscribe_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    activity.confirmLatterPick();
  }
}
