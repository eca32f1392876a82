/*
 * Extends FragmentFavoriteList to supply its view binding, adapter injection and thread switching.
 * onCreate installs this instance's notifier while the adapter is injected, so this fragment
 * registers as a view-change listener. onViewCreated then fires the notifier, and onViewChanged
 * looks up the views and calls initViews. loadData and fetchHouses are overridden to queue tasks
 * on BackgroundExecutor, and the two finish callbacks post runnables to a main-thread handler. The
 * static callSuper methods and the private super wrappers let those task and runnable classes
 * reach the parent's implementations, because an outside class cannot call super.
 */
package com.lanberio.home.activity.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lanberio.home.R;
import com.lanberio.home.activity.me.adapter.ContextFavoriteAdapter;
import com.lanberio.home.api.HouseApi;
import com.lanberio.home.common.PageListView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FragmentFavoriteList_ extends FragmentFavoriteList implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread posts
     * them.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());
    private View contentView_;

    /**
     * Static entry points give the task classes access to the parent's methods through the private
     * wrappers below.
     */
    static void callSuperLoadData(FragmentFavoriteList_ fragment) {
        fragment.superLoadData();
    }

    static void callSuperFetchHouses(FragmentFavoriteList_ fragment, boolean refresh) {
        fragment.superFetchHouses(refresh);
    }

    static void callSuperOnLoadFinished(FragmentFavoriteList_ fragment, boolean success, HouseApi houseRequest) {
        fragment.superOnLoadFinished(success, houseRequest);
    }

    static void callSuperOnLoadMoreFinished(FragmentFavoriteList_ fragment, boolean success, HouseApi requestApi) {
        fragment.superOnLoadMoreFinished(success, requestApi);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it replaces. Restoring that notifier afterwards
        // limits the registration in injectBeans to this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Runs before super.onCreate, so the adapter exists before any later lifecycle step uses
        // it.
        injectBeans(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView has run and after onDestroyView.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the parent's teardown, so findViewById returns null from this point on.
        contentView_ = null;
        super.onDestroyView();
    }

    private void injectBeans(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // After this the adapter is non-null, which refreshView checks before loading.
        adapter = ContextFavoriteAdapter.newInstance(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The parent's onViewCreated runs first. Then views are bound and initViews runs in
        // onViewChanged.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The layout ids differ from the field names, so each view is mapped to its field
        // explicitly here.
        refreshLayout = (SwipeRefreshLayout) hasViews.findViewById(R.id.swipe_refresh_layout);
        contentContainer = (FrameLayout) hasViews.findViewById(R.id.contentFl);
        listView = (PageListView) hasViews.findViewById(R.id.houseList);
        initViews();
    }

    @Override
    public void onLoadFinished(final boolean success, final HouseApi houseRequest) {
        // Neither callback does UI work on the calling thread; each hands its arguments to a
        // runnable on the main-thread handler.
        handler_.post(new FavoriteListLoadRunnable(FragmentFavoriteList_.this, success, houseRequest));
    }

    @Override
    public void onLoadMoreFinished(final boolean success, final HouseApi requestApi) {
        handler_.post(new FavoriteListRefreshRunnable(FragmentFavoriteList_.this, success, requestApi));
    }

    @Override
    public void loadData() {
        // Returns at once. The request itself runs as a task on BackgroundExecutor.
        BackgroundExecutor.execute(new FavoriteListBackgroundTask(FragmentFavoriteList_.this, "", 0, ""));
    }

    @Override
    public void fetchHouses(final boolean refresh) {
        // Same as loadData, with refresh passed along to the task.
        BackgroundExecutor.execute(new FavoriteRemoveTask(FragmentFavoriteList_.this, "", 0, "", refresh));
    }

    private void superLoadData() {
        super.loadData();
    }

    private void superFetchHouses(boolean refresh) {
        super.fetchHouses(refresh);
    }

    private void superOnLoadFinished(boolean success, HouseApi houseRequest) {
        super.onLoadFinished(success, houseRequest);
    }

    private void superOnLoadMoreFinished(boolean success, HouseApi requestApi) {
        super.onLoadMoreFinished(success, requestApi);
    }
}
