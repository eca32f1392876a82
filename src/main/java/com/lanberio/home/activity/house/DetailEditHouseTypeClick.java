/*
 * Hands each click, with its view, to the detail activity's onEditHouseTypeClick and keeps no
 * state beyond that activity.
 */
package com.lanberio.home.activity.house;

import android.view.View;

class DetailEditHouseTypeClick
  implements View.OnClickListener
{
  final ActivityHmDetail_ activity;
  
  DetailEditHouseTypeClick(ActivityHmDetail_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    activity.onEditHouseTypeClick(view);
  }
}
