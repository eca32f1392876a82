package com.lanberio.home.activity.house;

import android.view.View;

/**
 * Click listener that confirms the fine picked in the second panel.
 */
class UnsubscribeConfirmLatterClick
  implements View.OnClickListener
{
  final ActivityHmDetailUnsubscribe_ activity;
  
  UnsubscribeConfirmLatterClick(ActivityHmDetailUnsubscribe_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    activity.confirmLatterPick();
  }
}
