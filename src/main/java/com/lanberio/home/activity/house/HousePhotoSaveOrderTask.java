/*
 * Background job that calls the photo activity's accessSaveOrder when the executor runs it.
 */
package com.lanberio.home.activity.house;

import org.androidannotations.api.BackgroundExecutor;

class HousePhotoSaveOrderTask
  extends BackgroundExecutor.Task
{
  final ActivityHmHousePhoto_ activity;
  
  /**
   * The id, delay and serial values pass straight to BackgroundExecutor.Task.
   */
  HousePhotoSaveOrderTask(ActivityHmHousePhoto_ activity, String id, int delay, String serial)
  {
    super(id, delay, serial);
    this.activity = activity;
  }
  
  @Override
  public void execute()
  {
    try
    {
      ActivityHmHousePhoto_.accessSaveOrder(activity);
      return;
    }
    catch (Throwable e)
    {
      // Failures go to the default uncaught handler and are not silently dropped by the executor.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
