/*
 * Holds a boolean and, when run, passes it to the unsubscribe activity's
 * accessUpdateUnsubscribeState.
 */
package com.lanberio.home.activity.house;

class UnsubscribeFlagRunnable
  implements Runnable
{
  final ActivityHmDetailUnsubscribe_ activity;
  final boolean flag;
  
  UnsubscribeFlagRunnable(ActivityHmDetailUnsubscribe_ activity, boolean flag)
  {
    this.activity = activity;
    this.flag = flag;
  }
  
  @Override
  public void run()
  {
    ActivityHmDetailUnsubscribe_.accessUpdateUnsubscribeState(activity, flag);
  }
}
