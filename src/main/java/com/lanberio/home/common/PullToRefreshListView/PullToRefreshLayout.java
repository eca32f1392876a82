package com.lanberio.home.common.PullToRefreshListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanberio.home.R;

/**
 * Wraps a PullableListView: pulling it down at its top asks for a refresh, pulling it up at its
 * bottom asks for more. A line of text shows above (refresh) or below (load) the list while it is
 * pulled and until finishRefreshing / stopRefresh.
 */
public class PullToRefreshLayout extends FrameLayout {

    private static final float DRAG_RATE = 0.5f;

    private final TextView refreshView;
    private final TextView loadView;
    private final int touchSlop;
    private final int triggerDistance;
    private OnRefreshListener listener;
    private View content;
    private float downY;
    private float lastY;
    private boolean pulling;
    private boolean busy;
    private int offset;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
        refreshView = makeHint(context, Gravity.TOP);
        loadView = makeHint(context, Gravity.BOTTOM);
        refreshView.setText(R.string.loading);
        loadView.setText(R.string.loading);
    }

    private TextView makeHint(Context context, int gravity) {
        TextView hint = new TextView(context);
        hint.setGravity(Gravity.CENTER);
        hint.setVisibility(GONE);
        addView(hint, new LayoutParams(LayoutParams.MATCH_PARENT, triggerDistance, gravity));
        return hint;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** Text shown above the list during a refresh. */
    public void setRefreshText(String text) {
        refreshView.setText(text);
    }

    /** Text shown below the list during a load. */
    public void setLoadText(String text) {
        loadView.setText(text);
    }

    public void finishRefreshing() {
        busy = false;
        moveContent(0);
    }

    public void stopRefresh() {
        finishRefreshing();
    }

    private PullableListView list() {
        if (content == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != refreshView && getChildAt(i) != loadView) {
                    content = getChildAt(i);
                }
            }
        }
        return content instanceof PullableListView ? (PullableListView) content : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PullableListView list = list();
        if (list == null || busy) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if ((dy > touchSlop && list.canPullDown()) || (dy < -touchSlop && list.canPullUp())) {
                    pulling = true;
                    lastY = ev.getY();
                    if (listener != null) {
                        listener.onPullStart();
                    }
                }
                break;
            default:
                break;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!pulling) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                PullableListView list = list();
                int next = offset + (int) ((ev.getY() - lastY) * DRAG_RATE);
                // A pull never turns into the other direction's pull.
                if ((offset > 0 && next < 0) || (offset < 0 && next > 0)
                        || (next > 0 && !list.canPullDown()) || (next < 0 && !list.canPullUp())) {
                    next = 0;
                }
                lastY = ev.getY();
                moveContent(next);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                if (Math.abs(offset) >= triggerDistance && listener != null) {
                    busy = true;
                    boolean refresh = offset > 0;
                    moveContent(refresh ? triggerDistance : -triggerDistance);
                    if (refresh) {
                        listener.onRefresh(this);
                    } else {
                        listener.onLoadMore(this);
                    }
                } else {
                    moveContent(0);
                    if (listener != null) {
                        listener.onPullCancel();
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void moveContent(int offset) {
        this.offset = offset;
        if (list() != null) {
            content.setTranslationY(offset);
        }
        refreshView.setVisibility(offset > 0 ? VISIBLE : GONE);
        loadView.setVisibility(offset < 0 ? VISIBLE : GONE);
    }

    public interface OnRefreshListener {
        /** Pulled down far enough: refresh, then call finishRefreshing. */
        void onRefresh(PullToRefreshLayout layout);

        /** Pulled up far enough: load more, then call finishRefreshing. */
        void onLoadMore(PullToRefreshLayout layout);

        default void onPullStart() {
        }

        /** Released before reaching the trigger distance. */
        default void onPullCancel() {
        }
    }

    public interface RefreshListener extends OnRefreshListener {
    }
}
