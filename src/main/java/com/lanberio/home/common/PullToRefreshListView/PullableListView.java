package com.lanberio.home.common.PullToRefreshListView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * List inside a PullToRefreshLayout. The pull method type says which pulls it allows.
 */
public class PullableListView extends ListView {

    /** Pull down at the top only: refresh. */
    public static final int PULL_DOWN = 1;
    /** Pull up at the bottom only: load more. */
    public static final int PULL_UP = 2;

    private int pullMethodType;

    public PullableListView(Context context) {
        super(context);
    }

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** PULL_DOWN, PULL_UP, or any other value for both. */
    public void setPullMethodType(int type) {
        this.pullMethodType = type;
    }

    public int getPullMethodType() {
        return pullMethodType;
    }

    boolean canPullDown() {
        return pullMethodType != PULL_UP && !canScrollVertically(-1);
    }

    boolean canPullUp() {
        return pullMethodType != PULL_DOWN && !canScrollVertically(1);
    }
}
