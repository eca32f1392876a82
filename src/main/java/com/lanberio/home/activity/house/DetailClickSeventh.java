package com.lanberio.home.activity.house;

import android.view.View;

/**
 * Click listener that forwards the clicked view to cancel publishing.
 */
class DetailClickSeventh
  implements View.OnClickListener
{
  final ActivityHmDetail_ activity;
  
  DetailClickSeventh(ActivityHmDetail_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    activity.onCancelPublishClick(view);
  }
}
