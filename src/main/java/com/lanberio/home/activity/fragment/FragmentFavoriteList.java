/*
 * A favorites screen that shows a logged-out placeholder or a paged list of the user's collected
 * houses. initViews wires the pull-to-refresh and load-next listeners, registers for collect
 * changes with AccountManager, and calls refreshView. refreshView picks a mode from
 * AppConfig.currentUser and, when logged in, calls loadData. loadData runs on a background thread
 * and delivers its result to onLoadFinished on the UI thread. fetchHouses requests the page at
 * currentPage and then either replaces the list or appends to it. cachedItems is the list the
 * adapter displays; both finish callbacks change it while holding the fragment's lock and set
 * hasNoMore and the footer state from the page size. handleMessage lets other components switch
 * modes, defer a refresh until the page is visible, or toggle swipe refresh.
 */
package com.lanberio.home.activity.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseFragment1;
import com.lanberio.home.activity.me.adapter.FavoriteAdapter;
import com.lanberio.home.activity.view.LoadingView;
import com.lanberio.home.activity.view.LoadingViewFactory;
import com.lanberio.home.api.HouseApi;
import com.lanberio.home.bean.BeanHouseItem;
import com.lanberio.home.common.FooterView;
import com.lanberio.home.common.PageListView;
import com.lanberio.home.state.AccountManager;
import com.lanberio.home.util.CurrencyUtil;
import com.lanberio.home.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment
public class FragmentFavoriteList extends BaseFragment1 {

    public static final String TAG = FragmentFavoriteList.class.getSimpleName();

    /**
     * These action codes are consecutive integers from 1 to 6 and are compared with msg.what in
     * handleMessage.
     */
    public static final int ACTION_SWITCH_TO_LIST = 1;

    public static final int ACTION_SWITCH_TO_NOLOGIN = ACTION_SWITCH_TO_LIST + 1;

    public static final int ACTION_REFRESH_WHEN_VISIABLE = ACTION_SWITCH_TO_NOLOGIN + 1;

    public static final int ACTION_CHECK_ITEM_COLLECT = ACTION_REFRESH_WHEN_VISIABLE + 1;

    public static final int ACTION_ENABLE_SWIPE_LAYOUT = ACTION_CHECK_ITEM_COLLECT + 1;

    public static final int ACTION_DISENABLE_SWIPE_LAYOUT = ACTION_ENABLE_SWIPE_LAYOUT + 1;

    @ViewById
    PageListView listView;

    @ViewById
    SwipeRefreshLayout refreshLayout;

    @Bean
    FavoriteAdapter adapter;

    /**
     * Holds only the most recently received page. cachedItems accumulates the pages that are
     * shown.
     */
    List<BeanHouseItem> houseItems;

    @ViewById
    FrameLayout contentContainer;

    LoadingView loadingView;

    private HouseApi houseRequest;

    int nextPageIndex = 0;

    /**
     * Reset to 0 by refreshView and loadData. fetchHouses sends it as the page index, and
     * onLoadMoreFinished uses it to compute the scroll position.
     */
    int currentPage = 0;

    /**
     * A page of exactly 10 items means more may follow. A shorter page marks the end.
     */
    private int pageSize = 10;

    boolean hasNoMore = false;

    /**
     * Created in initViews before the first load, because onLoadFinished clears it. The adapter is
     * given this same list, so appending to it and calling notifyDataSetChanged shows the new
     * rows.
     */
    List<BeanHouseItem> cachedItems;

    /**
     * Set by ACTION_REFRESH_WHEN_VISIABLE and consumed once in setUserVisibleHint.
     */
    private boolean needRefreshOnVisible = false;

