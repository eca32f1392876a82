package com.lanberio.home.activity.view;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Base of the list item views whose click a list can take over: a set callback gets the click
 * instead of the item's own action.
 */
public class ActionItemView extends LinearLayout {
    ItemClickCallback itemClickListener;

    public ActionItemView(Context context) {
        super(context);
    }

    public void setOnClickItemListener(ItemClickCallback listener) {
        itemClickListener = listener;
    }

    public interface ItemClickCallback {
        void onClick(Context context);
    }
}
