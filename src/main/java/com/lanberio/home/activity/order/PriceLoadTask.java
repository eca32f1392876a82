/*
 * Background task that loads the allowed price range through the generated activity subclass.
 * Failures are forwarded to the default uncaught-exception handler.
 */
package com.lanberio.home.activity.order;

import org.androidannotations.api.BackgroundExecutor;

class PriceLoadTask extends BackgroundExecutor.Task
{

    PriceLoadTask(ActivityOederOwnerChangPrice_ activityoederownerchangprice_, String s, int i, String s1){
      super(s, i, s1);
      owner = activityoederownerchangprice_;
    }

    public void execute()
    {
        try
        {
            owner.fetchPriceRange();
            return;
        }
        catch(Throwable e)
        {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
    final ActivityOederOwnerChangPrice_ owner;
}
