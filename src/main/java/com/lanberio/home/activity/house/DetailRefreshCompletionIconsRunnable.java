/*
 * When run, asks the detail activity to refresh its completion icons through
 * accessRefreshCompletionIcons, carrying no data of its own.
 */
package com.lanberio.home.activity.house;

class DetailRefreshCompletionIconsRunnable
  implements Runnable
{
  final ActivityHmDetail_ activity;
  
  DetailRefreshCompletionIconsRunnable(ActivityHmDetail_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    ActivityHmDetail_.accessRefreshCompletionIcons(activity);
  }
}
