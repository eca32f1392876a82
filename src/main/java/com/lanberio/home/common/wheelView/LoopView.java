package com.lanberio.home.common.wheelView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of text items. The item in the middle is the selection; dragging or flinging
 * moves the wheel, which then snaps to the nearest item and reports its index.
 */
public class LoopView extends View {

    private static final int VISIBLE_ITEMS = 7;

    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private List<String> items = new ArrayList<>();
    private WheelSelectListener listener;
    private int itemHeight;
    /** Scroll position in items: 2.5 is halfway between the third and fourth item. */
    private float position;
    private float lastY;
    private int reportedIndex = -1;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setColor(Color.rgb(0x33, 0x33, 0x33));
        outerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setColor(Color.rgb(0xAF, 0xAF, 0xAF));
        setTextSize(18);
    }

    public void setListener(WheelSelectListener listener) {
        this.listener = listener;
    }

    public void setItems(List<String> items) {
        this.items = items != null ? items : new ArrayList<String>();
        initItems();
    }

    /** Rebuilds the wheel from its items, back on the first one. */
    public void initItems() {
        scroller.forceFinished(true);
        position = 0;
        reportedIndex = items.isEmpty() ? -1 : 0;
        requestLayout();
        invalidate();
    }

    public void setInitPosition(int index) {
        scroller.forceFinished(true);
        position = clampIndex(index);
        reportedIndex = Math.round(position);
        invalidate();
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        centerPaint.setTextSize(px);
        outerPaint.setTextSize(px * 0.85f);
        itemHeight = (int) (px * 2.2f);
        requestLayout();
        invalidate();
    }

    /** Index of the item in the middle. */
    public int getSelectedIndex() {
        return items.isEmpty() ? -1 : (int) clampIndex(Math.round(position));
    }

    protected void setCenterTextColor(int color) {
        centerPaint.setColor(color);
        invalidate();
    }

    protected void setOuterTextColor(int color) {
        outerPaint.setColor(color);
        invalidate();
    }

    private float clampIndex(float index) {
        return Math.max(0, Math.min(index, items.size() - 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        int first = (int) Math.floor(position) - VISIBLE_ITEMS / 2 - 1;
        for (int index = first; index <= first + VISIBLE_ITEMS + 2; index++) {
            if (index < 0 || index >= items.size()) {
                continue;
            }
            float y = centerY + (index - position) * itemHeight;
            boolean center = Math.abs(index - position) < 0.5f;
            Paint paint = center ? centerPaint : outerPaint;
            float baseline = y - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(items.get(index), x, baseline, paint);
        }
        // Lines above and below the selected item
        outerPaint.setStrokeWidth(1);
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, outerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, outerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                position = clampIndex(position - (event.getY() - lastY) / itemHeight);
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                scroller.fling(0, (int) (position * itemHeight), 0, -velocity, 0, 0, 0, (items.size() - 1) * itemHeight);
                // Land exactly on an item.
                int target = Math.round(scroller.getFinalY() / (float) itemHeight) * itemHeight;
                scroller.setFinalY(target);
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            position = clampIndex(scroller.getCurrY() / (float) itemHeight);
            if (scroller.isFinished()) {
                position = Math.round(position);
                reportSelection();
            }
            invalidate();
        }
    }

    private void reportSelection() {
        int index = getSelectedIndex();
        if (index != reportedIndex) {
            reportedIndex = index;
            if (listener != null) {
                listener.onSelected(index);
            }
        }
    }
}
