/*
 * Lists profession categories, each row showing the category name above a nested GridView of that
 * category's items. Each getView call builds a new ProfessionGridAdapter for the row's Profession
 * with two rows, so with that adapter's three columns the nested grid shows at most six cells.
 * Taps in those grids go back to the Activity passed in here.
 */
package com.lanberio.home.activity.user.select;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.bean.Profession;

import java.util.List;

/**
 * 用户专业适配器
 * 
 */
public class ProfessionAdapter extends BaseAdapter {

	/**
	 * 专业列表
	 */
	List<Profession> professions;

	/**
	 * Inflater
	 */
	LayoutInflater inflater;

	/**
	 * ViewHolder
	 */
	CategoryHolder holder;
	Activity activity;

	public ProfessionAdapter(Activity activity, List<Profession> professions) {

		inflater = LayoutInflater.from(activity);
		this.professions = professions;
		this.activity = activity;
	}

	@Override
	public Object getItem(int position) {
		return getProfession(position);
	}

	@Override
	public int getCount() {
		// A null list gives zero rows instead of failing.
		return professions == null ? 0 : professions.size();
	}

	public Profession getProfession(int position) {
		return professions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			holder = new CategoryHolder();
			convertView = inflater.inflate(R.layout.profession_select_list_item_layout, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.profession_category_title);
			holder.gridView = (GridView) convertView.findViewById(R.id.profession_gv);
			convertView.setTag(holder);
		} else {
			holder = (CategoryHolder) convertView.getTag();
		}

		Profession profession = getProfession(position);
		holder.titleView.setText(profession.getName());

		// A fresh grid adapter on every bind, recycled rows included, keeps the grid in step with
		// the profession at this position.
		holder.gridView.setAdapter(new ProfessionGridAdapter(activity, profession,2));
		// The holder field carries state only within one getView call and is cleared afterwards.
		holder = null;
		return convertView;
	}

	class CategoryHolder {
		TextView titleView;
		GridView gridView;
	}
}
