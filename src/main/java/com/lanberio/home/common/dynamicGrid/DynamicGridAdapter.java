package com.lanberio.home.common.dynamicGrid;

import android.content.Context;

import java.util.List;

/**
 * The same adapter under the name some grids use.
 */
public abstract class DynamicGridAdapter extends BaseDynamicGridAdapter {

    protected DynamicGridAdapter(Context context, List<?> items, int columnCount) {
        super(context, items, columnCount);
    }
}
