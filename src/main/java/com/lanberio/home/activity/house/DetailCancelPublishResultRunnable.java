/*
 * Captures a boolean outcome and a text so that run can later hand both to the detail activity
 * through accessOnCancelPublishResult, in that order.
 */
package com.lanberio.home.activity.house;

class DetailCancelPublishResultRunnable
  implements Runnable
{
  final ActivityHmDetail_ activity;
  final boolean flag;
  final String text;
  
  DetailCancelPublishResultRunnable(ActivityHmDetail_ activity, boolean flag, String text)
  {
    this.activity = activity;
    this.flag = flag;
    this.text = text;
  }
  
  @Override
  public void run()
  {
    ActivityHmDetail_.accessOnCancelPublishResult(activity, flag, text);
  }
}
