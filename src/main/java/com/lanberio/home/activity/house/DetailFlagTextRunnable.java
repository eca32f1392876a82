/*
 * Holds a boolean outcome and a text fixed at construction and, when run, delivers both to the
 * detail activity through accessOnPublishResult.
 */
package com.lanberio.home.activity.house;

class DetailFlagTextRunnable
  implements Runnable
{
  final ActivityHmDetail_ activity;
  final boolean flag;
  final String text;
  
  DetailFlagTextRunnable(ActivityHmDetail_ activity, boolean flag, String text)
  {
    this.activity = activity;
    this.flag = flag;
    this.text = text;
  }
  
  @Override
  public void run()
  {
    ActivityHmDetail_.accessOnPublishResult(activity, flag, text);
  }
}
