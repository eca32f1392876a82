/*
 * Forwards clicks on the row's container to its owner's onHouseClick.
 */
package com.lanberio.home.activity.view;

import android.view.View;

class HouseItemViewFactoryClickListener
implements View.OnClickListener {

final HouseItemViewFactory owner;

HouseItemViewFactoryClickListener(HouseItemViewFactory owner) {
   this.owner = owner;
}

@Override
public void onClick(View view) {

   this.owner.onHouseClick();
}

}
