/*
 * Fills a ListView with one row per bill from a list held by reference, so addBills and clear
 * change the caller's own list and then call notifyDataSetChanged to make the list view rebuild
 * its rows. getView reuses recycled rows through a BillViewHolder stored as the view tag and fills
 * in order number, title, stay dates, both amounts after the current currency symbol, and the
 * house image.
 */
package com.lanberio.home.activity.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.bean.BeanBill;
import com.lanberio.home.util.CurrencyUtil;
import com.lanberio.home.util.DateUtils;
import com.lanberio.home.util.ImageLoaderUtil;

import java.util.List;

public class WalletBillAdapter extends BaseAdapter {

	Context context;
	LayoutInflater inflater;
	List<BeanBill> bills;

	public WalletBillAdapter(Context context, List<BeanBill> bills) {
		this.context = context;
		this.bills = bills;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty here, but getBill, addBills and clear read the list directly
		// and need it to be non-null.
		return bills == null ? 0 : bills.size();
	}
	
	@Override
	public Object getItem(int id) {
		return getBill(id);
	}

	public BeanBill getBill(int id) {
		return bills.get(id);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they shift whenever bills are added or cleared.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BillViewHolder billViewHolder = null;
		// A new row gets its holder attached as the tag, and a recycled row already has one, so
		// the findViewById lookups run only once per row view.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.lv_item_wallet_bill, null);
			billViewHolder = new BillViewHolder(convertView);
			convertView.setTag(billViewHolder);
		} else {
			billViewHolder = (BillViewHolder) convertView.getTag();
		}
		
		BeanBill bill = getBill(position);
		billViewHolder.orderNoText.setText(bill.orderNo);
		billViewHolder.houseNameText.setText(bill.title);
		billViewHolder.checkInText.setText(context.getString(R.string.live_in_time1) + DateUtils.formatDate(bill.startDate));
		billViewHolder.checkOutText.setText(context.getString(R.string.leave_in_time) + DateUtils.formatDate(bill.endDate));
		// The symbol is looked up from the current currency type on every bind and joined to the
		// raw amount by string concatenation, with no number formatting.
		billViewHolder.totalMoneyText.setText(CurrencyUtil.getCurrency(CurrencyUtil.getCurrencyType()).symbol + bill.allIncome);
		billViewHolder.frozenMoneyText.setText(CurrencyUtil.getCurrency(CurrencyUtil.getCurrencyType()).symbol + bill.unfreezeAmount);
		ImageLoaderUtil.displayImage(bill.loadImage(bill.picPn), billViewHolder.houseImage);
		return convertView;
	}
	
	public void addBills(List<BeanBill> bills) {
		this.bills.addAll(bills);
		notifyDataSetChanged();
	}
	
	public void clear() {
		this.bills.clear();
		notifyDataSetChanged();
	}
	
	class BillViewHolder {
		TextView orderNoText;
		TextView houseNameText;
		TextView checkInText;
		TextView checkOutText;
		TextView totalMoneyText;
		TextView frozenMoneyText;
		ImageView houseImage;
		BillViewHolder(View view) {
	        orderNoText = (TextView) view.findViewById(R.id.tv_order_no);
	        houseNameText = (TextView) view.findViewById(R.id.tv_house_name);
	        checkInText = (TextView) view.findViewById(R.id.tv_house_checkInTime);
	        checkOutText = (TextView) view.findViewById(R.id.tv_house_checkOutTime);
	        totalMoneyText = (TextView) view.findViewById(R.id.tv_total_money);
	        frozenMoneyText = (TextView) view.findViewById(R.id.tv_frozen_money);
	        houseImage = (ImageView) view.findViewById(R.id.iv_house_image);
		}
	}
}
