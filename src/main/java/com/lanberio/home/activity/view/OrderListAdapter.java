/*
 * Feeds a list of orders into a ListView, with one extra footer row at the end. Order rows reuse
 * or build OrderItemView instances and rebind them on every getView with role, house type,
 * callback, listener and button colors. The footer shows a progress bar while loadingMore is set
 * and a no-more hint otherwise.
 */
package com.lanberio.home.activity.view;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.activity.view.OwnerOrderItemView.OnOrderButtonClickListener;
import com.lanberio.home.bean.BeanOrder;
import com.lanberio.home.callback.order.OrderUpdateCallback;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends BaseAdapter {

	private Activity activity;
	private int userRole = 0;
	public List<BeanOrder> orders = new ArrayList<BeanOrder>();
	private OrderUpdateCallback orderCallback;
	private int houseType;
	private OnOrderButtonClickListener itemClickListener;
	private boolean loadingMore = false;
	private int redTextColor, greyTextColor;
	
	public OrderListAdapter(Activity activity, OnOrderButtonClickListener listener, 
			int userRole, int houseType, OrderUpdateCallback callback){
		this.activity = activity;
		this.userRole = userRole;
		this.orderCallback = callback;
		this.houseType = houseType;
		this.itemClickListener = listener;
		redTextColor = ContextCompat.getColor(activity,R.color.red_text);
		greyTextColor = ContextCompat.getColor(activity,R.color.indent_grey);
	}
	
	/**
	 * Replaces the list reference itself, so a later addOrders appends to the caller's list.
	 */
	public void setOrders(List<BeanOrder> orders) {
		this.orders = orders;
		notifyDataSetChanged();
	}
	
	public void addOrders(List<BeanOrder> orders) {
		this.orders.addAll(orders);
		notifyDataSetChanged();
	}
	
	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getCount() {
		// One more than the order count, for the footer; for example, 3 orders give 4 rows, with
		// positions 0 to 2 for orders and 3 for the footer.
		return orders == null ? 0 : orders.size()+1;
	}
	
	@Override
	public int getItemViewType(int position) {
		if(position+1 == getCount())
			return 1;
		else
			return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View ret = null;
		OwnerOrderItemView itemView = null;
		// order item
		if(getItemViewType(position) == 0)
		{
			if(convertView == null){
				itemView = OrderItemView.build(activity);
				ret = itemView;
			}
			else{
				// A recycled view of another class is replaced by a fresh one instead of being
				// reused.
				try {
					itemView = (OwnerOrderItemView)convertView;
					ret = convertView;
				} catch (ClassCastException e) {
					itemView = OrderItemView.build(activity);
					ret = itemView;
				}
			}
			// Every setting is applied again on each call, because recycled rows carry the
			// previous order's state.
			itemView.setUserRole(userRole);
			itemView.bind(orders.get(position), houseType, orderCallback);
			itemView.setActivityContext(activity);
			itemView.setOnButtonClickListener(itemClickListener);
			itemView.updateButtons(redTextColor,greyTextColor);
		}
		else
		{
			// The footer is inflated anew each time and never reused.
			ret = LayoutInflater.from(activity).inflate(R.layout.view_footer, parent, false);
			View footProgress = ret.findViewById(R.id.xlistview_footer_progressbar);
            TextView footText = (TextView)ret.findViewById(R.id.xlistview_footer_hint_textview);
            if(loadingMore){
            	footProgress.setVisibility(View.VISIBLE);
            	footText.setVisibility(View.GONE);
            }
            else{
            	// 加载完毕
            	footProgress.setVisibility(View.GONE);
            	footText.setText(activity.getString(R.string.noMore));
            	footText.setVisibility(View.VISIBLE);
            }
		}

		return ret;
	}
	
	/**
	 * Only stores the flag. The footer changes on the next getView, so callers need
	 * notifyDataSetChanged to show the change.
	 */
	public void setLoadingMore(boolean loadingMore) {
		this.loadingMore = loadingMore;
	}

}
