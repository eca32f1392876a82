/*
 * ListView adapter over a public list of BeanHouseItem. Each item is shown in a HouseItemView2
 * created by HouseItemViewImpl.build from the activity and bound with the item plus a width read
 * from preferences. The activity comes from @RootContext injection or from ContextFavoriteAdapter.
 * setHouseItems must run before the list is shown, because it also loads the width.
 */
package com.lanberio.home.activity.me.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanberio.home.activity.view.HouseItemView2;
import com.lanberio.home.activity.view.HouseItemViewImpl;
import com.lanberio.home.bean.BeanHouseItem;
import com.lanberio.home.util.PreferenceUtil;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class FavoriteAdapter extends BaseAdapter {

    @RootContext
    Activity activity;

    public List<BeanHouseItem> houseItems;
    private int itemWidth;

    public void setHouseItems(List<BeanHouseItem> houseItems) {
        this.houseItems = houseItems;
        // The width is read only here, so a changed "currentWidth" preference takes effect on the
        // next setHouseItems call.
        this.itemWidth = PreferenceUtil.getInt("currentWidth");
    }

    @Override
    public Object getItem(int position) {
        return houseItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return houseItems != null ? houseItems.size() : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HouseItemView2 itemView;
        if (convertView == null) {
            itemView = HouseItemViewImpl.build(activity);
        } else {
            // Recycled views can be cast because every view this adapter hands out is a
            // HouseItemView2 from build.
            itemView = (HouseItemView2) convertView;
        }

        itemView.bind(houseItems.get(position), this.itemWidth);
        return itemView;
    }
}
