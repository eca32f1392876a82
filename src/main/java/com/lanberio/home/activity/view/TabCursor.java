/*
 * Draws a tab cursor, either a bar or a small triangle, centered in the slot of the current tab.
 * onMeasure splits the width into tabCount equal slots and computes the indent that centers a
 * cursor tabWidth wide in a slot. It also computes the vertical offset of a band strokeWidth high
 * and the cursor's x position. setPosition reuses those measured values to move the cursor and
 * redraw at once, with no animation. Calling setPosition before the first measure places the
 * cursor at x 0, because the slot width and indent are still zero.
 */
package com.lanberio.home.activity.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Scroller;

import com.lanberio.home.R;

/**
 * Tab游标
 */
public class TabCursor extends View {
    Paint paint;
    int tabCount;
    int color, strokeWidth;
    int tabWidth;
    int position;
    int cursorX;
    /**
     * Slot width per tab, the gap that centers the cursor in its slot, and the top of the cursor
     * band; all are set in onMeasure.
     */
    int itemWidth, top, indent;
    Scroller scroller;

    /**
     * The value "triangle" selects the triangle; any other value or none draws a bar.
     */
    private String shape;

    public TabCursor(Context context) {
        super(context);
        init(context, null);
    }

    public TabCursor(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TabCursor(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Attributes are read through the R.styleable.TabCursor indices. Defaults are black, a 5 px
     * stroke, one tab and zero tab width.
     */
    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TabCursor);
        color = a.getColor(R.styleable.TabCursor_color, 0xff000000);
        strokeWidth = a.getDimensionPixelSize(R.styleable.TabCursor_strokeWidth, 0x05);
        tabCount = a.getInteger(R.styleable.TabCursor_tabCount, 1);
        tabWidth = a.getDimensionPixelSize(R.styleable.TabCursor_tabWidth, 0);
        shape = a.getString(R.styleable.TabCursor_shape);
        a.recycle();
        paint = new Paint();
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        scroller = new Scroller(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // When width is not exact, it becomes the larger of the suggested minimum and tabWidth *
        // tabCount. Example: 3 tabs of 40 give 120.
        if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.UNSPECIFIED) {
            widthSize = getSuggestedMinimumWidth();
            if (widthSize < tabWidth * tabCount) {
                widthSize = tabWidth * tabCount;
            }
        }
        // Height, when not exact, is at least the stroke width.
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            heightSize = getSuggestedMinimumHeight();
            if (heightSize < strokeWidth) {
                heightSize = strokeWidth;
            }
        }
        // tabCount must be at least 1 here. Example: width 300, 3 tabs and tabWidth 40 give
        // itemWidth 100 and indent 30. Height 20 with stroke 5 gives top 7. Position 2 puts
        // cursorX at 230.
        itemWidth = widthSize / tabCount;
        indent = (itemWidth - tabWidth) / 2;
        top = (heightSize - strokeWidth) / 2;
        cursorX = position * itemWidth + indent;
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The triangle is filled white whatever the color attribute says. Its apex is at the
        // band's top center and its base along the band's bottom.
        if (null != shape && shape.equals("triangle")) {
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            Path path = new Path();
            p.setStyle(Paint.Style.FILL);
            p.setColor(0xffffffff);
            path.moveTo(cursorX, top + strokeWidth);
            path.lineTo(cursorX + tabWidth / 2, top);
            path.lineTo(cursorX + tabWidth, top + strokeWidth);
            path.close();
            canvas.drawPath(path, p);
        } else {
            canvas.drawRect(cursorX, top, cursorX + tabWidth, top + strokeWidth, paint);
        }
        super.onDraw(canvas);
    }

    public void setPosition(int position) {
        this.position = position;
        // Uses itemWidth and indent from the last measure, so it matches onMeasure's formula.
        cursorX = itemWidth * position + indent;
        invalidate();
    }

}
