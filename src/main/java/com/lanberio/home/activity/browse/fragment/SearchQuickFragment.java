/*
 * The default city quick-index list shown when the search screen opens. onViewCreated binds the
 * title, selector, list and letter index bar. With no network it shows a toast and stops;
 * otherwise it resets the host's search state, loads the list with SearchQuickLoader in the
 * background and attaches the index bar listener. Hot cities are grouped into one CtiyBean of type
 * 1. onDestroyView stops the loader, removes the refresh listener and drops queued messages before
 * the view goes.
 */
package com.lanberio.home.activity.browse.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.activity.browse.ActivityBrowseSearch;
import com.lanberio.home.activity.browse.adapter.CityListAdapter;
import com.lanberio.home.bean.CtiyBean;
import com.lanberio.home.state.RefreshNotifier;
import com.lanberio.home.state.RefreshNotifier.RefreshListener;
import com.lanberio.home.util.CurrencyUtil;
import com.lanberio.home.util.NetworkUtil;
import com.lanberio.home.util.ToastUtil;
import com.lanberio.home.util.pinyin_tzy.QuickIndexBar;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * 进入搜索界面默认显示的快速索引列表。
 */
public class SearchQuickFragment extends Fragment {

    TextView selectorView, titleView;
    ListView listView;
    HashMap<String, Integer> letterIndex;
    /**
     * Comes from the host activity in onAttach; loadQuickList resets it before each load.
     */
    ActivityBrowseSearch.SearchStateCallback quickSearchState;
    private ExecutorService executor;
    private QuickIndexBar indexBar;//字母
    CityListAdapter cityAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        quickSearchState = ((ActivityBrowseSearch) context).quickSearchState;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_browse_search, container, false);
    }

    /**
     * 1.绑定view 2.网络状态判断 Toast.
     * 3.1 ->加载列表；3.2 设置字母索引的触摸监听
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews(view);

        // When there is no network this returns early, so no list loads and the index bar gets no
        // touch listener.
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showToast(getActivity(), R.string.no_network);
            return;
        }

        loadQuickList();

        indexBar.setOnTouchLetterListener(indexBarListener);
    }


    /**
     * 释放handler和消息
     */
    @Override
    public void onDestroyView() {
        // Shuts down the loader, detaches the refresh listener and drops queued messages before
        // the view goes, so no result reaches freed views.
        if (executor != null) executor.shutdownNow();
        // Removes the listener from the RefreshNotifier singleton, so it no longer reaches this
        // fragment after the view is destroyed.
        RefreshNotifier.getInstance().removeListener(refreshListener);
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * 重置状态，并在后台开始加载列表
     */
    private void loadQuickList() {
        // The search state is reset before the loader is submitted.
        quickSearchState.resetSearch();
        executor = CurrencyUtil.submit(new SearchQuickLoader(this));
    }

    /**
     * 创建热门城市分组
     */
    CtiyBean buildHotCityBean(List<CtiyBean> hotCityList) {
        CtiyBean hotCity = new CtiyBean();
        // Type 1 marks a grouped entry whose inital is the hot-city label; for example, eight hot
        // cities become one bean whose list holds all eight.
        hotCity.type = 1;
        hotCity.inital = getResources().getString(R.string.hot_city1);
        hotCity.list = hotCityList;
        return hotCity;
    }

    /**
     * 界面初始化
     *
     * @param view 根视图
     */
    private void bindViews(View view) {
        titleView = (TextView) view.findViewById(R.id.title);
        selectorView = (TextView) view.findViewById(R.id.selector);
        listView = (ListView) view.findViewById(R.id.listView);

        indexBar = (QuickIndexBar) view.findViewById(R.id.quickIndexBar);
    }

    /**
     * Created at field initialisation, so it already exists when onViewCreated attaches it.
     */
    private QuickIndexBar.IndexBarListener indexBarListener = new QuickIndexListener(this);

    AbsListView.OnScrollListener scrollListener = new QuickScrollListener(this);

    /**
     * Its pending messages are removed in onDestroyView.
     */
    Handler handler = new SearchQuickHandler(this);

    RefreshListener refreshListener = new SearchQuickRefreshListener(this);
}
