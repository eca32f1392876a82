/*
 * Makes a grid report the full height of all its rows. It measures its height in AT_MOST mode with
 * a very large limit instead of the parent's limit.
 */
package com.lanberio.home.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

// 热门城市
public class ViewHotCtiyGridView extends GridView {


    public ViewHotCtiyGridView(Context context) {
        super(context);
    }

    public ViewHotCtiyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewHotCtiyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //高度改为AT_MOST模式, 大小为二进制的29个1
        //MeasureSpec.AT_MOST属于这种情况.既然是at_most了，那就由它所包裹的子控件大小来决定自己的大小.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Only the height spec is replaced; width passes through. Shifting by 2 keeps the size
        // inside the bits MeasureSpec leaves free of the mode.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
