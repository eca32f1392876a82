/*
 * Fills a list widget with HouseItemView rows built by HouseItemViewFactory, one for each
 * BeanHouseItem in the list given to setItems. New rows get 16dp of side padding, and recycled
 * rows are bound again in place.
 */
package com.lanberio.home.activity.browse.adapter;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanberio.home.activity.view.HouseItemView;
import com.lanberio.home.activity.view.HouseItemViewFactory;
import com.lanberio.home.bean.BeanHouseItem;

import java.util.List;

public class HouseItemAdapter extends BaseAdapter{
	private List<BeanHouseItem>items;
	private Activity activity;
	public HouseItemAdapter(Activity activity) {
		this.activity=activity;
		// Converts 16dp to pixels once using the activity's display density; at density 2.0 this
		// gives 32 px.
		padding=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, activity.getResources().getDisplayMetrics());
	}

	int padding=0;
	public void setItems(List<BeanHouseItem>items){
		this.items=items;
	}
	@Override
	public int getCount() {
		// A null list reports zero rows, so nothing is drawn before setItems is called.
		return items==null?0:items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids change when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HouseItemView itemView;
		if(convertView==null){
			itemView=HouseItemViewFactory.create(activity);
			itemView.setPadding(padding, 0, padding, 0);
		}else{
			// A recycled convertView is taken to be a HouseItemView from this adapter and is bound
			// again rather than built anew.
			itemView=(HouseItemView) convertView;
		}
		itemView.bind(items.get(position), true);
		return itemView;
	}

}
