package com.lanberio.home.activity.house;

import android.view.View;

/**
 * Click listener that leaves the screen.
 */
class UnsubscribeClickThree
  implements View.OnClickListener
{
  final ActivityHmDetailUnsubscribe_ activity;
  
  UnsubscribeClickThree(ActivityHmDetailUnsubscribe_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    activity.onBackClick();
  }
}
