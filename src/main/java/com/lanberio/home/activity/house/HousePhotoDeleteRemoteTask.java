/*
 * Background job that calls the photo activity's accessDeleteRemotePhoto with an index and a flag
 * fixed when the job is built.
 */
package com.lanberio.home.activity.house;

import org.androidannotations.api.BackgroundExecutor;

class HousePhotoDeleteRemoteTask
  extends BackgroundExecutor.Task
{
  final ActivityHmHousePhoto_ activity;
  final int index;
  final boolean flag;
  
  /**
   * The id, delay and serial values configure BackgroundExecutor.Task; index and flag are only
   * stored for execute, which forwards them in that order.
   */
  HousePhotoDeleteRemoteTask(ActivityHmHousePhoto_ activity, String id, int delay, String serial, int index, boolean flag)
  {
    super(id, delay, serial);
    this.activity = activity;
    this.index = index;
    this.flag = flag;
  }
  
  @Override
  public void execute()
  {
    try
    {
      ActivityHmHousePhoto_.accessDeleteRemotePhoto(activity, index, flag);
      return;
    }
    catch (Throwable e)
    {
      // Errors go to the default uncaught handler and are not left to vanish inside the executor.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
