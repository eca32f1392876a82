/*
 * Hands each click, with its view, to the detail activity's onEditTitleClick and keeps no state
 * beyond that activity.
 */
package com.lanberio.home.activity.house;

import android.view.View;

class DetailEditTitleClick
  implements View.OnClickListener
{
  final ActivityHmDetail_ activity;
  
  DetailEditTitleClick(ActivityHmDetail_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    activity.onEditTitleClick(view);
  }
}
