/*
 * Row view with a label and a value, inflated from item_single_price by the annotation processor.
 * The constructor only stores the two strings. They reach the TextViews once the views are bound.
 */
package com.lanberio.home.activity.order;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanberio.home.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_single_price)
public class SinglePriceRow extends RelativeLayout {
    @ViewById(R.id.a)
    TextView labelView;
    @ViewById(R.id.b)
    TextView valueView;
    private String label;
    private String value;

    public SinglePriceRow(Context context, String label, String value) {
        super(context);
        this.label = label;
        this.value = value;
    }

    @AfterViews
    void fillViews() {
        labelView.setText(label);
        valueView.setText(value);
    }
}
