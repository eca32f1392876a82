/*
 * Shows a list of house items as HouseCompactItemView rows created from the given activity.
 * setItems replaces the list and addItems appends to it, and both redraw at once.
 */
package com.lanberio.home.activity.hm.adpter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanberio.home.activity.view.GeneratedHouseCompactItemView;
import com.lanberio.home.activity.view.HouseCompactItemView;
import com.lanberio.home.bean.BeanHouseItem;

import java.util.ArrayList;
import java.util.List;

public class HouseItemListAdapter extends BaseAdapter {

	private List<BeanHouseItem> items;
	private Activity activity;

	public HouseItemListAdapter(Activity activity) {
		super();
		this.activity = activity;
	}

	public void setItems(ArrayList<BeanHouseItem> items) {
		// The list is kept by reference, not copied, so later addItems calls also grow the
		// caller's list.
		this.items = items;
		notifyDataSetChanged();
	}

	public void addItems(ArrayList<BeanHouseItem> items) {
		// Requires setItems to have been called with a non-null list first, since items starts
		// null.
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return getHouseItem(position);
	}

	public BeanHouseItem getHouseItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View itemView, ViewGroup parent) {
		HouseCompactItemView houseCompactItemView;

		// Only missing rows are created; a recycled row is just rebound to the item at this
		// position.
		if (itemView == null) {

			houseCompactItemView = GeneratedHouseCompactItemView.create(activity);
		} else {
			houseCompactItemView = (HouseCompactItemView) itemView;
		}

		houseCompactItemView.bind(items.get(position));

		return houseCompactItemView;
	}

}
