/*
 * Forwards each click to the unsubscribe activity's save, ignoring the clicked view and holding
 * only that activity reference.
 */
package com.lanberio.home.activity.house;

import android.view.View;

/**
 * Click listener that saves the picked terms.
 */
class UnsubscribeSaveClick
  implements View.OnClickListener
{
  final ActivityHmDetailUnsubscribe_ activity;
  
  UnsubscribeSaveClick(ActivityHmDetailUnsubscribe_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    activity.save();
  }
}
