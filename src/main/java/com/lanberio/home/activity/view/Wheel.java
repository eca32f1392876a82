/*
 * Restyles a NumberPicker. It sets the selection divider through reflection to a fixed light grey
 * ColorDrawable. Each EditText child gets a fixed dark text color and size and cannot take focus,
 * so values cannot be typed. The addView overloads apply this styling whenever a child is
 * attached, whichever overload adds it.
 */
package com.lanberio.home.activity.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.lanberio.home.R;

import java.lang.reflect.Field;

/**
 * 取消picker的点击和焦点
 */
public class Wheel extends NumberPicker {
    private int textColor;
    private int dividerColor;
    private int textSize;

    public Wheel(Context context) {
        super(context);
        init(context,null);
    }

    public Wheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public Wheel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context,AttributeSet attrs) {
        // Attributes are read only when XML attributes are given; otherwise the three fields stay
        // 0.
        if(attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Wheel);
            textColor = a.getColor(R.styleable.Wheel_textColor, 0xff333333);
            dividerColor = a.getColor(R.styleable.Wheel_dividerColor, 0xffd5d5d5);
            textSize = a.getDimensionPixelSize(R.styleable.Wheel_textSize, 0x0c);
        }

        setNumberPickerDividerColor(this);
    }

    private void setNumberPickerDividerColor(final NumberPicker numberPicker) {
        // Finds NumberPicker's private divider field by name. If no such field exists, nothing
        // changes.
        final Field[] picker = NumberPicker.class.getDeclaredFields();
        for (final Field pf : picker) {
            if (pf.getName().equals("mSelectionDivider")){
                pf.setAccessible(true);
                try {
                    // The color is the fixed constant, not the dividerColor field. Failures are
                    // printed and swallowed, so construction continues.
                    pf.set(numberPicker, new ColorDrawable(0xffd5d5d5));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                // Stops after the first matching field.
                break;
            }
        }
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        styleChild(child);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        styleChild(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        styleChild(child);
    }

    public void styleChild(View child){
        // Only EditText children are changed. Text size 15 goes through setTextSize(float), which
        // uses scaled pixels. Turning off both focus modes stops taps from opening the keyboard.
        if(child instanceof EditText){
           ((EditText) child).setTextColor(0xff333333);
            ((EditText) child).setTextSize(0x0f);
            child.setFocusable(false);
            child.setFocusableInTouchMode(false);
        }
    }
}
