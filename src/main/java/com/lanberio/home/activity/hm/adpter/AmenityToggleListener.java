/*
 * Flips one amenity item between enabled and disabled when its row is tapped. The row's icon is
 * updated at once through the bound holder instead of redrawing the list. The changed isEnable
 * stays on the item, so AmenitiesAdapter.getView shows the same state when the row is rebound.
 */
package com.lanberio.home.activity.hm.adpter;

import android.view.View;

import com.lanberio.home.R;
import com.lanberio.home.bean.BeanHouseAmenities;

class AmenityToggleListener implements View.OnClickListener {
  final AmenitiesAdapter adapter;
  final BeanHouseAmenities.AmenityItem item;
  final AmenitiesAdapter.AmenityViewHolder holder;

  AmenityToggleListener(AmenitiesAdapter adapter, BeanHouseAmenities.AmenityItem item, AmenitiesAdapter.AmenityViewHolder holder) {
    this.adapter = adapter;
    this.item = item;
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    if (item.isEnable) {
      holder.selectedIcon.setImageResource(R.drawable.ic_at_hm_filled_off);
      item.isEnable = false;
    } else {
      holder.selectedIcon.setImageResource(R.drawable.ic_at_hm_filled_on);
      item.isEnable = true;
    }
  }
}
