/*
 * ListView that asks a LoadNextListener for the next page when the user scrolls to its last row,
 * showing progress through a FooterView that every constructor adds. The list listens to its own
 * scrolling, and the footer's state gates loading: onScroll switches it to Loading before calling
 * loadNext, so the caller must move it on with setState once the page arrives or fails, or no
 * further load starts.
 */
package com.lanberio.home.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

public class PageListView extends ListView implements
        AbsListView.OnScrollListener {

    LoadNextListener loadNextListener;
    FooterView footerView;

    public PageListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFooter(context);
    }

    public PageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFooter(context);
    }

    public PageListView(Context context) {
        super(context);
        initFooter(context);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Loads only when the footer is idle, the last row is on screen, and at least one data row
        // exists beyond headers and footers; e.g. with one footer and 10 rows the total is 11, and
        // first 4 plus 7 visible reaches 11.
        if (footerView.getState() != FooterView.State.Loading
                && footerView.getState() != FooterView.State.TheEnd
                && footerView.getState() != FooterView.State.Error
                && firstVisibleItem + visibleItemCount >= totalItemCount
                && totalItemCount > getHeaderViewsCount() + getFooterViewsCount()) {
            // When every row already fits on screen, no load starts.
            if (loadNextListener != null && visibleItemCount < totalItemCount) {
                footerView.setState(FooterView.State.Loading);
                loadNextListener.loadNext();
            }
        }
    }


    /**
     * init footer view
     *
     * @param context
     */
    protected void initFooter(Context context) {
        footerView = new FooterView(context);
        addFooterView(footerView.getView());
        setFooterDividersEnabled(false);
        // The list is its own scroll listener; setting another with setOnScrollListener would stop
        // paging.
        setOnScrollListener(this);
        footerView.getView().setOnClickListener(new RetryClickListener(this, context));

    }

    public void setOnLoadNextListener(LoadNextListener loadNextListener) {
        this.loadNextListener = loadNextListener;
    }

    public void setState(FooterView.State state) {
        footerView.setState(state);
    }

    @Override
    public void setSelection(int position) {
        super.setSelection(position);
    }

    public interface LoadNextListener {
        void loadNext();

        void onRetry();
    }

    public interface OnLoadNextListener extends LoadNextListener {
    }

    public interface LoadMoreListener extends OnLoadNextListener {
        void onLoadMore();

        void onLoadRetry();

        default void loadNext() {
            onLoadMore();
        }

        default void onRetry() {
            onLoadRetry();
        }
    }
}
