package com.lanberio.home.activity.house;

import android.view.View;

/**
 * Click listener that selects the fifth unsubscribe reason on the activity.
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
    activity.chooseReasonFive();
  }
}
