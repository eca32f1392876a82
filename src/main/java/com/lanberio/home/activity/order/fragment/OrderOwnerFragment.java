/*
 * Fragment that shows one tab of orders as a paged list. loadData runs OrderLoadTask off the main
 * thread, and OrderResultHandler applies the result and calls showOrders, which appends on pull-up
 * or replaces on pull-down. Scrolling, swiping, cancel callbacks and cache events all lead to
 * loadData or refresh, and they share page, loadMode, loading and destroyed with the helper
 * classes. Listeners and pending messages are removed when the view is destroyed.
 */
package com.lanberio.home.activity.order.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Toast;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseFragment1;
import com.lanberio.home.activity.base.BaseLayout;
import com.lanberio.home.activity.order.ActivityOrderOwner;
import com.lanberio.home.activity.view.OrderListAdapter;
import com.lanberio.home.activity.view.OwnerOrderItemView;
import com.lanberio.home.bean.BeanOrder;
import com.lanberio.home.state.CacheManager;
import com.lanberio.home.util.ToastUtil;
import com.lanberio.home.util.CurrencyUtil;

import java.util.List;
import java.util.concurrent.ExecutorService;

public class OrderOwnerFragment extends BaseFragment1 implements BaseLayout.BaseLayoutCallback, OwnerOrderItemView.OnOrderButtonClickListener {
     ActivityOrderOwner.OrderTabListener ownerListener;
    private ExecutorService loadExecutor;
     int role;
    private int fragmentType;
    private ListView listView;
     OrderListAdapter adapter;
    private CacheManager dataHub;
     boolean loading;
    /**
     * Marker strings compared with loadMode: pull-up appends the next page, and pull-down replaces
     * the list.
     */
    String pullUpType = "slippullup";
    String pullDownType = "slippulldown";
    String loadMode = pullDownType;
    /**
     * Zero-based page index sent with each request; showOrders increments it after each non-empty
     * result, and refresh resets it to 0.
     */
    int page = 0;
     String type;
     SwipeRefreshLayout refreshLayout;
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new RefreshListener(this);
    private AbsListView.OnScrollListener scrollListener = new ListScrollListener(this);
     /**
      * Created without a looper argument, so it posts to the thread that constructs the fragment;
      * background loads deliver their results through it.
      */
     Handler handler = new OrderResultHandler(this);
    private DataChangeListener dataListener = new DataChangeListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setViewConfig(R.layout.activity_order_owner_fragment, 5);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        dataHub = CacheManager.getInstance();
        // The arguments must supply role, type and FragmentType, and the host must be
        // ActivityOrderOwner, or the cast below throws.
        role = getArguments().getInt("role");
        type = getArguments().getString("type");
        fragmentType = getArguments().getInt("FragmentType");
        adapter = new OrderListAdapter((Activity) activity, OrderOwnerFragment.this, role, fragmentType, dataListener);
        ownerListener = ((ActivityOrderOwner) activity).listener;
    }

    @Override
    protected void initView(View root) {

        setCallback(this);
        listView = (ListView) root.findViewById(R.id.listView);
        listView.setAdapter(adapter);
        refreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.swipe_refresh_layout);


        listView.setOnScrollListener(scrollListener);
        refreshLayout.setOnRefreshListener(refreshListener);

        // destroyed is false until orders have been shown since the last refresh, so the full
        // loading view is used instead of the overlay.
        if (!destroyed) {

            showLoadingView();

        } else {

            showLoadingOnUi();
        }
        loadData();
        dataHub.addListener(dataListener);
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // Stops the in-flight load, then unregisters the listener and drops queued messages and
        // delayed reloads so nothing touches the destroyed views.
        if (loadExecutor != null)
            loadExecutor.shutdownNow();
        dataHub.removeListener(dataListener);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onReTry(View v) {

        showLoadingView();
        loadData();
    }

    @Override
    public boolean onBackClick(View backButton) {

        return false;
    }

    @Override
    public void onClickRightImageButton(View rightImageButton) {

    }

    @Override
    public void onClickRightTextButton(View rightTextButton) {

    }

    @Override
    public void onCancelSuccess() {
        // Reloads from page zero 5000 ms after a cancel succeeds; the post is dropped if the view
        // is destroyed first.
        handler.postDelayed(new ReloadRunnable(this), 5000);
    }

    @Override
    public void onCancelFailed(String error) {

        hideLoadingOnUi();
        if (isAdded()) {

            ToastUtil.showToast(getActivity(), error, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onCancelStarted() {

        showLoadingOnUi();
    }

     final void loadData() {

        if (isAdded()) {

            // Set before submitting so the scroll listener starts no second load;
            // OrderResultHandler clears it after a successful response.
            loading = true;
            loadExecutor = CurrencyUtil.submit(new OrderLoadTask(this));
        }
    }

    void showOrders(List<BeanOrder> orderList) {

        // Incremented before the list changes, so the next request asks for the page after the one
        // just shown.
        page++;
        if (pullUpType.equals(loadMode)) {

            adapter.addOrders(orderList);
        } else if (pullDownType.equals(loadMode)) {

            adapter.setOrders(orderList);
        }

        refreshLayout.setVisibility(View.VISIBLE);

    }

    public void refresh() {

        if (isAdded()) {

            page = 0;
            // Resetting destroyed makes the next result show full-page states again, as on the
            // first load.
            destroyed = false;
            loadMode = pullDownType;
            refreshLayout.setRefreshing(true);
            loadData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads each time the tab becomes visible to a logged-in user; refresh does nothing
        // until the fragment is added.
        if (isVisibleToUser && AppConfig.currentUser != null) {

            refresh();
        }

    }

}
