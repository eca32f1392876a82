/*
 * Shows the amenity items of one BeanHouseAmenities as a flat list in which some items also carry
 * a section header. Each row is a recycled lv_item_amenity view whose widgets are cached in an
 * AmenityViewHolder. A fresh AmenityToggleListener bound in getView flips the item's isEnable and
 * its icon on tap. The items are the model: toggles change them in place and later getView calls
 * read them back.
 */
package com.lanberio.home.activity.hm.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.bean.BeanHouseAmenities;
import com.lanberio.home.bean.BeanHouseAmenities.AmenityCategory;
import com.lanberio.home.bean.BeanHouseAmenities.AmenityItem;

/**
 * 设施列表的数据适配器。
 */
public class AmenitiesAdapter extends BaseAdapter {

	private BeanHouseAmenities amenities;
	private LayoutInflater inflater;
	public AmenitiesAdapter(Context context,BeanHouseAmenities amenities) {
		super();
		this.amenities = amenities;
		inflater =LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null amenities gives an empty list, so getView and getAmenityItem, which do not check
		// for null, are only reached once it is set.
		return amenities==null ? 0:amenities.items.size();
	}

	@Override
	public Object getItem(int position) {
		 return getAmenityItem(position);
	}

	public AmenityItem getAmenityItem(int position){
		return amenities.items.get(position);
	} 

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AmenityViewHolder holder;
		// Row views are recycled; the holder stored as the tag avoids repeated findViewById calls.
		if (convertView==null) {
			convertView = inflater.inflate(R.layout.lv_item_amenity, null);
			holder = new AmenityViewHolder(convertView);
			convertView.setTag(holder);
		}else {
			holder = (AmenityViewHolder) convertView.getTag();
		}
		AmenityItem item= amenities.items.get(position);
		// Items with code 0, 12, 23 or 29 open the common, extra, special and safety sections, so
		// only those rows show a header. Every other row hides it, which also clears a header left
		// in a recycled view.
		if ("0".equals(item.code)) {
			holder.categoryLayout.setVisibility(View.VISIBLE);
			holder.categoryText.setText(AmenityCategory.common.toString());
		}else if ("12".equals(item.code)) {
			holder.categoryLayout.setVisibility(View.VISIBLE);
			holder.categoryText.setText(AmenityCategory.extra.toString());
		}else if ("23".equals(item.code)) {
			holder.categoryLayout.setVisibility(View.VISIBLE);
			holder.categoryText.setText(AmenityCategory.special.toString());
		}else if ("29".equals(item.code)) {
			holder.categoryLayout.setVisibility(View.VISIBLE);
			holder.categoryText.setText(AmenityCategory.safety.toString());
		}
		else {
			holder.categoryLayout.setVisibility(View.GONE);
		}

		holder.nameText.setText(item.chnName);
		// The icon is set in both branches on every bind so a recycled row never keeps the
		// previous item's state.
		if (item.isEnable){
			holder.selectedIcon.setImageResource(R.drawable.ic_at_hm_filled_on);
		}else {
			holder.selectedIcon.setImageResource(R.drawable.ic_at_hm_filled_off);
		}

		// A new listener is attached on each bind so a recycled row toggles the item it now shows,
		// not the one it held before.
		holder.itemLayout.setOnClickListener(new AmenityToggleListener(this, item, holder));

		return convertView;
	}

	/**
	 * Holds the views of one row, looked up once when the row is inflated.
	 */
	class AmenityViewHolder {
		LinearLayout categoryLayout;
		LinearLayout itemLayout;
		TextView categoryText;
		TextView nameText;
		ImageView selectedIcon;
		public AmenityViewHolder(View convertView) {
			categoryLayout = (LinearLayout) convertView.findViewById(R.id.ll_label_amenity_category);
			itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_item_amenity);
			categoryText = (TextView) convertView.findViewById(R.id.tv_label_amenity_category);
			nameText = (TextView) convertView.findViewById(R.id.tv_amenity_name);
			selectedIcon = (ImageView) convertView.findViewById(R.id.iv_selected);
		}
	}



}
