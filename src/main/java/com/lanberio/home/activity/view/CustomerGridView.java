/*
 * Grid view whose height is measured against a huge AT_MOST limit, so it takes the full height of
 * all its rows.
 */
package com.lanberio.home.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class CustomerGridView extends GridView {
	public CustomerGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomerGridView(Context context) {
		super(context);
	}

	public CustomerGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 根据OnMeasure的Mode不同，有三类，表示方式是前2位表示Mode后30表示数值。
	 * xx00表示unspecified 由底层指定。
	 * xx01表示exactly 精确值 指定了就行了
	 * xx10表示at_most 至多 表示最大无约束 传入OnMeasure的值就是最大
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)	{
		
		// MAX_VALUE >> 2 fits in the 30 size bits of a measure spec without touching the mode
		// bits.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
		
		}
	}
