/*
 * Runnable that fetches the price list for one order position in the screen's currency. It posts
 * the list to the screen's handler as message 18, with the position in arg1, and the handler
 * passes it on to showPrices.
 */
package com.lanberio.home.activity.order;

import android.os.Message;

import com.lanberio.home.AppConfig;
import com.lanberio.home.api.OrderApi;

class PriceRequestTask implements Runnable
{

    PriceRequestTask(ActivityOederOwnerChangPrice activityoederownerchangprice, int i){
      super();
      owner = activityoederownerchangprice;
      position = i;
    }

    public void run()
    {
        OrderApi orderapi = new OrderApi(0);
        int prices[] = orderapi.getPriceList(AppConfig.sessionYyoh, AppConfig.currentUser._id, owner.orderId, position, owner.currency);
        Message message = new Message();
        message.what = 18;
        message.obj = prices;
        message.arg1 = position;
        owner.handler.sendMessage(message);
    }

    final ActivityOederOwnerChangPrice owner;
    final int position;
}
