/*
 * Page-level callback for the price-change screen. The right text button validates the entered
 * price, and retry shows the loading view and reloads the allowed price range. The back and image
 * buttons do nothing.
 */
package com.lanberio.home.activity.order;

import android.view.View;

import com.lanberio.home.activity.base.BaseLayout;

class ChangePriceCallback implements BaseLayout.BaseLayoutCallback
{

    ChangePriceCallback(ActivityOederOwnerChangPrice activityoederownerchangprice){
      super();
      owner = activityoederownerchangprice;
      
    }

    public boolean onBackClick(View view)
    {
        return false;
        
    }

    public void onClickRightImageButton(View view)
    {
        
    }

    public void onClickRightTextButton(View view)
    {
        // Validation is left entirely to the activity, and this callback keeps no state of its
        // own.
        owner.validateInput();
    }

    /**
     * Shows the loading view again before fetching the price range again.
     */
    public void onReTry(View view)
    {
        owner.showLoadingView();
        owner.fetchPriceRange();
    }
    
    final ActivityOederOwnerChangPrice owner;
}
