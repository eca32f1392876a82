/*
 * Feeds a list of Interest tags to an AdapterView as toggleable labels and caps how many can be
 * selected at once. getView inflates or recycles a row, shows the title and paints it by the
 * item's display flag, where "1" means selected. When clickable, each title gets an
 * InterestClickListener that flips that flag on the shared Interest object, adjusts the adapter's
 * running selectedCount and calls notifyDataSetChanged so every row repaints. The starting count
 * comes from the caller and is never recomputed from the list, so it should equal the number of
 * items already flagged "1".
 */
package com.lanberio.home.activity.user.select;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.bean.Interest;
import com.lanberio.home.util.ToastUtil;

import java.util.List;

/**
 * 用户兴趣数据适配器
 *
 */
public class InterestAdapter extends BaseAdapter {

	/**
	 * 兴趣标签列表
	 */
	List<Interest> interests;

	/**
	 * Inflater
	 */
	LayoutInflater inflater;

	/**
	 * ViewHolder
	 */
	InterestViewHolder holder;

	/**
	 * 上下文
	 */
	private Context context;
	
	/**
	 * 已经选中的兴趣数量
	 */
	private int selectedCount = 0;
	
	/**
	 * 是否可点击
	 */
	private boolean clickable = true;
	
	/**
	 * 默认背景色
	 */
	private int defaultBackground = -1;

	public InterestAdapter(Context context, List<Interest> data,int selectedCount) {
		this.context = context;
		this.interests = data;
		inflater = LayoutInflater.from(context);
		// Taken as given; clicks only add to or subtract from this number.
		this.selectedCount = selectedCount;
	}

	@Override
	public Object getItem(int position) {
		return getInterest(position);
	}

	/**
	 * 是否可点击
	 * @param clickable 默认为是
	 */
	public void setClickable(boolean clickable) {
		this.clickable = clickable;
	}
	
	
	/**
	 * The value goes straight to setBackgroundColor for unselected labels. -1 counts as unset and
	 * falls back to 0xffffffff, which is the same int, so either path gives the same result.
	 */
	public void setDefaultBackground(int defaultBackgroundResources) {
		this.defaultBackground = defaultBackgroundResources;
	}

	@Override
	public int getCount() {
		return interests.size();
	}

	public Interest getInterest(int position) {
		return interests.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			// Passing the parent with attachToRoot false applies the parent's layout params
			// without attaching; the AdapterView adds the row itself.
			convertView = inflater.inflate(R.layout.interest_item_layout,parent, false);
			holder = new InterestViewHolder();
			holder.titleView = (TextView)convertView.findViewById(R.id.interest_title);
			// The holder is kept in the tag so recycled rows skip the findViewById lookup.
			convertView.setTag(holder);
		} else {
			holder = (InterestViewHolder) convertView.getTag();
		}

		Interest interest = getInterest(position);
		holder.titleView.setText(interest.getTitle());
		if(clickable){
			// A new listener is made on each bind so its position matches the row now shown, not
			// the one this view showed before recycling.
			holder.titleView.setOnClickListener(new InterestClickListener(position));
		}
		
		// Writing the literal first means a null display value counts as unselected instead of
		// throwing.
		if ("1".equals(interest.getDisplay())) {
			holder.titleView.setBackgroundColor(0xff3eb3c0);
			holder.titleView.setTextColor(0xffffffff);
		} else {
			if(defaultBackground!=-1){
				holder.titleView.setBackgroundColor(defaultBackground);
			}else{
				holder.titleView.setBackgroundColor(0xffffffff);
			}
			holder.titleView.setTextColor(0xff828488);
		}
		return convertView;
	}
	
	class InterestClickListener implements View.OnClickListener{

		int position;
		
		InterestClickListener(int position){
			this.position = position;
		}
		
		@Override
		public void onClick(View v) {
			// The list may have shrunk since this listener was made, so stale positions are
			// ignored.
			if (position < getCount()) {
				Interest interet = getInterest(position);
				if ("1".equals(interet.getDisplay())) {
					interet.setDisplay("0");
					selectedCount--;
				} else {
					// Deselecting is always allowed; selecting stops at 8. With 7 selected a click
					// makes 8, and the next click on an unselected tag shows the toast and changes
					// nothing.
					if(selectedCount < 8){
						selectedCount++;
						interet.setDisplay("1");
					}else{
						ToastUtil.showToast(context, R.string.no_more_then_8_lable);
					}
				}
				// Repaints every row so the toggled label takes its new colors.
				notifyDataSetChanged();
			}
		}
		
	}

	private class InterestViewHolder {
		private TextView titleView;
	}

	/**
	 * Returns the constructor's count as adjusted by each accepted click.
	 */
	public int getSelectedCount() {
		return selectedCount;
	}
	
	
}
