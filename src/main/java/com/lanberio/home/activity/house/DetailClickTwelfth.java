/*
 * Hands each click, with its view, to the detail activity's onEditPriceClick and keeps no state
 * beyond that activity.
 */
package com.lanberio.home.activity.house;

import android.view.View;

class DetailClickTwelfth
  implements View.OnClickListener
{
  final ActivityHmDetail_ activity;
  
  DetailClickTwelfth(ActivityHmDetail_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    activity.onEditPriceClick(view);
  }
}
