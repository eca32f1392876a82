package com.lanberio.home.activity.house;

import android.view.View;

/**
 * Click listener that selects the first unsubscribe reason on the activity.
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
    activity.chooseReasonOne();
  }
}
