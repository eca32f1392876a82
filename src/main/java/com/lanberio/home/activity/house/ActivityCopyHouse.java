/*
 * Shows a paged list of copy-house items with pull-to-refresh and loading of more items on scroll.
 * initViews starts the first load. loadHouses fetches page pageIndex of PAGE_SIZE items off the UI
 * thread, moves pageIndex on, shows or hides the empty view, and then hands the page to
 * onHousesLoaded. onHousesLoaded appends the page to houseItems, the list given to the adapter.
 * The loading flag keeps the scroll listener to one load at a time, and refreshPending holds a
 * refresh back until the running load returns.
 */
package com.lanberio.home.activity.house;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.activity.base.ActivityBase;
import com.lanberio.home.activity.hm.adpter.CopyHouseAdapter;
import com.lanberio.home.api.HouseApi2;
import com.lanberio.home.bean.BeanHouseItem;
import com.lanberio.home.util.LogHelper;
import com.lanberio.home.util.NetworkUtil;
import com.lanberio.home.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_copyhouse)
public class ActivityCopyHouse extends ActivityBase {

    /**
     * Number of items asked for per page; a page shorter than this is taken as the last one.
     */
    public static final int PAGE_SIZE = 10;
    @Bean
    CopyHouseAdapter adapter;

    @ViewById(R.id.houseList_copy)
    ListView listView;
    @ViewById(R.id.swipe_refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @ViewById(R.id.tv_copy_house_empty_des)
    TextView emptyView;

    LinearLayout footerView;

    /**
     * Zero-based index of the next page to request; it moves on only when a non-empty page
     * arrives, and a refresh resets it to 0.
     */
    int pageIndex = 0;
    /**
     * Set once a page comes back short or null; scroll loads stop until a refresh clears it.
     */
    boolean endReached = false;
    /**
     * Set when a load starts and cleared when its page arrives, so scroll callbacks meanwhile do
     * not load the same page again.
     */
    boolean loading = false;
    /**
     * Set when a refresh is asked for while a load is in progress; the refresh starts once that
     * load has come back, and its page is dropped.
     */
    boolean refreshPending = false;
    /**
     * Given to the adapter in initViews; onHousesLoaded appends each page here before calling
     * notifyDataSetChanged, and a refresh clears it.
     */
    List<BeanHouseItem> houseItems;

    @Click(R.id.backcopyhouse)
    void goBack()
    {
        finish();
    }

    @AfterViews
    void initViews() {
        // The footer is added before setAdapter, the order ListView required for footers before
        // Android 4.4.
        addFooter();
        houseItems = new ArrayList<BeanHouseItem>();

        if(NetworkUtil.isNetworkAvailable())
        {
            // showProgress and dismissProgress bracket the first load; dismissProgress runs at the
            // end of every onHousesLoaded, including loads from scrolling and refresh.
            showProgress("", false, null);
            loading = true;
            loadHouses();
        }else {
            ToastUtil.showToast(this, R.string.no_network);
        }

        refreshLayout.setOnRefreshListener(refreshListener);

        listView.setOnScrollListener(scrollListener);

        adapter.setHouseItems(houseItems);
        listView.setAdapter(adapter);
    }

    void addFooter()
    {
        // The footer stays GONE until onHousesLoaded makes it visible for the first time.
        footerView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.view_footer,null);
        listView.addFooterView(footerView);
        footerView.setVisibility(View.GONE);
    }

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Keeps the spinner showing, also when onHousesLoaded calls this again for a deferred
            // refresh.
            refreshLayout.setRefreshing(true);

            if (NetworkUtil.isNetworkAvailable()) {
                // A load is already running: its page will be dropped, and onHousesLoaded
                // re-enters this method once that load returns.
                if (loading) {
                    refreshPending = true;
                    return;
                }
                pageIndex = 0;
                houseItems.clear();
                endReached = false;
                // The reset runs before loadHouses so the background call reads pageIndex 0. A
                // load in flight defers the refresh until it has come back.
                loading = true;

                loadHouses();

            } else {
                ToastUtil.showToast(ActivityCopyHouse.this,R.string.no_network);
                // No load will clear the spinner on this path, so it is stopped here.
                refreshLayout.setRefreshing(false);
            }
        }
    };

    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener(){
        @Override
        public void onScrollStateChanged(AbsListView absListView, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Example: firstVisibleItem 5 and visibleItemCount 6 give 11. If totalItemCount is 11
            // (the footer row included), the end of the list is showing and the next page is
            // requested.
            int lastItem = firstVisibleItem+visibleItemCount;
            if (lastItem==totalItemCount){
                // is lastItem
                if(!endReached && !loading)
                {
                    // Set before the call, so further onScroll callbacks during the load skip this
                    // branch.
                    loading = true;
                    loadHouses();
                }
            }

        }
    };


    @Background
    public void loadHouses()
    {
        List<BeanHouseItem> housesTemp;
        HouseApi2 houseApi = new HouseApi2();
        // Example: pageIndex 2 with PAGE_SIZE 10 asks for the third page of ten items.
        housesTemp = houseApi.getCopyHouseList( pageIndex,PAGE_SIZE);
        if(housesTemp != null && housesTemp.size() > 0) //找到数据
        {
            // Example: a page of 7 items marks the end, so later scrolls request nothing more.
            if(housesTemp.size() < PAGE_SIZE)
            {
                endReached = true;
            }

            hideEmpty();
            // An empty or null page leaves pageIndex unchanged; onHousesLoaded then marks the end.
            pageIndex++;
        }else if(pageIndex == 0)
        {
            // Only an empty or null first page shows the empty view; an empty later page just ends
            // paging.
            showEmpty();
        }
        // Reached on every branch, including a null result, so onHousesLoaded can clear loading.
        onHousesLoaded(housesTemp);
    }

    @UiThread
    void showEmpty(){
        emptyView.setVisibility(View.VISIBLE);
    }
    @UiThread
    void hideEmpty(){
        emptyView.setVisibility(View.GONE);
    }

    @UiThread
    void onHousesLoaded(List<BeanHouseItem> houseItemsTemp)
    {
        LogHelper.Logger2.debug("ActivityBase","获取复制房源列表成功");
        // Cleared first, so the deferred refresh below can start its own load.
        loading = false;
        if(refreshPending)
        {
            refreshPending = false;
            // The page that just returned is dropped. onRefresh resets pageIndex, endReached and
            // the list, and then loads page 0 again.
            refreshListener.onRefresh();
            return;
        }
        refreshLayout.setRefreshing(false);
        // The footer shows while more pages may follow; it is removed below once the end is known.
        footerView.setVisibility(View.VISIBLE);
        if(houseItemsTemp != null)
        {
            houseItems.addAll(houseItemsTemp);

        }
        adapter.notifyDataSetChanged();

        // loadHouses may already have set endReached for a short non-empty page.
        if(endReached)
        {
            listView.removeFooterView(footerView);
        }
        // A null or short page marks the end here too, because loadHouses sets endReached only for
        // short non-empty pages. Example: a null result for page 3 still stops further loads.
        if(houseItemsTemp == null || houseItemsTemp.size() < PAGE_SIZE)
        {
            endReached = true;
            listView.removeFooterView(footerView);
        }

        dismissProgress();
    }
}
