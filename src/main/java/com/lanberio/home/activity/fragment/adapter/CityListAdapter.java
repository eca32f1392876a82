/*
 * Adapter for a list of cities that also handles its own item clicks. Rows show the city image and
 * name through a recycled view holder. A click logs the city's theme id to the given analytics
 * page and opens the search screen set to that city as a keyword search of type 2.
 */
package com.lanberio.home.activity.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.activity.browse.ActivityBrowseSearch;
import com.lanberio.home.bean.BeanCity;
import com.lanberio.home.util.AnalyticsUtil;
import com.lanberio.home.util.ImageLoaderUtil;

import java.util.List;

public class CityListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	private List<BeanCity> cities;
	
	private Context context;

	/**
	 * The page label sent to analytics with every item click.
	 */
	private String analyticsPage;

	public CityListAdapter(Context context, List<BeanCity> cities, String analyticsPage) {
		this.analyticsPage = analyticsPage;
		this.cities = cities;
		this.context = context;
	}

	@Override
	public int getCount() {
		return cities != null ? cities.size() : 0;
	}

	public BeanCity getCity(int position) {
		return cities.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getCity(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BeanCity city = getCity(position);
		CityViewHolder viewHolder;
		// A new row is inflated only when no recycled one is offered. Otherwise the holder kept in
		// the tag gives the child views.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.home_city_item, null);
			viewHolder = new CityViewHolder();
			viewHolder.picture = (ImageView) convertView.findViewById(R.id.city_pic);
			viewHolder.name = (TextView) convertView.findViewById(R.id.city_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CityViewHolder) convertView.getTag();
		}

		// Both fields are set on every bind, because the holder may belong to a recycled row that
		// still shows another city.
		ImageLoaderUtil.displayImage(city.getAppUrl(), viewHolder.picture);
		viewHolder.name.setText(city.getName());
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		BeanCity beanTheme = getCity(position);
		AnalyticsUtil.trackEvent(beanTheme.getThemeId(), analyticsPage);

		String searchRegion = beanTheme.getRegion();
		Intent intent = new Intent(context, ActivityBrowseSearch.class);
		Bundle bundle = new Bundle();
		bundle.putInt("searchLevel", 0);
		// The region is 1 when the city's region is empty or the literal text null. Otherwise it
		// is parsed, so "12" gives 12.
		bundle.putInt("region",
						!TextUtils.isEmpty(searchRegion) && !"null".equals(searchRegion) ? Integer.parseInt(searchRegion) : 1);

		bundle.putString("searchTitle", beanTheme.getName());// 设置搜索的标题
		// The theme id, turned into a string, is what the search screen gets as the keyword id.
		bundle.putString("searchId", String.valueOf(beanTheme.getThemeId()));// 设置搜索的关键字Id
		bundle.putInt("searchType", 2);// 设置搜索的关键字类型

		intent.putExtras(bundle);
		intent.putExtra("isSearchResult", true);// 判断是否需要跳转到搜索历史的界面
		// putExtras has already copied searchTitle into the intent's extras. This line writes the
		// same key again with the same value.
		intent.putExtra("searchTitle", beanTheme.getName());// 设置搜索的标题
		context.startActivity(intent);
	}
	
	private class CityViewHolder {
		private ImageView picture;
		
		private TextView name;
	}
}
