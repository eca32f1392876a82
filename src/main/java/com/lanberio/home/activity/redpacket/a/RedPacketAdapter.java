/*
 * Backs a list view with coupon beans: the constructor holds the given list or a new empty one,
 * and getView inflates or recycles a row through a ViewHolder kept in the row's tag, then binds
 * one bean's fields and styles the row by its isValid value. appendPackets and getPackets work on
 * that same list instance, so a caller that passed its own list sees every change made here.
 */
package com.lanberio.home.activity.redpacket.a;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.bean.BeanRedPacket;
import com.lanberio.home.util.CurrencyUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 优惠券数据
 */
public class RedPacketAdapter extends BaseAdapter {
	List<BeanRedPacket> packets;
	Context context;
	LayoutInflater inflater;

	/**
	 * A non-null list is kept by reference, not copied; a null one becomes an empty ArrayList, so
	 * nothing later starts from a null list through this path.
	 */
	public RedPacketAdapter(Context context, List<BeanRedPacket> packets) {
		this.context = context;
		if (packets == null) {
			this.packets = new ArrayList<BeanRedPacket>();
		} else {
			this.packets = packets;
		}
	}

	@Override
	public int getCount() {
		if (packets == null) {
			return 0;
		} else {
			return packets.size();
		}
	}

	@Override
	public Object getItem(int position) {
		return getPacket(position);
	}

	public BeanRedPacket getPacket(int position) {
		return packets.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Row recycling: a new row is inflated and its child views are looked up once into a
		// ViewHolder stored as the tag, while a recycled convertView reuses that holder, so each
		// text set below overwrites whatever the row showed before.
		if (convertView == null) {
			convertView = getInflater().inflate(R.layout.lv_item_red_packet, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		BeanRedPacket packet = getPacket(position);

		holder.currencySymbol.setText(CurrencyUtil.getCurrency(packet.currency).symbol);
		holder.amount.setText(String.valueOf(packet.amount));
		holder.description.setText(packet.limitStr);
		holder.expiry.setText(packet.deadlineStr);
		holder.useRegion.setText(packet.couponName);
		holder.regionLimit.setText(packet.name);
		// isValid picks the style: 0 hides the tag icon and draws symbol and amount in the red
		// colour, while 1 and 2 show the icon (the is_used or is_valid image) and grey out symbol,
		// amount and use-region text.
		if (packet.isValid == 0) {
			holder.tagIcon.setVisibility(View.GONE);
			holder.currencySymbol.setTextColor(context.getResources().getColor(R.color.red_background));
			holder.amount.setTextColor(context.getResources().getColor(R.color.red_background));
			holder.useRegion.setTextColor(context.getResources().getColor(R.color.text_grey_333));
		} else if (packet.isValid == 1) {
			holder.tagIcon.setVisibility(View.VISIBLE);
			holder.tagIcon.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.is_used));
			holder.currencySymbol.setTextColor(context.getResources().getColor(R.color.grey_hint));
			holder.amount.setTextColor(context.getResources().getColor(R.color.grey_hint));
			holder.useRegion.setTextColor(context.getResources().getColor(R.color.grey_hint));
		} else if (packet.isValid == 2) {
			holder.tagIcon.setVisibility(View.VISIBLE);
			holder.tagIcon.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.is_valid));
			holder.currencySymbol.setTextColor(context.getResources().getColor(R.color.grey_hint));
			holder.amount.setTextColor(context.getResources().getColor(R.color.grey_hint));
			holder.useRegion.setTextColor(context.getResources().getColor(R.color.grey_hint));
		}

		return convertView;
	}

	private LayoutInflater getInflater() {
		if (inflater == null) {
			inflater = LayoutInflater.from(context);
		}
		return inflater;
	}

	class ViewHolder {
		public ViewHolder(View view) {
			tagIcon = (ImageView) view.findViewById(R.id.iv_red_package_tag);
			currencySymbol = (TextView) view.findViewById(R.id.tv_currency_symbol);
			amount = (TextView) view.findViewById(R.id.tv_red_packet_amount);
			useRegion = (TextView) view.findViewById(R.id.tv_red_packet_use_region);
			expiry = (TextView) view.findViewById(R.id.tv_red_packet_expiry);
			regionLimit = (TextView) view.findViewById(R.id.tv_region_limit);
			description = (TextView) view.findViewById(R.id.describe);
		}
		ImageView tagIcon;
		TextView currencySymbol, amount, useRegion, expiry, regionLimit, description;
	}

	/**
	 * Adds to the held list in place, which is the caller's own list if one was given to the
	 * constructor; a null argument adds nothing, and no change notification is sent from here.
	 */
	public void appendPackets(List<BeanRedPacket> list) {
		if (packets == null) {
			packets = new ArrayList<BeanRedPacket>();
		}
		if (list != null) {
			packets.addAll(list);
		}
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public List<BeanRedPacket> getPackets() {
		return packets;
	}
}
