/*
 * Forwards each click to the unsubscribe activity's onBackClick, ignoring the clicked view and
 * holding only that activity reference.
 */
package com.lanberio.home.activity.house;

import android.view.View;

/**
 * Click listener that leaves the screen.
 */
class UnsubscribeBackClick
  implements View.OnClickListener
{
  final ActivityHmDetailUnsubscribe_ activity;
  
  UnsubscribeBackClick(ActivityHmDetailUnsubscribe_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    activity.onBackClick();
  }
}
