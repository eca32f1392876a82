package com.lanberio.home.common.dynamicGrid;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.Collections;
import java.util.List;

/**
 * Adapter of a DynamicGridView over the caller's own list: adds, removes and drag swaps change
 * that list in place.
 */
public abstract class BaseDynamicGridAdapter extends BaseAdapter {

    private final Context context;
    private final List<Object> items;
    private final int columnCount;

    @SuppressWarnings("unchecked")
    protected BaseDynamicGridAdapter(Context context, List<?> items, int columnCount) {
        this.context = context;
        this.items = (List<Object>) items;
        this.columnCount = columnCount;
    }

    public Context getContext() {
        return context;
    }

    public int getColumnCount() {
        return columnCount;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** The adapter's list itself, in grid order. */
    public List<Object> getItems() {
        return items;
    }

    public void add(Object item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void add(int position, Object item) {
        items.add(position, item);
        notifyDataSetChanged();
    }

    public void addItem(Object item) {
        add(item);
    }

    public void remove(Object item) {
        items.remove(item);
        notifyDataSetChanged();
    }

    public void removeItem(Object item) {
        remove(item);
    }

    /** Swaps two cells, as a drag over another cell does. */
    public void swapItems(int from, int to) {
        Collections.swap(items, from, to);
        notifyDataSetChanged();
    }
}
