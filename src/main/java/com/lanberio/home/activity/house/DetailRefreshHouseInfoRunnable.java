/*
 * When run, asks the detail activity to refresh its house info through accessRefreshHouseInfo,
 * carrying no data.
 */
package com.lanberio.home.activity.house;

class DetailRefreshHouseInfoRunnable
  implements Runnable
{
  final ActivityHmDetail_ activity;
  
  DetailRefreshHouseInfoRunnable(ActivityHmDetail_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    ActivityHmDetail_.accessRefreshHouseInfo(activity);
  }
}
