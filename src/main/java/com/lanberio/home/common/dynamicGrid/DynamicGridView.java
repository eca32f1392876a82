package com.lanberio.home.common.dynamicGrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

/**
 * GridView whose cells can be reordered by dragging. A drag starts with startDrag(position)
 * (usually from a long press) and puts the grid in edit mode; the dragged cell follows the finger
 * and swaps places with each cell it passes over.
 */
public class DynamicGridView extends GridView {

    private final Paint hoverPaint = new Paint();
    private EditModeListener editModeListener;
    private OrderChangeListener orderListener;
    private boolean editMode;
    private boolean expand;
    private Bitmap hoverBitmap;
    private final Rect hoverBounds = new Rect();
    private int draggedPosition = INVALID_POSITION;
    private float lastX;
    private float lastY;

    public DynamicGridView(Context context) {
        super(context);
    }

    public DynamicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnEditModeChangeListener(EditModeListener listener) {
        this.editModeListener = listener;
    }

    public void setOnDragListener(OrderChangeListener listener) {
        this.orderListener = listener;
    }

    /** Expanded, the grid is as tall as all its rows, for use inside a scroll view. */
    public void setIsExpand(boolean expand) {
        this.expand = expand;
        requestLayout();
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void enterEditMode() {
        setEditMode(true);
    }

    public void startEditMode() {
        enterEditMode();
    }

    public void exitEditMode() {
        stopDrag();
        setEditMode(false);
    }

    public void stopEditMode() {
        exitEditMode();
    }

    private void setEditMode(boolean editMode) {
        if (this.editMode != editMode) {
            this.editMode = editMode;
            if (editModeListener != null) {
                editModeListener.onEditModeChanged(editMode);
            }
        }
    }

    /** Lifts the cell at position; it follows the touch until the finger is lifted. */
    public void startDrag(int position) {
        View cell = getChildAt(position - getFirstVisiblePosition());
        if (cell == null || !(getAdapter() instanceof BaseDynamicGridAdapter)) {
            return;
        }
        hoverBitmap = Bitmap.createBitmap(cell.getWidth(), cell.getHeight(), Bitmap.Config.ARGB_8888);
        cell.draw(new Canvas(hoverBitmap));
        hoverBounds.set(cell.getLeft(), cell.getTop(), cell.getRight(), cell.getBottom());
        draggedPosition = position;
        enterEditMode();
        if (orderListener != null) {
            orderListener.onDragStarted(position);
        }
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        requestLayout();
        invalidate();
    }

    private void stopDrag() {
        if (hoverBitmap != null) {
            hoverBitmap.recycle();
            hoverBitmap = null;
        }
        draggedPosition = INVALID_POSITION;
        requestLayout();
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = ev.getX();
            lastY = ev.getY();
        }
        return draggedPosition != INVALID_POSITION || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (draggedPosition == INVALID_POSITION) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                lastX = ev.getX();
                lastY = ev.getY();
            }
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                hoverBounds.offset((int) (ev.getX() - lastX), (int) (ev.getY() - lastY));
                lastX = ev.getX();
                lastY = ev.getY();
                int target = pointToPosition((int) lastX, (int) lastY);
                if (target != INVALID_POSITION && target != draggedPosition) {
                    if (orderListener != null) {
                        orderListener.onOrderChanged(draggedPosition, target);
                    }
                    ((BaseDynamicGridAdapter) getAdapter()).swapItems(draggedPosition, target);
                    draggedPosition = target;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopDrag();
                // Lets the grid drop the pressed state left from the long press.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        // The lifted cell's place stays empty while it is dragged.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(getFirstVisiblePosition() + i == draggedPosition ? INVISIBLE : VISIBLE);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (hoverBitmap != null) {
            hoverPaint.setAlpha(200);
            canvas.drawBitmap(hoverBitmap, null, hoverBounds, hoverPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (expand) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public interface EditModeListener {
        void onEditModeChanged(boolean editing);
    }

    /**
     * Drag events; each is first told under one name and passes on to the other by default. A
     * swap is told before the adapter swaps the two cells.
     */
    public interface OrderChangeListener {
        default void onDragStarted(int position) {
            onItemPicked(position);
        }

        default void onOrderChanged(int from, int to) {
            onItemSwapped(from, to);
        }

        default void onItemPicked(int position) {
        }

        default void onItemSwapped(int from, int to) {
        }
    }
}
