/*
 * Hands each click, with its view, to the detail activity's onDeleteClick and keeps no state
 * beyond that activity.
 */
package com.lanberio.home.activity.house;

import android.view.View;

class DetailDeleteClick
  implements View.OnClickListener
{
  final ActivityHmDetail_ activity;
  
  DetailDeleteClick(ActivityHmDetail_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    activity.onDeleteClick(view);
  }
}
