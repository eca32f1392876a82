package com.lanberio.home.activity.house;

import android.view.View;

/**
 * Click listener that forwards the clicked view to the delete handler.
 */
class DetailClickTenth
  implements View.OnClickListener
{
  final ActivityHmDetail_ activity;
  
  DetailClickTenth(ActivityHmDetail_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    activity.onDeleteClick(view);
  }
}
