/*
 * Forwards a click on the owned-house row's container to its owner's onItemClicked, whichever view
 * was clicked.
 */
package com.lanberio.home.activity.view;

import android.view.View;

class HouseMineItemClickListener
        implements View.OnClickListener {

    private final GeneratedHouseMineItemView owner;

    HouseMineItemClickListener(GeneratedHouseMineItemView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.onItemClicked();
    }

}
