package com.lanberio.home.activity.house;

import android.view.View;

/**
 * Click listener that forwards the clicked view to the title editor.
 */
class DetailClickFirst
  implements View.OnClickListener
{
  final ActivityHmDetail_ activity;
  
  DetailClickFirst(ActivityHmDetail_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    activity.onEditTitleClick(view);
  }
}
