/*
 * Routes a click to the detail activity's onCancelPublishClick, passing the clicked view through
 * unchanged; it keeps no other state.
 */
package com.lanberio.home.activity.house;

import android.view.View;

class DetailCancelPublishClick
  implements View.OnClickListener
{
  final ActivityHmDetail_ activity;
  
  DetailCancelPublishClick(ActivityHmDetail_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    activity.onCancelPublishClick(view);
  }
}
