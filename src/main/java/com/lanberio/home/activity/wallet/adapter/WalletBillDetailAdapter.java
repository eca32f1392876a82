/*
 * Shows a list of wallet movements from a JSONArray of objects, which setBills replaces as a whole
 * before asking for a refresh. Each row reads type, amount and updatedAt from its object. The type
 * chooses a label and the sign put in front of the formatted amount. Recycled rows keep their
 * views in a BillDetailViewHolder tag.
 */
package com.lanberio.home.activity.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.util.CurrencyUtil;
import com.lanberio.home.util.DateUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class WalletBillDetailAdapter extends BaseAdapter {

	Context context;
	LayoutInflater inflater;
	JSONArray bills;
	
	public WalletBillDetailAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	public void setBills(JSONArray bills) {
		this.bills = bills;
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// Until setBills is called the array is null and the list shows no rows.
		return bills == null ? 0 : bills.length();
	}

	@Override
	public Object getItem(int position) {
		return getBill(position);
	}

	public JSONObject getBill(int position) {
		return bills.optJSONObject(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BillDetailViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.lv_item_wallet_bill_detail, null);
			viewHolder = new BillDetailViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (BillDetailViewHolder) convertView.getTag();
		}
		
		// optInt gives 0 when type is missing or not a number, so such an entry falls into case 0
		// and shows as a withdrawal with a minus sign.
		int type = getBill(position).optInt("type");
		double amount = getBill(position).optDouble("amount");
		String typeText = context.getString(R.string.unknown);
		
		// Type 1 adds and types 0 and 2 subtract: for example, type 2 with amount 30 shows the
		// refund label and a minus sign before CurrencyUtil's formatting of 30.
		switch (type) {
		case 1:
			typeText = context.getString(R.string.revenue);
			viewHolder.moneyText.setText("+" + CurrencyUtil.formatAmount(amount));
			break;
		case 0:
			typeText = context.getString(R.string.withdraw);
			viewHolder.moneyText.setText("-" + CurrencyUtil.formatAmount(amount));
			break;
		case 2:
			typeText = context.getString(R.string.refund);
			viewHolder.moneyText.setText("-" + CurrencyUtil.formatAmount(amount));
			break;
		}
		viewHolder.typeText.setText(typeText);
		
		String updateTime = getBill(position).optString("updatedAt");
		viewHolder.dateText.setText(DateUtils.formatDate(DateUtils.parseDate(updateTime)));
		
		return convertView;
	}
	
	class BillDetailViewHolder {
		TextView typeText;
		TextView dateText;
		TextView moneyText;
		BillDetailViewHolder(View view) {
	        typeText = (TextView) view.findViewById(R.id.tv_handle_type);
	        dateText = (TextView) view.findViewById(R.id.tv_handle_date);
	        moneyText = (TextView) view.findViewById(R.id.tv_handle_money);
		}
	}
}
