package com.lanberio.home.activity.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lanberio.home.common.wheelView.LoopView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Wheel over a fixed list of labels; its value is the index of the label in the middle.
 */
public class NumberPickerView extends LoopView {

    public NumberPickerView(Context context) {
        super(context);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows these labels, starting on the first. */
    public void a(String[] values) {
        setItems(new ArrayList<String>(Arrays.asList(values)));
    }

    public int getValue() {
        return getSelectedIndex();
    }

    public void setSelectedTextColor(int color) {
        setCenterTextColor(color);
    }

    public void setNormalTextColor(int color) {
        setOuterTextColor(color);
    }
}
