/*
 * Holds one boolean outcome and, when run, delivers it to the detail activity through
 * accessOnDeleteResult.
 */
package com.lanberio.home.activity.house;

class DetailFlagRunnable
  implements Runnable
{
  final ActivityHmDetail_ activity;
  final boolean flag;
  
  DetailFlagRunnable(ActivityHmDetail_ activity, boolean flag)
  {
    this.activity = activity;
    this.flag = flag;
  }
  
  @Override
  public void run()
  {
    ActivityHmDetail_.accessOnDeleteResult(activity, flag);
  }
}
