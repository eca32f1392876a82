/*
 * List adapter that shows house items by binding them into HouseItemView rows. It creates a row
 * only when there is none to recycle, pads each new row by 16dp on both sides, and attaches a
 * click listener for the row's position.
 */
package com.lanberio.home.activity.order;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanberio.home.activity.view.HouseItemView;
import com.lanberio.home.activity.view.HouseItemViewFactory;
import com.lanberio.home.bean.BeanHouseItem;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class OrderItemAdapter extends BaseAdapter
{

    @AfterInject
    public void initPadding()
    {
        // Converts 16 dp to pixels using the display density; at density 2.0 this gives 32 px. It
        // runs after injection because the root activity is not yet set when the constructor runs.
        paddingPx = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16F, activity.getResources().getDisplayMetrics());
    }

    public OrderItemAdapter()
    {
        paddingPx = 0;
    }

    public int getCount()
    {
        int i;
        if(items != null)
            i = items.size();
        else
            i = 0;
        return i;
    }

    public Object getItem(int i)
    {
        // Returns null for every position, so row data is read from items by index in getView
        // instead.
        return null;
    }

    public long getItemId(int i)
    {
        return (long)i;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        HouseItemView houseitemview;
        if(view == null)
        {
            houseitemview = HouseItemViewFactory.create(activity);
            houseitemview.setPadding(paddingPx, 0, paddingPx, 0);
        } else
        {
            houseitemview = (HouseItemView)view;
        }
        // Recycled rows are rebound and get a fresh listener, because the old listener still holds
        // the row's previous position.
        houseitemview.bind(items.get(i), true);
        houseitemview.setOnClickItemListener(new CalendarItemClickListener(this, i));
        return houseitemview;
    }

    public void setItems(List<BeanHouseItem> list)
    {
        items = list;
    }

    @RootContext
    Activity activity;
    public List<BeanHouseItem> items;
    private int paddingPx;
}
