/*
 * Opens the user detail page for the person who posted a house when the avatar in a house row is
 * tapped, passing the item's userId and the constant 1 to WebPageLauncher.
 */
package com.lanberio.home.activity.browse.adapter;

import android.view.View;

import com.lanberio.home.bean.BeanHouseItem;
import com.lanberio.home.chat.WebPageLauncher;

class UserFaceClickListener implements View.OnClickListener {

    final HouseListAdapter adapter;
    final BeanHouseItem item;

    UserFaceClickListener(HouseListAdapter adapter, BeanHouseItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        WebPageLauncher.startUserDetail(adapter.activity, item.userId, 1);
    }
}