    private PageListView.OnLoadNextListener loadNextListener = new FavoriteListLoadMoreListener(this);

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new FavoriteRefreshListener(this);
    private AccountManager.CollectListener collectListener = new FavoriteDataChangeListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.fragment_favorite_list, 4);
    }

    @AfterViews
    void initViews() {
        setTitleText(getString(R.string.home_collect));
        setBackVisible(false);
        cachedItems = new ArrayList<BeanHouseItem>();
        refreshLayout.setOnRefreshListener(refreshListener);
        listView.setOnLoadNextListener(loadNextListener);
        // Balanced by the unregister call in onDestroyView, so registration follows the view's
        // lifetime.
        AccountManager.getInstance().registerCollectListener(collectListener);
        refreshView(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initView(View v) {

    }

    @Override
    public void handleMessage(int actionId, Message msg) {
        // Messages are ignored once the fragment is detached. Dispatch uses msg.what, not
        // actionId.
        if (!isAdded() || msg == null) {
            return;
        }
        switch (msg.what) {
        case ACTION_SWITCH_TO_LIST:
            refreshView(true);
            contentContainer.postInvalidate();
            break;
        case ACTION_SWITCH_TO_NOLOGIN:
            refreshView(false);
            contentContainer.postInvalidate();
            break;
        case ACTION_REFRESH_WHEN_VISIABLE:
            // Only sets a flag. The refresh itself happens the next time this page becomes visible
            // to the user.
            needRefreshOnVisible = true;
            break;
        case ACTION_ENABLE_SWIPE_LAYOUT:
            refreshLayout.setEnabled(true);
            break;
        case ACTION_DISENABLE_SWIPE_LAYOUT:
            refreshLayout.setEnabled(false);
            break;
        }
    }

    /**
     * The mode depends on AppConfig.currentUser, not on login. login only decides whether a
     * logged-in user's data is reloaded. One loading view is created and then reused with only its
     * type changed. It is added to the container only while it has no parent, because adding a
     * view that already has a parent throws.
     */
    public void refreshView(boolean login) {
        if (AppConfig.currentUser == null) {
            if (loadingView == null) {
                loadingView = LoadingViewFactory.create(getActivity(), 300);
            } else {
                loadingView.setType(300);
            }
            refreshLayout.setEnabled(false);
            refreshLayout.setVisibility(View.GONE);
            if (loadingView.getParent() == null) {
                contentContainer.addView(loadingView);
            }
            loadingView.setVisibility(View.VISIBLE);
            hideLoading();
        } else {
            refreshLayout.setVisibility(View.VISIBLE);
            refreshLayout.setEnabled(true);
            if (loadingView == null) {
                loadingView = LoadingViewFactory.create(getActivity(), 301);
            } else {
                loadingView.setType(301);
            }
            if (loadingView.getParent() == null) {
                contentContainer.addView(loadingView);
            }
            // In logged-in mode the loading view is the list's empty view, so it shows whenever
            // the list has no rows.
            listView.setEmptyView(loadingView);
            currentPage = 0;
            // Data loads only when login is true and the adapter has been injected.
            // refreshView(false) with a user present leaves the list content as it is.
            if (login) {
                if (adapter != null) {
                    loadData();
                }
            }
        }
    }

    @Background
    public void loadData() {
        // Always requests page 0 and reports through onLoadFinished, so the list is replaced
        // rather than extended.
        houseRequest = new HouseApi(3);
        currentPage = 0;
        // This blocking call runs on the background thread. The boolean and houseRequest.houseList
        // are read later on the UI thread.
        boolean success = houseRequest.loadCollectList(CurrencyUtil.getCurrency(), currentPage, pageSize);
        onLoadFinished(success, houseRequest);
    }

    @Background
    public void fetchHouses(boolean refresh) {
        showLoading();
        houseRequest = new HouseApi(3);
        // Unlike loadData, this uses currentPage as it stands. refresh decides whether the result
        // replaces the list or is appended to it.
        boolean success = houseRequest.loadCollectList(CurrencyUtil.getCurrency(), currentPage, pageSize);
        if (refresh) {
            onLoadFinished(success, houseRequest);
        } else {
            onLoadMoreFinished(success, houseRequest);
        }
    }

    @UiThread
    void onLoadFinished(boolean success, HouseApi houseRequest) {
        // The result can arrive after the fragment has left its activity, when views and resources
        // must not be touched.
        if (!isAdded()) {
            return;
        }
        if (success) {
            synchronized (FragmentFavoriteList.this) {
                // With pageSize 10, 10 items set the Idle footer and hasNoMore false, while 7
                // items set TheEnd and hasNoMore true. With 0 items the footer state is left
                // unchanged and the list ends up empty, so the empty view shows.
                houseItems = houseRequest.houseList;
                if (houseItems != null) {
                    cachedItems.clear();
                    if ((houseItems != null) && (houseItems.size() > 0)) {
                        if (houseItems.size() == pageSize) {
                            listView.setState(FooterView.State.Idle);
                            hasNoMore = false;
                        } else if (houseItems.size() < pageSize) {
                            listView.setState(FooterView.State.TheEnd);
                            hasNoMore = true;
                        }
                        cachedItems.addAll(houseItems);
                    }
                    if (adapter != null) {
                        adapter.setHouseItems(cachedItems);
                        // The adapter is set again after every full load, so the list restarts
                        // from the top with the replaced rows.
                        listView.setAdapter(adapter);
                    }
                } else if (getActivity() != null) {
                    ToastUtil.showToast(getActivity().getApplicationContext(), R.string.load_failed);
                }

            }
        } else if (getActivity() != null) {
            ToastUtil.showToast(getActivity().getApplicationContext(), R.string.load_failed);
        }

        // Runs on success and on failure, so the refresh spinner always stops.
        refreshLayout.setRefreshing(false);
        hideLoading();
        nextPageIndex = 0;
    }

    @UiThread
    void onLoadMoreFinished(boolean success, HouseApi requestApi) {
        if (!isAdded()) {
            return;
        }
        if (success) {
            synchronized (FragmentFavoriteList.this) {
                houseItems = requestApi.houseList;
                if (houseItems != null) {
                    if (houseItems.size() > 0) {
                        if (houseItems.size() < pageSize) {
                            hasNoMore = true;
                            listView.setState(FooterView.State.TheEnd);
                        } else {
                            hasNoMore = false;
                            listView.setState(FooterView.State.Idle);
                        }
                        cachedItems.addAll(houseItems);
                        adapter.notifyDataSetChanged();
                    } else {
                        // An empty page counts as the end of the data, but the rows already shown
                        // are kept.
                        hasNoMore = true;
                        listView.setState(FooterView.State.TheEnd);
                        adapter.notifyDataSetChanged();
                    }
                    listView.setFastScrollEnabled(false);
                    // 根据当前页码滚动到指定位置
                    int position = currentPage * pageSize;
                    listView.setSelection(position);
                } else {
                    // A successful response without a list shows the error footer here, while
                    // onLoadFinished shows a toast in the same case.
                    listView.setState(FooterView.State.Error);
                }
            }
        } else {
            listView.setState(FooterView.State.Error);
        }

        refreshLayout.setRefreshing(false);
        nextPageIndex = 0;
        hideLoading();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AccountManager.getInstance().unregisterCollectListener(collectListener);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A deferred refresh runs only when the fragment is attached, visible and flagged. The
        // flag is cleared even when no user is logged in, so that visit refreshes nothing.
        if (isAdded() && isVisibleToUser) {
            if (needRefreshOnVisible) {
                needRefreshOnVisible = false;
                if (AppConfig.currentUser != null) {
                    refreshListener.onRefresh();
                }
            }
        }
    }

}
