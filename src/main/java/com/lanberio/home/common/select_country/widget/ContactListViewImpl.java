package com.lanberio.home.common.select_country.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The country list; with fast scroll enabled it shows the platform's scroll thumb.
 */
public class ContactListViewImpl extends ListView {

    public ContactListViewImpl(Context context) {
        super(context);
    }

    public ContactListViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContactListViewImpl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
