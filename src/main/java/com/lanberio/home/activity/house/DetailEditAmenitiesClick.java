/*
 * Hands each click, with its view, to the detail activity's onEditAmenitiesClick and keeps no
 * state beyond that activity.
 */
package com.lanberio.home.activity.house;

import android.view.View;

class DetailEditAmenitiesClick
  implements View.OnClickListener
{
  final ActivityHmDetail_ activity;
  
  DetailEditAmenitiesClick(ActivityHmDetail_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    activity.onEditAmenitiesClick(view);
  }
}
