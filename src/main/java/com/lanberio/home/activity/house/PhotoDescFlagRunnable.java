/*
 * Holds a boolean outcome and a text and, when run, delivers both to the description activity
 * through accessOnUpdateResult.
 */
package com.lanberio.home.activity.house;

class PhotoDescFlagRunnable
  implements Runnable
{
  final ActivityHmHousePhotoDesc_ activity;
  final boolean flag;
  final String text;
  
  PhotoDescFlagRunnable(ActivityHmHousePhotoDesc_ activity, boolean flag, String text)
  {
    this.activity = activity;
    this.flag = flag;
    this.text = text;
  }
  
  @Override
  public void run()
  {
    ActivityHmHousePhotoDesc_.accessOnUpdateResult(activity, flag, text);
  }
}
