/*
 * Lists houses for the calendar screen ten at a time. reloadData shows a loading view or a
 * progress dialog and runs fetchCalendarItems in the background. onItemsLoaded then merges the
 * page into houseItems, the list handed to the adapter, and resets loading and the footer.
 * pageIndex, reachedEnd and loading are shared with the scroll, refresh and retry listeners, each
 * of which receives this activity.
 */
package com.lanberio.home.activity.order;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.activity.base.BaseLayout;
import com.lanberio.home.api.HouseApi2;
import com.lanberio.home.bean.BeanHouseItem;
import com.lanberio.home.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_order_calendar)
public class ActivityOrderCalendar extends BaseActivity {
    @ViewById
    ListView listView;
    @ViewById
    SwipeRefreshLayout refreshLayout;
    @Bean
    OrderItemAdapter adapter;
    /**
     * pageIndex is rolled back when a page after the first comes back empty or fails, so that page
     * can be requested again.
     */
    int pageIndex = 0;
    boolean reachedEnd = false;
    boolean loading = false;
    LinearLayout footerView;
    private List<BeanHouseItem> houseItems;

    @Override
    public void setContentView(int layoutResID) {
        super.showLayout(layoutResID, 4);
    }

    @AfterViews
    void setupViews() {
        // The footer is added before setAdapter, which ListView requires on older platforms.
        addFooterView();
        listView.setOnScrollListener(scrollListener);
        // houseItems is created before it is given to the adapter and is later cleared and filled
        // in place, followed by notifyDataSetChanged.
        houseItems = new ArrayList<>();
        adapter.setItems(houseItems);
        listView.setAdapter(adapter);
        setCallback(actionListener);
        reloadData();
        setTitleText(getString(R.string.calander));
        refreshLayout.setOnRefreshListener(refreshListener);
    }

    final void reloadData() {
        // The first load uses the full-screen loading view; once content is shown, reloads use a
        // progress dialog instead.
        if (!contentReady) {
            showLoadingView();
        } else {
            showProgressDialog();
        }
        fetchCalendarItems();
    }

    @Background
    public void fetchCalendarItems() {
        HouseApi2 api = new HouseApi2();
        List<BeanHouseItem> items = api.getHouseList(pageIndex, 10, false);
        // A page shorter than 10 marks the end; a null result from a failed request does not.
        if (items != null && items.size() < 10) {
            reachedEnd = true;
        }
        onItemsLoaded(items, api.getErrorMessage());
    }

    @UiThread
    void onItemsLoaded(List<BeanHouseItem> items, String message) {
        // Read before the rollbacks below, so a failed second page does not count as page 0.
        boolean firstPage = pageIndex == 0;
        if (items != null) {
            if (items.size() > 0) {
                if (!contentReady) {
                    contentReady = true;
                    showContentView();
                } else {
                    dismissProgressDialog();
                }
                // Page 0 replaces the list, and later pages append to it.
                if (pageIndex == 0) {
                    houseItems.clear();
                }
                houseItems.addAll(items);

            } else {
                // For example, an empty page 3 sets pageIndex back to 2.
                if (pageIndex > 0) {
                    pageIndex--;
                }
                if (!contentReady) {
                    setEmptyText(getString(R.string.empty_calendar));
                    setHeaderButton(R.drawable.ic_empty_list_calendar, true);
                } else {
                    dismissProgressDialog();
                }
            }
        } else {
            if (pageIndex > 0) {
                pageIndex--;
            }
            // Once content is shown, a failure only raises a toast; before that, it replaces the
            // screen with the error view.
            if (contentReady) {
                dismissProgressDialog();
                ToastUtil.showToast(this, message);
            } else {
                setErrorInfo(message);
            }
        }
        footerView.setVisibility(View.GONE);
        loading = false;
        // The refresh layout is hidden while there are no items.
        if (houseItems != null && houseItems.size() > 0) {
            refreshLayout.setVisibility(View.VISIBLE);
        } else {
            refreshLayout.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
        // After page 0 loads, the list jumps to the top.
        if (firstPage) {
            listView.setSelection(0);
        }
    }

    private void addFooterView() {
        footerView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.view_footer, null);
        listView.addFooterView(footerView);
        footerView.setVisibility(View.GONE);

    }

    private AbsListView.OnScrollListener scrollListener = new CalendarScrollListener(this);

    SwipeRefreshLayout.OnRefreshListener refreshListener = new CalendarRefreshListener(this);

    private BaseLayout.BaseLayoutCallback actionListener = new CalendarRetryCallback(this);

}
