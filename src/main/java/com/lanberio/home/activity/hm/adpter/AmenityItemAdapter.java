/*
 * Shows a list of amenity items as small icon-over-name cells built in code rather than from a
 * layout. Each cell is a vertical LinearLayout whose first child is the icon and second is the
 * name. Rebinding a recycled cell relies on that child order.
 */
package com.lanberio.home.activity.hm.adpter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanberio.home.bean.BeanHouseAmenities.AmenityItem;

import java.util.List;

public class AmenityItemAdapter extends BaseAdapter {

	private Context context;
	private List<AmenityItem> items;

	public AmenityItemAdapter(Context context,List<AmenityItem> items) {
		super();
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return items!=null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return getAmenityItem(position);
	}
	
	public AmenityItem getAmenityItem(int position){
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View itemView, ViewGroup parent) {

		// The icon shown is always the item's iconEnable image, whatever its isEnable state.
		AmenityItem item = getAmenityItem(position);
		// A new cell is built only when there is no view to reuse; both new and reused cells are
		// then filled by child index 0 and 1.
		if (itemView == null) {
			itemView = new LinearLayout(context);
			((LinearLayout) itemView).setOrientation(LinearLayout.VERTICAL);
			ImageView icon = new ImageView(context);
			TextView chnName = new TextView(context);
			chnName.setGravity(Gravity.CENTER);
			((LinearLayout) itemView).setGravity(Gravity.CENTER_HORIZONTAL);
			((LinearLayout) itemView).addView(icon);
			((LinearLayout) itemView).addView(chnName);
		}
		((ImageView) ((LinearLayout)itemView).getChildAt(0)).setImageResource(item.iconEnable);
		((TextView) ((LinearLayout)itemView).getChildAt(1)).setText(item.chnName);
		return itemView;
	}

}
