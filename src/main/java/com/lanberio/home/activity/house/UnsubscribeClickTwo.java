package com.lanberio.home.activity.house;

import android.view.View;

/**
 * Click listener that saves the picked terms.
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
    activity.save();
  }
}
