/*
 * When run, calls accessShowFailure on the unsubscribe activity and carries no data.
 */
package com.lanberio.home.activity.house;

class UnsubscribeShowFailureRunnable
  implements Runnable
{
  final ActivityHmDetailUnsubscribe_ activity;
  
  UnsubscribeShowFailureRunnable(ActivityHmDetailUnsubscribe_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    ActivityHmDetailUnsubscribe_.accessShowFailure(activity);
  }
}
