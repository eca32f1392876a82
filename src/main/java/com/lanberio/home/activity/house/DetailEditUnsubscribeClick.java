/*
 * Hands each click, with its view, to the detail activity's onEditUnsubscribeClick and keeps no
 * state beyond that activity.
 */
package com.lanberio.home.activity.house;

import android.view.View;

class DetailEditUnsubscribeClick
  implements View.OnClickListener
{
  final ActivityHmDetail_ activity;
  
  DetailEditUnsubscribeClick(ActivityHmDetail_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    activity.onEditUnsubscribeClick(view);
  }
}
