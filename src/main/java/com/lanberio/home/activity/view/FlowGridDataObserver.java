package com.lanberio.home.activity.view;

import android.database.DataSetObserver;
import android.view.View;

/**
 * Rebuilds the grid's rows from its adapter on every change; item clicks go to the grid's
 * listener when one is set.
 */
class FlowGridDataObserver extends DataSetObserver {
    final FlowGridView grid;

    FlowGridDataObserver(FlowGridView grid) {
        super();
        this.grid = grid;
    }

    @Override
    public void onChanged() {
        grid.removeAllRows();
        for (int i = 0, count = grid.adapter.getCount(); i < count; i++) {
            View item = grid.adapter.getView(i, null, grid);
            if (grid.getItemClickListener() != null) {
                item.setOnClickListener(grid.new PositionClickListener(i));
            }
            grid.addItemView(item);
        }
    }

    @Override
    public void onInvalidated() {
        grid.removeAllRows();
    }
}
