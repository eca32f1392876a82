/*
 * Shows the area, district and transit-site lists used to filter a house search. onAttach creates
 * the three adapters, which share one SiteSelectCallback. onViewCreated then attaches those
 * adapters to vertical RecyclerViews, reads the city's English name and its area list from the
 * arguments, fills the area list and loads the first area's sites in the background. Results come
 * back through the SiteResultHandler. onDestroyView stops the background work and drops any queued
 * messages.
 */
package com.lanberio.home.activity.browse.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanberio.home.R;
import com.lanberio.home.activity.browse.ActivityBrowseSearch;
import com.lanberio.home.activity.browse.adapter.DistrictAdapter;
import com.lanberio.home.activity.browse.adapter.SiteAdapter;
import com.lanberio.home.activity.browse.adapter.SiteAdapter2;
import com.lanberio.home.api.HouseApi;
import com.lanberio.home.bean.BeanSite;
import com.lanberio.home.util.CurrencyUtil;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

/**
 * 筛选: 选择区域、交通
 */
public class HouseFilterSiteFragment extends Fragment implements View.OnClickListener, SearchFilterConstants {

    /**
     * Taken from the host ActivityBrowseSearch in onAttach; openFilterPage forwards to it with
     * this fragment as the source.
     */
    SearchResultFragment.SearchResultListener searchResultListener;
    HouseApi houseApi;

    RecyclerView siteList, districtList;//site:交通. district:区域
    private RecyclerView areaList;
    View lineView;

    private SiteAdapter2 areaAdapter;
    DistrictAdapter districtAdapter;
    SiteAdapter siteAdapter;

    /**
     * Each loadSites call replaces this reference, so onDestroyView shuts down only the executor
     * held at that time.
     */
    private ExecutorService executor;

    /**
     * 地点被点击的回调。
     */
    public SiteSelectCallback siteListener = new SiteSelectListener(this);

    public enum SiteFilterKey {area, site, district}

    public interface SiteSelectCallback {
        void onKeywordChanged(String keyword);

        void onSiteSelected(SiteFilterKey siteFilterKey, BeanSite beanSite);
    }

    /**
     * Holds a reference to this fragment; its messages are removed in onDestroyView.
     */
    Handler handler = new SiteResultHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.house_filter_place, container, false);
    }

    /**
     * 根据布局id找到相应的View
     */
    private void bindViews(View view) {
        lineView = view.findViewById(R.id.line);
        areaList = (RecyclerView) view.findViewById(R.id.area);
        siteList = (RecyclerView) view.findViewById(R.id.site);
        districtList = (RecyclerView) view.findViewById(R.id.dist);

        view.findViewById(R.id.area_close).setOnClickListener(this);
        view.findViewById(R.id.ll_other).setOnClickListener(this);
        // The adapters are created in onAttach, which runs before onViewCreated calls bindViews,
        // so they are non-null here.
        setupList(areaList, areaAdapter);
        setupList(districtList, districtAdapter);
        setupList(siteList, siteAdapter);
    }

    private void setupList(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        // shutdownNow interrupts a load still running, so it does not keep working for a view that
        // is going away.
        if (executor != null) executor.shutdownNow();
        super.onDestroyView();
        // Clears every pending message and callback, so a late site result never reaches destroyed
        // views.
        handler.removeCallbacksAndMessages(null);
    }

    //显示区域列表，并加载第一个区域的地点
    public void showSites(ArrayList<BeanSite> list, String cityEngName) {
        // A null or empty area list does nothing: no area is shown and no background load starts.
        if (list != null && list.size() > 0) {
            areaAdapter.setSites(list);
            // Loads at area level using the first area's landMarkClassify and a null code; for
            // example, with three areas, only index 0's sites are fetched now.
            loadSites(cityEngName, list.get(0).landMarkClassify, null, SiteFilterKey.area);
        }
    }

    /**
     * 在后台加载地标条目
     */
    final void loadSites(String cityEngName, String landMarkClassify, String code, SiteFilterKey siteLevel) {
        // The runnable gets this fragment plus every parameter, so the loaded sites can be
        // delivered back here.
        SiteCheckRunnable siteCheckRunnable = new SiteCheckRunnable(this, cityEngName, landMarkClassify, code, siteLevel);
        executor = CurrencyUtil.submit(siteCheckRunnable);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        houseApi = new HouseApi(14);
        // The host must be an ActivityBrowseSearch; any other context throws ClassCastException
        // here.
        searchResultListener = ((ActivityBrowseSearch) context).searchResultListener;

        //首先初始化三个要使用的适配器
        areaAdapter = new SiteAdapter2(context, siteListener);
        districtAdapter = new DistrictAdapter(context, siteListener);
        siteAdapter = new SiteAdapter(context, siteListener);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);

        //传过来的参数: city英文名字，区域列表
        ArrayList args = getArguments().getParcelableArrayList("information");
        String cityEngName = (String) args.get(0);
        @SuppressWarnings("unchecked")
        ArrayList<BeanSite> lists = (ArrayList<BeanSite>) args.get(1);

        showSites(lists, cityEngName);
    }

    /**
     * 关闭按钮关闭筛选页
     */
    @Override
    public void onClick(View v) {
        // Only the close button triggers an action here, and it asks the host activity to close
        // this filter page.
        switch (v.getId()) {
            case R.id.area_close:
                ((ActivityBrowseSearch) getActivity()).closeFilter(this);
                break;
        }
    }

    /**
     * Delegates to the listener from the host, passing this fragment as the page that requested
     * the filter.
     */
    final void openFilterPage(FilterTab filterTab, Bundle bundle, String keyword) {
        searchResultListener.openFilterPage(this, filterTab, bundle, keyword);
    }
}
