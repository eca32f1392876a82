package com.lanberio.home.activity.house;

/**
 * Posts the unsubscribe success handling back to the activity.
 */
class UnsubscribeRunnableOne
  implements Runnable
{
  final ActivityHmDetailUnsubscribe_ activity;
  
  UnsubscribeRunnableOne(ActivityHmDetailUnsubscribe_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    ActivityHmDetailUnsubscribe_.accessShowSuccess(activity);
  }
}
