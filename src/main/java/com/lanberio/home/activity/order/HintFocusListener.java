/*
 * Hides the price input's hint while the input has focus and puts back the input-price hint string
 * when focus leaves.
 */
package com.lanberio.home.activity.order;

import android.view.View;

import com.lanberio.home.R;

class HintFocusListener implements android.view.View.OnFocusChangeListener
{

    HintFocusListener(ActivityOederOwnerChangPrice activityoederownerchangprice){
      super();
      owner = activityoederownerchangprice;
    }

    public void onFocusChange(View view, boolean flag)
    {
        if(flag)
            owner.priceInput.setHint("");
        else
            owner.priceInput.setHint(R.string.input_price);
    }
    
    final ActivityOederOwnerChangPrice owner;
}
