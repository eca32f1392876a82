/*
 * Holds an int index and, when run, passes it unchanged to the detail activity's
 * accessUpdatePublishButton.
 */
package com.lanberio.home.activity.house;

class DetailIndexRunnable
  implements Runnable
{
  final ActivityHmDetail_ activity;
  final int index;
  
  DetailIndexRunnable(ActivityHmDetail_ activity, int index)
  {
    this.activity = activity;
    this.index = index;
  }
  
  @Override
  public void run()
  {
    ActivityHmDetail_.accessUpdatePublishButton(activity, index);
  }
}
