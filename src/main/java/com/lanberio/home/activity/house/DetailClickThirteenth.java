/*
 * Hands each click, with its view, to the detail activity's onEditSummaryClick and keeps no state
 * beyond that activity.
 */
package com.lanberio.home.activity.house;

import android.view.View;

class DetailClickThirteenth
  implements View.OnClickListener
{
  final ActivityHmDetail_ activity;
  
  DetailClickThirteenth(ActivityHmDetail_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    activity.onEditSummaryClick(view);
  }
}
