/*
 * Forwards a click on the compact row's container to its owner's onItemClicked, whichever view was
 * clicked.
 */
package com.lanberio.home.activity.view;

import android.view.View;

class HouseCompactClickListener
        implements View.OnClickListener {

    private final GeneratedHouseCompactItemView owner;

    HouseCompactClickListener(GeneratedHouseCompactItemView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.onItemClicked();
    }

}
