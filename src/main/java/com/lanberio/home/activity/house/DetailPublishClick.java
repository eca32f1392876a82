/*
 * Hands each click, with its view, to the detail activity's onPublishClick and keeps no state
 * beyond that activity.
 */
package com.lanberio.home.activity.house;

import android.view.View;

class DetailPublishClick
  implements View.OnClickListener
{
  final ActivityHmDetail_ activity;
  
  DetailPublishClick(ActivityHmDetail_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    activity.onPublishClick(view);
  }
}
