package com.lanberio.home.common.limitededittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText that, while its limit is enabled, takes at most limit-count characters and shows the
 * count as "typed/limit" in its bottom right corner.
 */
public class LimitedEditText extends EditText {

    private final Paint countPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int limitCount;
    private boolean limitEnabled;

    public LimitedEditText(Context context) {
        this(context, null);
    }

    public LimitedEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public LimitedEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        countPaint.setColor(Color.GRAY);
        countPaint.setTextAlign(Paint.Align.RIGHT);
        countPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** The most characters allowed; setting it enables the limit. */
    public void setLimitCount(int count) {
        this.limitCount = count;
        setLimitEnabled(true);
    }

    public void setLimitEnabled(boolean enabled) {
        this.limitEnabled = enabled;
        setFilters(enabled && limitCount > 0 ? new InputFilter[]{new InputFilter.LengthFilter(limitCount)} : new InputFilter[0]);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (limitEnabled && limitCount > 0) {
            String count = length() + "/" + limitCount;
            float x = getScrollX() + getWidth() - getPaddingRight();
            float y = getScrollY() + getHeight() - getPaddingBottom() / 2f - countPaint.descent();
            canvas.drawText(count, x, y, countPaint);
        }
    }
}
