package com.lanberio.home.activity.house;

import android.view.View;

/**
 * Click listener that selects the fourth unsubscribe reason on the activity.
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
    activity.chooseReasonFour();
  }
}
