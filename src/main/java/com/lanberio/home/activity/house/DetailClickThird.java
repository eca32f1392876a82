package com.lanberio.home.activity.house;

import android.view.View;

/**
 * Click listener that forwards the clicked view to the about editor.
 */
class DetailClickThird
  implements View.OnClickListener
{
  final ActivityHmDetail_ activity;
  
  DetailClickThird(ActivityHmDetail_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    activity.onEditAboutClick(view);
  }
}
