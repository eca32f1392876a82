/*
 * Background job that sends a photo index and two texts to the description activity's
 * accessUpdateDescription when the executor runs it.
 */
package com.lanberio.home.activity.house;

import org.androidannotations.api.BackgroundExecutor;

class PhotoDescUpdateTask
  extends BackgroundExecutor.Task
{
  final ActivityHmHousePhotoDesc_ activity;
  final int index;
  final String firstText;
  final String secondText;
  
  /**
   * The index, firstText and secondText values are stored for execute and forwarded in that order;
   * id, delay and serial only configure BackgroundExecutor.Task.
   */
  PhotoDescUpdateTask(ActivityHmHousePhotoDesc_ activity, String id, int delay, String serial, int index, String firstText, String secondText)
  {
    super(id, delay, serial);
    this.activity = activity;
    this.index = index;
    this.firstText = firstText;
    this.secondText = secondText;
  }
  
  @Override
  public void execute()
  {
    try
    {
      ActivityHmHousePhotoDesc_.accessUpdateDescription(activity, index, firstText, secondText);
      return;
    }
    catch (Throwable e)
    {
      // Any Throwable, Errors included, goes to the default uncaught handler so it is not lost in
      // the executor.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
