/*
 * Lists search suggestions set through setCities, one row per CtiyBean. Each row shows the city's
 * name, an optional full name, and an icon and label chosen by region. The row view also keeps its
 * city under the R.id.place key, so a click handler can read the city back from the clicked view.
 */
package com.lanberio.home.activity.browse.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.bean.CtiyBean;

import java.util.List;

public class SearchMatchAdapter extends BaseAdapter {
    private List<CtiyBean> cities;
    private Context context;

    public SearchMatchAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return cities == null ? 0 : cities.size();
    }

    /**
     * Stores the given list as is; null gives zero rows.
     */
    public void setCities(List<CtiyBean> cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return getCity(position);
    }

    /**
     * Throws for a position outside the list, as List.get does.
     */
    public CtiyBean getCity(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CtiyBean city = getCity(position);
        SearchMatchHolder holder;
        // The holder sits in the plain tag and the city in a keyed tag, so the two don't overwrite
        // each other.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.search_math_item_layout, null);
            holder = new SearchMatchHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.type_icon);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.detail = (TextView) convertView.findViewById(R.id.detail);
            holder.typeName = (TextView) convertView.findViewById(R.id.type_name);
            convertView.setTag(holder);
        } else {
            holder = (SearchMatchHolder) convertView.getTag();
        }
        // A missing or empty full name hides the detail line; the title is the name either way.
        if (TextUtils.isEmpty(city.fullname)) {
            holder.detail.setVisibility(View.GONE);
            holder.title.setText(city.name);
        } else {
            holder.title.setText(city.name);
            holder.detail.setText(city.fullname);
            holder.detail.setVisibility(View.VISIBLE);
        }
        // Region 1 gets the locale icon and address label, region 0 the scenic icon and label, and
        // any other value the search icon with no label. This runs after the full-name branch, so
        // for other regions the detail line is hidden even when a full name exists.
        if (city.region == 1) {
            holder.icon.setImageResource(R.drawable.match_icon_locale);
            holder.typeName.setText(R.string.address_point);
            holder.typeName.setVisibility(View.VISIBLE);
        } else if (city.region == 0) {
            holder.icon.setImageResource(R.drawable.match_icon_scenic);
            holder.typeName.setText(R.string.scienic_point);
            holder.typeName.setVisibility(View.VISIBLE);
        } else {
            holder.icon.setImageResource(R.drawable.match_icon_search);
            holder.typeName.setVisibility(View.GONE);
            holder.detail.setVisibility(View.GONE);
        }
        convertView.setTag(R.id.place, city);
        return convertView;
    }


    private class SearchMatchHolder {
        private ImageView icon;
        private TextView title;
        private TextView detail;
        private TextView typeName;
    }
}
