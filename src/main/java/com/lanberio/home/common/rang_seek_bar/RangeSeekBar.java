package com.lanberio.home.common.rang_seek_bar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Bar with two thumbs picking a whole-number range inside [absolute min, absolute max]. The
 * thumbs' values are drawn above them with the currency symbol, and every move is reported with
 * the selected min and max.
 */
public class RangeSeekBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int absoluteMin = 0;
    private int absoluteMax = 100;
    private int selectedMin = 0;
    private int selectedMax = 100;
    private String currency = "";
    private OnRangeSeekBarChangeListener listener;
    /** -1 no thumb, 0 the min thumb, 1 the max thumb. */
    private int draggedThumb = -1;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCurrency(String symbol) {
        this.currency = symbol != null ? symbol : "";
        invalidate();
    }

    /** Sets the bounds and selects the whole range. */
    public void setRangeValues(Integer min, Integer max) {
        absoluteMin = min;
        absoluteMax = Math.max(min, max);
        resetSelectedValues();
    }

    public void resetSelectedValues() {
        selectedMin = absoluteMin;
        selectedMax = absoluteMax;
        invalidate();
    }

    public Integer getAbsoluteMinValue() {
        return absoluteMin;
    }

    public Integer getAbsoluteMaxValue() {
        return absoluteMax;
    }

    public Integer getSelectedMinValue() {
        return selectedMin;
    }

    public Integer getSelectedMaxValue() {
        return selectedMax;
    }

    public void setSelectedMinValue(int value) {
        selectedMin = Math.max(absoluteMin, Math.min(value, selectedMax));
        invalidate();
    }

    public void setSelectedMaxValue(int value) {
        selectedMax = Math.min(absoluteMax, Math.max(value, selectedMin));
        invalidate();
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        this.listener = listener;
    }

    private float thumbRadius() {
        return 12 * density;
    }

    private float valueToX(int value) {
        float left = thumbRadius();
        float width = getWidth() - 2 * thumbRadius();
        return absoluteMax == absoluteMin ? left : left + width * (value - absoluteMin) / (float) (absoluteMax - absoluteMin);
    }

    private int xToValue(float x) {
        float width = getWidth() - 2 * thumbRadius();
        float fraction = width <= 0 ? 0 : Math.max(0, Math.min(1, (x - thumbRadius()) / width));
        return Math.round(absoluteMin + fraction * (absoluteMax - absoluteMin));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (60 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float lineY = getHeight() * 2 / 3f;
        float minX = valueToX(selectedMin);
        float maxX = valueToX(selectedMax);
        paint.setStrokeWidth(3 * density);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(thumbRadius(), lineY, getWidth() - thumbRadius(), lineY, paint);
        paint.setColor(Color.rgb(0xFF, 0x5A, 0x5F));
        canvas.drawLine(minX, lineY, maxX, lineY, paint);
        for (float x : new float[]{minX, maxX}) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(x, lineY, thumbRadius(), paint);
            paint.setColor(Color.rgb(0xFF, 0x5A, 0x5F));
            canvas.drawCircle(x, lineY, thumbRadius() / 3, paint);
        }
        paint.setColor(Color.DKGRAY);
        float textY = lineY - thumbRadius() - 6 * density;
        canvas.drawText(currency + selectedMin, minX, textY, paint);
        canvas.drawText(currency + selectedMax, maxX, textY, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float toMin = Math.abs(x - valueToX(selectedMin));
                float toMax = Math.abs(x - valueToX(selectedMax));
                // Thumbs on top of each other: move the one that can still go that way.
                draggedThumb = toMin < toMax || (toMin == toMax && x < valueToX(selectedMin)) ? 0 : 1;
                if (selectedMin == absoluteMax) {
                    draggedThumb = 0;
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                moveThumb(x);
                break;
            case MotionEvent.ACTION_MOVE:
                moveThumb(x);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                draggedThumb = -1;
                break;
            default:
                break;
        }
        return true;
    }

    private void moveThumb(float x) {
        int value = xToValue(x);
        if (draggedThumb == 0) {
            setSelectedMinValue(value);
        } else if (draggedThumb == 1) {
            setSelectedMaxValue(value);
        }
        if (listener != null) {
            listener.onRangeChanged(this, selectedMin, selectedMax);
        }
    }

    public interface OnRangeSeekBarChangeListener {
        /** min and max are Integer values. */
        void onRangeChanged(RangeSeekBar bar, Object min, Object max);
    }

    public interface RangeChangeListener extends OnRangeSeekBarChangeListener {
    }
}
