/*
 * List adapter for one home's airport pick-up packages. Each row shows the package name, then one
 * sub-row per price entry: the car type followed by a reference label, and the price prefixed by
 * the currency symbol. The label and symbol are looked up once, when the adapter is built.
 */
package com.lanberio.home.activity.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.bean.BeanAirPortOneHome;
import com.lanberio.home.util.CurrencyUtil;

import java.util.ArrayList;

public class AirportPickUpAdapter extends BaseAdapter{
	
	private ArrayList<BeanAirPortOneHome.SkuBean> skuList;
	
	private LayoutInflater inflater;
	
	private String referenceText;
	
	private String currencySymbol;
	
	public AirportPickUpAdapter(Context context , ArrayList<BeanAirPortOneHome.SkuBean> skuList) {
		this.skuList = skuList;
		inflater = LayoutInflater.from(context);
		referenceText = context.getResources().getString(R.string.airport_reference);
		// The currency is read only here, so a later currency change shows only in a newly built
		// adapter.
		int currencyIndex = CurrencyUtil.getCurrency();
		CurrencyUtil.CurrencyInfo info = CurrencyUtil.getCurrencyInfo(currencyIndex);		
		currencySymbol = info.symbol;
	}
	

	@Override
	public int getCount() {
		// A null list counts as empty, which gives zero rows.
		return skuList == null ? 0 : skuList.size();
	}

	public BeanAirPortOneHome.SkuBean getSkuBean(int position) {
		return skuList.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getSkuBean(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PickUpViewHolder viewHolder;
		// A new row is inflated only when no recycled one is offered. Otherwise the holder kept in
		// the tag is reused.
		if(convertView == null) {
			viewHolder = new PickUpViewHolder();
			convertView = inflater.inflate(R.layout.airport_pick_up_onehome_item, null);
			viewHolder.line = convertView.findViewById(R.id.line);
			viewHolder.title = (TextView) convertView.findViewById(R.id.title);
			viewHolder.contentView = (LinearLayout) convertView.findViewById(R.id.contentView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (PickUpViewHolder) convertView.getTag();
		}
		
		BeanAirPortOneHome.SkuBean skuBean = getSkuBean(position);
		viewHolder.title.setText(skuBean.packageName);
		//填充内容
		viewHolder.contentView.removeAllViews();
		// The container was just cleared, so a recycled row never keeps an earlier package's
		// prices. A null or empty price list leaves it empty; otherwise sub-rows are added in list
		// order.
		if(skuBean.priceList != null && skuBean.priceList.size() > 0) {
			int priceSize = skuBean.priceList.size();
			for(int i = 0 ; i < priceSize ; i++) {
				View priceItemView = inflater.inflate(R.layout.airport_pick_up_service_item_view, null);
				((TextView)priceItemView.findViewById(R.id.title)).setText(skuBean.priceList.get(i).carType+referenceText);
				((TextView)priceItemView.findViewById(R.id.price)).setText(currencySymbol+skuBean.priceList.get(i).price);
				viewHolder.contentView.addView(priceItemView);
			}
		}
		
		// The divider is hidden only on the first row. Both branches set it, because recycled rows
		// keep their old visibility.
		if(position == 0) {
			viewHolder.line.setVisibility(View.GONE);
		} else {
			viewHolder.line.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}

	private class PickUpViewHolder {
		
		private View line;
		
		private TextView title;
		
		private LinearLayout contentView;
		
	}
	
	
}
