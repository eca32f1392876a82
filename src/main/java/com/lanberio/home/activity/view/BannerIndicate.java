/*
 * Draws a row of radio buttons used as dots marking the banner page that is showing. Drawables and
 * spacing come from XML attributes. setNum rebuilds one RadioButton per page with a state list of
 * the checked and unchecked drawables, and setIndex checks the button at a position. Because the
 * buttons sit in a RadioGroup, checking one unchecks the others.
 */
package com.lanberio.home.activity.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lanberio.home.R;

/**
 * FileName: com.lanberio.home.activity.view.
 * Desc: 轮播图小标
 */

public class BannerIndicate extends RadioGroup {
    /**
     * index and itemCount are stored, but only the live child count limits setIndex.
     */
    private int index, spacing, itemCount;
    private Drawable checkedDrawable, uncheckedDrawable;
    private LayoutParams layoutParams;

    public BannerIndicate(Context context) {
        super(context);
        // With no attributes the drawables and layout params stay unset, so setNum depends on the
        // XML-read values.
        readAttributes(context, null);
    }

    public BannerIndicate(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        setOrientation(RadioGroup.HORIZONTAL);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Banner_indicate);
            if (a != null) {
                // R.styleable.Banner_indicate: count, checked drawable, unchecked drawable, spacing.
                itemCount = a.getInt(R.styleable.Banner_indicate_itemCount, 0);
                checkedDrawable = a.getDrawable(R.styleable.Banner_indicate_checkedDrawable);
                uncheckedDrawable = a.getDrawable(R.styleable.Banner_indicate_uncheckedDrawable);
                spacing = a.getDimensionPixelSize(R.styleable.Banner_indicate_spacing, 0);

                layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // Only a right margin is set, so every dot, the last one included, has spacing
                // after it.
                layoutParams.setMargins(0, 0, spacing, 0);
                a.recycle();

            }
        }
    }

    public void setNum(int itemCount) {
        this.itemCount = itemCount;
        removeAllViews();
        for (int i = 0; i < itemCount; i++) {
            RadioButton radio = new RadioButton(getContext());
            // Clears the default radio circle before the state list takes its place.
            radio.setButtonDrawable(null);
            StateListDrawable drawable = new StateListDrawable();
            drawable.addState(new int[]{android.R.attr.state_checked}, checkedDrawable);
            // A StateListDrawable uses the first matching entry, and the empty state set matches
            // anything, so the checked entry has to be added first.
            drawable.addState(new int[]{}, uncheckedDrawable);
            // Both states are sized by the checked drawable's intrinsic size.
            radio.setWidth(checkedDrawable.getIntrinsicWidth());
            radio.setHeight(checkedDrawable.getIntrinsicHeight());
            radio.setButtonDrawable(drawable);
            addView(radio, layoutParams);
        }
        // After a rebuild the first dot is checked; with zero items setIndex(0) finds no child and
        // changes nothing.
        setIndex(0);
    }


    public void setIndex(int index) {
        this.index = index;
        // An out-of-range index is still stored but checks nothing, for example index 3 with 3
        // dots.
        if (index >= 0 && index < getChildCount()) {
            RadioButton rb = (RadioButton) getChildAt(index);
            rb.setChecked(true);
        }
    }


}
