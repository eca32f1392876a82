/*
 * Runnable that hands a loaded price array and its API client back to the activity's
 * onPriceRangeLoaded, so the result is delivered on whatever thread the runnable is posted to.
 */
package com.lanberio.home.activity.order;

import com.lanberio.home.api.OrderApi;

class ResultPostTask implements Runnable
{

    ResultPostTask(ActivityOederOwnerChangPrice_ activityoederownerchangprice_, int prices[], OrderApi orderapi){
      super();
      owner = activityoederownerchangprice_;
      results = prices;
      apiClient = orderapi;
      
    }

    public void run()
    {
        owner.onPriceRangeLoaded(results, apiClient);
    }
    final ActivityOederOwnerChangPrice_ owner;
    final int results[];
    final OrderApi apiClient;
}
