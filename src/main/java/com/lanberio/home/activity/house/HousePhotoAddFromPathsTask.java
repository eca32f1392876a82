/*
 * Background job that passes a list of items to the photo activity's accessAddPhotosFromPaths when
 * the executor runs it.
 */
package com.lanberio.home.activity.house;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;

class HousePhotoAddFromPathsTask
  extends BackgroundExecutor.Task
{
  final ActivityHmHousePhoto_ activity;
  /**
   * The caller's list reference is stored, not copied, so changes made to it before execute runs
   * are seen here.
   */
  final List items;
  
  HousePhotoAddFromPathsTask(ActivityHmHousePhoto_ activity, String id, int delay, String serial, List items)
  {
    super(id, delay, serial);
    this.activity = activity;
    this.items = items;
  }
  
  @Override
  public void execute()
  {
    try
    {
      ActivityHmHousePhoto_.accessAddPhotosFromPaths(activity, items);
      return;
    }
    catch (Throwable e)
    {
      // Any Throwable goes to the default uncaught handler so it is not lost in the executor.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
