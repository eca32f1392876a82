/*
 * When run, calls accessShowSuccess on the unsubscribe activity and carries no data.
 */
package com.lanberio.home.activity.house;

class UnsubscribeShowSuccessRunnable
  implements Runnable
{
  final ActivityHmDetailUnsubscribe_ activity;
  
  UnsubscribeShowSuccessRunnable(ActivityHmDetailUnsubscribe_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    ActivityHmDetailUnsubscribe_.accessShowSuccess(activity);
  }
}
