/*
 * Background job for the detail activity that calls accessLoadHouse when the executor runs it.
 */
package com.lanberio.home.activity.house;

import org.androidannotations.api.BackgroundExecutor;

class DetailLoadHouseTask
  extends BackgroundExecutor.Task
{
  final ActivityHmDetail_ activity;
  
  /**
   * The id, delay and serial values pass straight to BackgroundExecutor.Task.
   */
  DetailLoadHouseTask(ActivityHmDetail_ activity, String id, int delay, String serial)
  {
    super(id, delay, serial);
    this.activity = activity;
  }
  
  @Override
  public void execute()
  {
    try
    {
      ActivityHmDetail_.accessLoadHouse(activity);
      return;
    }
    catch (Throwable e)
    {
      // Failures go to the default uncaught handler and are not silently dropped by the executor.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
