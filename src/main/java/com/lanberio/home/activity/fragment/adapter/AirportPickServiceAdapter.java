/*
 * List adapter that shows airport pick-up services, one row each. A row shows the airport title,
 * the passenger count with the car model, and the one-way and round-trip prices, each prefixed
 * with the currency string. Rows are recycled through a view holder kept in each row's tag.
 */
package com.lanberio.home.activity.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.bean.BeanAirPortPickService;

import java.util.List;

public class AirportPickServiceAdapter extends BaseAdapter{
	
	private List<BeanAirPortPickService> services;
	
	private LayoutInflater inflater;
	
	private Context context;
	
	/**
	 * Read by getView on every bind and prepended as-is to both prices, so set it through
	 * setCurrency before rows are drawn.
	 */
	private String currency;
	
	public AirportPickServiceAdapter(Context context , List<BeanAirPortPickService> services) {
		inflater = LayoutInflater.from(context);
		this.services = services;
		this.context = context;
	}
	
	public void setCurrency(String currency) {
		this.currency = currency;
	}

	@Override
	public int getCount() {
		
		// A null list counts as empty, which gives zero rows.
		return services == null ? 0 : services.size();
	}

	public BeanAirPortPickService getService(int position) {
		
		return services.get(position);
	}

	@Override
	public Object getItem(int position) {
		
		return getService(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PickServiceViewHolder viewHolder;
		// A new row is inflated only when no recycled one is offered. Otherwise the holder stored
		// in the tag gives the child views without new lookups.
		if(convertView== null) {
			viewHolder = new PickServiceViewHolder();
			convertView = inflater.inflate(R.layout.airport_pick_up_service_item,null);
			viewHolder.line = convertView.findViewById(R.id.line);
			viewHolder.title = (TextView) convertView.findViewById(R.id.title);
			viewHolder.carType = (TextView) convertView.findViewById(R.id.car_type);
			viewHolder.oneTripPrice = (TextView) convertView.findViewById(R.id.one_trip_price);
			viewHolder.roundTripPrice = (TextView) convertView.findViewById(R.id.round_trip_price);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (PickServiceViewHolder) convertView.getTag();
		}
		
		BeanAirPortPickService service = getService(position);
		viewHolder.title.setText(context.getString(R.string.x_pick_2_house, service.getAirportName()));
		// The passenger count, a fixed character and the model are joined with no separator. For
		// example, 4 and model X give 4, then the character, then X.
		viewHolder.carType.setText(service.getPeopleNum()+"人"+service.getModelType());
		viewHolder.oneTripPrice.setText(currency+service.getSingleWayPrice());
		viewHolder.roundTripPrice.setText(currency+service.getRoundTripPrice());
		
		// The divider is hidden only on the first row. Both branches set it, because a recycled
		// row keeps the visibility from its previous position.
		if(position == 0) {
			viewHolder.line.setVisibility(View.GONE);
		} else {
			viewHolder.line.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}

	private class PickServiceViewHolder {
		
		private View line ;
		
		private TextView title;
		
		private TextView carType;
		
		private TextView oneTripPrice;
		
		private TextView roundTripPrice;
		
	}
	
	
}
