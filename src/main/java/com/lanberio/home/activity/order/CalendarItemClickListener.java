/*
 * Opens the calendar settings screen for one listing row. When the network is up, it starts
 * ActivityOrderCalendarSetNoSelected_ with the row's house id and currency. Otherwise it shows the
 * shared no-network screen with the calendar title.
 */
package com.lanberio.home.activity.order;

import android.content.Context;
import android.content.Intent;

import com.lanberio.home.activity.share.ActivityShareNoNetwork;
import com.lanberio.home.activity.view.ActionItemView;
import com.lanberio.home.util.NetworkUtil;

class CalendarItemClickListener implements ActionItemView.ItemClickCallback {
	final OrderItemAdapter adapter;
	final int position;

	CalendarItemClickListener(OrderItemAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(Context context) {
		if (NetworkUtil.isNetworkAvailable()) {
			Intent intent = new Intent(this.adapter.activity,
					ActivityOrderCalendarSetNoSelected_.class);
			// position is fixed when the listener is built, so at click time it must still index
			// the same entry in adapter.items.
			intent.putExtra("houseId",
					this.adapter.items.get(this.position).Cast2BeanHouseV2().id);
			intent.putExtra("currency",
					this.adapter.items.get(this.position).Cast2BeanHouseV2().currency);
			this.adapter.activity.startActivity(intent);
		} else {
			ActivityShareNoNetwork.startNoNetwork(this.adapter.activity, "日历");
		}
	}
}
