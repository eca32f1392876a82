package com.lanberio.home.activity.house;

/**
 * Posts the unsubscribe failure handling back to the activity.
 */
class UnsubscribeRunnableTwo
  implements Runnable
{
  final ActivityHmDetailUnsubscribe_ activity;
  
  UnsubscribeRunnableTwo(ActivityHmDetailUnsubscribe_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    ActivityHmDetailUnsubscribe_.accessShowFailure(activity);
  }
}
