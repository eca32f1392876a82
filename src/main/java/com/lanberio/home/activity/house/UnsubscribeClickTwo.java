package com.lanberio.home.activity.house;

import android.view.View;

/**
 * Click listener that selects the second unsubscribe reason on the activity.
 */
class UnsubscribeClickTwo
  implements View.OnClickListener
{
  final ActivityHmDetailUnsubscribe_ activity;
  
  UnsubscribeClickTwo(ActivityHmDetailUnsubscribe_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    activity.chooseReasonTwo();
  }
}
