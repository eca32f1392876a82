/*
 * Hands each click, with its view, to the detail activity's onEditAboutClick and keeps no state
 * beyond that activity.
 */
package com.lanberio.home.activity.house;

import android.view.View;

class DetailEditAboutClick
  implements View.OnClickListener
{
  final ActivityHmDetail_ activity;
  
  DetailEditAboutClick(ActivityHmDetail_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    activity.onEditAboutClick(view);
  }
}
