/*
 * Background job that submits two texts to the unsubscribe activity's accessSubmitUnsubscribe when
 * the executor runs it.
 */
package com.lanberio.home.activity.house;

import org.androidannotations.api.BackgroundExecutor;

class UnsubscribeTask
  extends BackgroundExecutor.Task
{
  final ActivityHmDetailUnsubscribe_ activity;
  final String firstText;
  final String secondText;
  
  /**
   * The firstText and secondText values are stored for execute and passed in that order; id, delay
   * and serial only configure BackgroundExecutor.Task.
   */
  UnsubscribeTask(ActivityHmDetailUnsubscribe_ activity, String id, int delay, String serial, String firstText, String secondText)
  {
    super(id, delay, serial);
    this.activity = activity;
    this.firstText = firstText;
    this.secondText = secondText;
  }
  
  @Override
  public void execute()
  {
    try
    {
      ActivityHmDetailUnsubscribe_.accessSubmitUnsubscribe(activity, firstText, secondText);
      return;
    }
    catch (Throwable e)
    {
      // Any Throwable goes to the default uncaught handler so it is reported and not lost in the
      // executor.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
