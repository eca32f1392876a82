package com.lanberio.home.activity.house;

import android.view.View;

/**
 * Click listener that forwards the clicked view to the publish handler.
 */
class DetailClickEighth
  implements View.OnClickListener
{
  final ActivityHmDetail_ activity;
  
  DetailClickEighth(ActivityHmDetail_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    activity.onPublishClick(view);
  }
}
