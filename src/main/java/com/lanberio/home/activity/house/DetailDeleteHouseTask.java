/*
 * Background job for the detail activity that calls accessDeleteHouse when the executor runs it.
 */
package com.lanberio.home.activity.house;

import org.androidannotations.api.BackgroundExecutor;

class DetailDeleteHouseTask
  extends BackgroundExecutor.Task
{
  final ActivityHmDetail_ activity;
  
  /**
   * The id, delay and serial values pass straight to BackgroundExecutor.Task.
   */
  DetailDeleteHouseTask(ActivityHmDetail_ activity, String id, int delay, String serial)
  {
    super(id, delay, serial);
    this.activity = activity;
  }
  
  @Override
  public void execute()
  {
    try
    {
      ActivityHmDetail_.accessDeleteHouse(activity);
      return;
    }
    catch (Throwable e)
    {
      // Failures go to the default uncaught handler and are not silently dropped by the executor.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
