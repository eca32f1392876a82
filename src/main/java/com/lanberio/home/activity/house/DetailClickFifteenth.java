/*
 * Hands each click, with its view, to the detail activity's onEditLocationClick and keeps no state
 * beyond that activity.
 */
package com.lanberio.home.activity.house;

import android.view.View;

class DetailClickFifteenth
  implements View.OnClickListener
{
  final ActivityHmDetail_ activity;
  
  DetailClickFifteenth(ActivityHmDetail_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    activity.onEditLocationClick(view);
  }
}
