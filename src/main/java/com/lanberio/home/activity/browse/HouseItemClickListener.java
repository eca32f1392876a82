/*
 * Opens a new ActivityHouseDetails_ for the house tapped in the like-house list. The house is
 * passed by its _id, with isOwnerBrowse false and isForResult true.
 */
package com.lanberio.home.activity.browse;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanberio.home.bean.BeanHouseItem;

class HouseItemClickListener implements AdapterView.OnItemClickListener {

    final ActivityHouseDetails details;

    HouseItemClickListener(ActivityHouseDetails details) {
        this.details = details;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read from likeHouseList's adapter rather than from the parent argument, so
        // the cast holds only if that adapter yields BeanHouseItem.
        BeanHouseItem house = (BeanHouseItem) details.likeHouseList.getAdapter().getItem(position);
        Intent intent = new Intent(details, ActivityHouseDetails_.class);
        intent.putExtra("id", house._id);
        intent.putExtra("isOwnerBrowse", false);
        intent.putExtra("isForResult", true);
        details.startActivity(intent);
    }
}
