/*
 * Lists other platforms that houses can be copied from, pairing each name from the plateforms
 * string array with the icon at the same index. Each row shows the name inside the
 * copy_x_plateform_hourse string.
 */
package com.lanberio.home.activity.hm.adpter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanberio.home.R;

/**
 * 其他平台的列表Adapter
 */
public class PlatformAdapter extends BaseAdapter{

	private Activity activity;
	private int[] platformIcons;
	private String[] platformNames;
	
	public PlatformAdapter(Activity activity){
		this.activity = activity;
		platformNames = activity.getResources().getStringArray(R.array.plateforms);
		// Icons are matched to names by position, so the string array must not list more platforms
		// than there are icons here.
		platformIcons = new int[]{R.drawable.icon_mayi,R.drawable.icon_xiaozhu};
	}
	
	public String getPlatformName(int position){
		return platformNames[position];
	}
	
	@Override
	public int getCount() {
		// The count follows the names, not the icons.
		return platformNames != null ? platformNames.length : 0;
	}
	
	@Override
	public Object getItem(int position) {
		return getPlatformName(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public int getPlatformIcon(int position){
		return platformIcons[position];
	}
	/**
	 * A single holder field reused by every getView call; it refers to whichever row is being
	 * bound.
	 */
	PlatformViewHolder holder;
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View item = convertView;
		// When there is no view to reuse, a new row is inflated and its views are cached as the
		// tag.
		if (item == null) {
			holder = new PlatformViewHolder();
			convertView = View.inflate(activity, R.layout.platform_item_layout, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.pf_icon);
			holder.nameText = (TextView) convertView.findViewById(R.id.pf_name);
			convertView.setTag(holder);
		}else {
			holder = (PlatformViewHolder) convertView.getTag();
		}
		holder.icon.setImageResource(platformIcons[position]);
		holder.nameText.setText(activity.getResources().getString(R.string.copy_x_plateform_hourse,platformNames[position]));
		return convertView;
	}

	class PlatformViewHolder{
		ImageView icon;
		TextView nameText;
	}
}
