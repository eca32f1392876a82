/*
 * Background task that submits the new price for one position through the generated activity
 * subclass. Any throwable is passed to the default uncaught-exception handler rather than being
 * lost inside the executor.
 */
package com.lanberio.home.activity.order;

import org.androidannotations.api.BackgroundExecutor;

class PriceChangeTask extends BackgroundExecutor.Task
{

    PriceChangeTask(ActivityOederOwnerChangPrice_ activityoederownerchangprice_, String s, int i, String s1, int j){
      super(s, i, s1);
      owner = activityoederownerchangprice_;
      position = j;
    }

    public void execute()
    {
        try
        {
            owner.submitNewPrice(position);
            return;
        }
        catch(Throwable e)
        {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
    final ActivityOederOwnerChangPrice_ owner;
    final int position;
}
