/*
 * Handler for the price-change screen that turns numbered messages into UI work: the default tip,
 * a temporary message, fetched price bounds, a price submit, and closing the screen with a result.
 */
package com.lanberio.home.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.lanberio.home.R;

class ChangePriceHandler extends Handler
{
    ChangePriceHandler(ActivityOederOwnerChangPrice activityoederownerchangprice){
      super();
      owner = activityoederownerchangprice;
      
    }

    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        switch (message.what){
            // 10010 restores the default tip. 10086 shows the passed text and schedules 10010
            // after 5000 ms, so that text reverts to the tip five seconds later.
            case 10010:
            owner.messageView.setText(R.string.modify_total_fee_tips);
            break;
            
            case 10086:
            String s = (String)message.obj;
            owner.messageView.setText(s);
            owner.handler.sendEmptyMessageDelayed(10010, 5000L);
            break;
            
            case 18: //'\022'
            if(message.obj != null){
              // Array order differs from argument order: showPrices receives elements 0, 2 and
              // then 1. arg1 carries the position that the request was made for.
              int prices[] = (int[])(int[])message.obj;
              int i = message.arg1;
              owner.showPrices(i, prices[0], prices[2], prices[1]);
            }
            break;
            
            case 19: //'\023'
            owner.submitNewPrice(message.arg1);
            break;
            
            
            case 20: //'\024'
              Intent intent = new Intent();
              intent.putExtra("hasChanged", true);
              owner.setResult(Activity.RESULT_OK, intent);
              owner.priceInput.setEnabled(false);
              owner.finish();
              break;
            
        }
        
    }
    
    final ActivityOederOwnerChangPrice owner;
}
