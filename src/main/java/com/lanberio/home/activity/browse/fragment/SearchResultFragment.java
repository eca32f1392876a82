/*
 * Shows paged house search results with date, area, filter and sort tabs. onViewCreated binds the
 * views, starts the preset filter load when AppConfig.currentUser is set, and applies the fragment
 * arguments. applyArguments resets the filters and, when a title is given, calls
 * loadSearchResults. loadSearchResults builds the field list, paging object and condition array
 * and runs SearchTask on a background executor. Results return through postResult onto the
 * fragment's handler, and onDestroyView stops the executor and drops pending posts.
 */
package com.lanberio.home.activity.browse.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.activity.browse.ActivityBrowseSearch;
import com.lanberio.home.activity.browse.adapter.HouseListAdapter;
import com.lanberio.home.api.HouseApi;
import com.lanberio.home.bean.BeanFilter;
import com.lanberio.home.bean.BeanHouseItem;
import com.lanberio.home.bean.BeanSite;
import com.lanberio.home.state.AccountManager;
import com.lanberio.home.util.CurrencyUtil;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchResultFragment extends Fragment implements SearchFilterConstants {

    public static boolean autoRefresh = true;

    // CONSTANTS =========================================================================================================
    public static final int SEARCH_TYPE_UNKNOW = 0;
    /**
     * searchType values read by buildFilterArray. Place and keyword add a levelId condition and
     * topic adds a themeId one; any other value, such as SEARCH_TYPE_UNKNOW (0), adds none.
     */
    public static final int SEARCH_TYPE_BY_PLACE = 1;
    public static final int SEARCH_TYPE_BY_TOPIC = 2;
    public static final int SEARCH_TYPE_BY_KEYWORD = 3;
    public static final int REQUEST_CODE_COLLECT_HOUSE = 102;
    public static final int REQUEST_CODE_BROWSE_HOUSE_ACTIVITY = 201;

    // FIELDS ============================================================================================================
    ActivityBrowseSearch.SearchPageCallback host;
    /**
     * Search target fields, overwritten from the argument Bundle by applyArguments.
     */
    private String searchTitle;
    private String searchId;
    private int searchLevel = 0;
    private int searchType;
    String keyword = "";
    /**
     * Zero-based page index sent as "page" in the paging object and set to 0 before each
     * first-page load. SearchResultHostCallback looks for page - 1 in queryTemplate.
     */
    int page = 0;


    // APIS ==============================================================================================================
    HouseApi searchRequest;

    // UI ================================================================================================================
    TextView emptyView;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    BeanHouseItem selectedHouse;
    LinearLayout areaLayout;
    LinearLayout rootLayout;
    CheckBox siftCheckBox, rankCheckBox, dateCheckBox, areaCheckBox, filterCheckBox, sortCheckBox;
    /**
     * Filter panels. Any of them may be null, and applyArguments checks each one before hiding and
     * resetting it.
     */
    HouseFilterDateFragment dateFilterFragment;
    HouseFilterSiteFragment siteFilterFragment;
    HouseFilterRestFragment restFilterFragment;
    HouseFilterScreenFragment screenFilterFragment;
    HouseListAdapter adapter;
    ArrayList<BeanSite> sites;

    boolean hasDateFilter = false;
    boolean hasAreaFilter = false;
    boolean hasSortFilter = false;

    /**
     * Tabs that uncheckOthers clears. bindViews adds only the date, filter and sort tabs, so the
     * area tab is never unchecked through it.
     */
    ArrayList<CheckBox> checkBoxes = new ArrayList<>();

    // RUNTIME ===========================================================================================================
    private Handler handler = new Handler();
    /**
     * Executor of the latest background task. Each load overwrites it, so onDestroyView can stop
     * only the most recent one.
     */
    private ExecutorService executor;

    /**
     * Entry point for the host, used to push new arguments and to get the search URL.
     */
    public SearchResultCallback callback = new SearchResultHostCallback(this);
    private View.OnClickListener clickListener = new FilterButtonClickListener(this);
    /**
     * Region flag from the arguments: 0 makes the area tab show the search title, and any other
     * value shows the region label.
     */
    int region;
    private CompoundButton.OnCheckedChangeListener checkChangeListener = new FilterCheckedChangeListener(this);

    /**
     * Current filter choices, replaced by a fresh BeanFilter on each applyArguments. A null filter
     * makes loadSearchResults report a failure without sending a request.
     */
    BeanFilter filter = new BeanFilter();
    /**
     * Paging and query state read by SearchResultHostCallback.getSearchUrl.
     */
    String queryTemplate;
    int nextPage;
    int pageCount;
    String port;
    private RecyclerView.OnScrollListener scrollListener = new SearchScrollListener(this);
    private AccountManager.CollectListener dataChangeListener = new CollectStateListener(this);
    public SearchResultListener resultListener = new SearchResultActions(this);
    // LIFE CYCLE ========================================================================================================

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // These are created on every attach, so each attach starts with a new request object,
        // layout manager and adapter.
        searchRequest = new HouseApi(3);

        layoutManager = new LinearLayoutManager(getActivity());

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The host must be ActivityBrowseSearch; any other context fails this cast with a
        // ClassCastException.
        host = ((ActivityBrowseSearch) context).searchPageCallback;

        // The adapter starts with no items and is attached to the list in onViewCreated.
        adapter = new HouseListAdapter(getActivity(), null, 10, resultListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_browse_search_result, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews(view);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setSmoothScrollbarEnabled(false);
        recyclerView.setAdapter(adapter);

        // The preset filter load runs only when AppConfig.currentUser is set.
        if (AppConfig.currentUser != null) {
            startBackgroundLoad();
        }

        // Arguments are applied after bindViews because applyArguments writes to areaCheckBox and
        // the list.
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            applyArguments(arguments);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results that arrive after detach are ignored, since both branches touch the adapter or
        // views.
        if (!isAdded()) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_COLLECT_HOUSE: {
                // A successful collect only redraws the rows; no new request is made.
                if (resultCode == Activity.RESULT_OK) {
                    adapter.notifyDataSetChanged();
                }
            }
            break;

            case REQUEST_CODE_BROWSE_HOUSE_ACTIVITY: {
                // resultCode 0 is Activity.RESULT_CANCELED. That case reloads from page 0 and
                // scrolls to the top, the same steps applyArguments takes.
                if (resultCode == 0) {
                    page = 0;
                    host.onReset();
                    loadSearchResults();
                    // Scrolling is skipped when the list has no children yet.
                    if (recyclerView.getChildCount() > 0) {
                        recyclerView.getLayoutManager().scrollToPosition(0);
                    }
                }

            }
            break;
        }
    }

    public void refreshList() {
        if (adapter != null) {
            adapter.toggleCollect();
        }

    }

    @Override
    public void onDestroyView() {
        // Undoes the listener added in bindViews, so account changes stop reaching a destroyed
        // view.
        AccountManager.getInstance().removeListener(dataChangeListener);
        if (executor != null && !executor.isShutdown()) {
            // shutdownNow interrupts a search that is still running. Removing the handler
            // callbacks next drops any update already posted, so neither one reaches the destroyed
            // views.
            executor.shutdownNow();
        }

        handler.removeCallbacksAndMessages(null);

        super.onDestroyView();
    }

    /**
     * Resets the filter state and, when searchTitle is present, reloads from page 0. It needs
     * bindViews to have run, since it writes to areaCheckBox and recyclerView.
     */
    void applyArguments(Bundle bundle) {
        // A new BeanFilter drops every earlier filter choice.
        filter = new BeanFilter();
        searchTitle = bundle.getString("searchTitle");
        searchId = bundle.getString("searchId");
        searchLevel = bundle.getInt("searchLevel", 0);
        searchType = bundle.getInt("searchType", 0);
        // getInt without a default returns 0 for a missing region key, so the area tab then shows
        // the title.
        region = bundle.getInt("region");
        if (region == 0) {
            areaCheckBox.setText(searchTitle);
        } else {
            areaCheckBox.setText(getResources().getString(R.string.region));
        }


        // reset filters
        if (dateFilterFragment != null) {
            if (dateFilterFragment.isVisible()) {
                hideFragment(dateFilterFragment);
            }


            Bundle dateBundle = new Bundle();

            // Dates saved as a Bundle tag on the date tab are restored first. Without a tag, empty
            // start and end strings are used, and resetDates then runs in either case.
            if (dateCheckBox.getTag(R.id.bundle) != null) {

                dateBundle = (Bundle) dateCheckBox.getTag(R.id.bundle);
            } else {
                dateBundle.putString("endDateStr", "");
                dateBundle.putString("startDateStr", "");
            }
            dateFilterFragment.restoreDates(dateBundle);

            dateFilterFragment.resetDates();
        }
        if (screenFilterFragment != null) {
            if (screenFilterFragment.isVisible()) {
                hideFragment(screenFilterFragment);
            }
            screenFilterFragment.resetFilters();
        }
        if (restFilterFragment != null) {
            if (restFilterFragment.isVisible()) {
                hideFragment(restFilterFragment);
            }
            restFilterFragment.resetSelection();
        }
        keyword = "";

        // reset search options
        if (searchTitle != null) {
            // Only a Bundle with a searchTitle triggers a reload; without one, only the filters
            // are reset.
            page = 0;

            // reload first page
            host.onReset();
            loadSearchResults();
            if (recyclerView.getChildCount() > 0) {
                recyclerView.getLayoutManager().scrollToPosition(0);
            }
        }
    }

    /**
     * Unchecks every tab in checkBoxes except the given view. Passing a view that is not in the
     * list unchecks all three.
     */
    void uncheckOthers(View except) {
        for (int i = 0; i < checkBoxes.size(); i++) {
            CheckBox check = checkBoxes.get(i);

            if (check != except) {
                check.setChecked(false);
            }
        }
    }

    // RUNTIME ===========================================================================================================
    private void startBackgroundLoad() {

        // PresetFilterLoader runs in the background. Keeping the returned executor lets
        // onDestroyView stop it.
        executor = CurrencyUtil.runInBackground(new PresetFilterLoader(this));
    }

    final void loadSearchResults() {
        if (!isAdded()) {
            return;
        }

        if (filter != null) {
            // Names of the house fields passed to SearchTask with each request.
            JSONArray re = new JSONArray();
            re.put("id");
            re.put("title");
            re.put("userId");
            re.put("roomType");
            re.put("levelId3");
            re.put("latitude");
            re.put("longitude");
            re.put("commentNum");
            re.put("pricePerNight");
            JSONObject pa = new JSONObject();
            try {
                // Paging object holding the current page and a page size of 10 rows.
                pa.put("page", page);
                pa.put("pageSize", 10);
            } catch (JSONException e) {

            }
            // The conditions are turned into JSON here, before the task starts, so later filter
            // changes do not alter a request already running.
            JSONArray condition = buildFilterArray();
            executor = CurrencyUtil.runInBackground(new SearchTask(this, re, pa, condition));

        } else {
            // A null filter is reported as a failed search through the same main-thread path.
            postResult(false, null);
        }
    }

    /**
     * b flags success. The update is posted to handler, so it runs on the handler's thread rather
     * than the caller's.
     */
    final void postResult(boolean b, HouseApi result) {
        handler.post(new SearchResultUpdater(this, result, b));
    }

    /**
     * Each condition is an object with key, op and val. They are added in a fixed order: search
     * target, dates, room types, guests, price range, amenities, room counts, airport transfer,
     * shared toilets. A JSONException ends the list early and returns the conditions added so far.
     */
    private JSONArray buildFilterArray() {
        JSONArray condition = new JSONArray();
        JSONObject obTemp;
        try {
            switch (searchType) {
                case SEARCH_TYPE_BY_KEYWORD:
                    // A keyword search also writes the title into filter.keywords, and adds a
                    // level condition only when searchId is non-empty.
                    filter.keywords = searchTitle;
                    if(!TextUtils.isEmpty(searchId)){
                        obTemp = new JSONObject();
                        obTemp.put("key", "levelId" + searchLevel);
                        obTemp.put("op", "=");
                        obTemp.put("val", searchId);
                        condition.put(obTemp);
                    }
                    break;

                case SEARCH_TYPE_BY_PLACE:
                    obTemp = new JSONObject();
                    // A place search always adds a level key built from searchLevel; for example,
                    // level 2 gives "levelId2" = searchId.
                    obTemp.put("key", "levelId" + searchLevel);
                    obTemp.put("op", "=");
                    obTemp.put("val", searchId);
                    condition.put(obTemp);
                    break;

                case SEARCH_TYPE_BY_TOPIC:
                    obTemp = new JSONObject();
                    obTemp.put("key", "themeId");
                    obTemp.put("op", "=");
                    obTemp.put("val", searchId);
                    condition.put(obTemp);
                    break;

                default:
                    break;
            }


            //开始日期
            if (filter.startDateStr != null) {
                // Dates are sent only when non-null, so an empty string is still sent.
                obTemp = new JSONObject();
                obTemp.put("key", "startDate");
                obTemp.put("op", "=");
                obTemp.put("val", filter.startDateStr);
                condition.put(obTemp);
            }

            //结束日期
            if (filter.endDateStr != null) {
                obTemp = new JSONObject();
                obTemp.put("key", "endDate");
                obTemp.put("op", "=");
                obTemp.put("val", filter.endDateStr);
                condition.put(obTemp);
            }

            //住处类型：公寓，独立房屋
            if (filter.houseType != null) {
                // Joins the non-zero room types with commas and drops the trailing comma; for
                // example, {1, 0, 3} gives "1,3". If all types are zero, no condition is added.
                StringBuilder sb = new StringBuilder();
                for (int type : filter.houseType) {
                    if (type != 0) {
                        sb.append(type).append(",");
                    }
                }

                String houseTypeStr = sb.toString();
                if (houseTypeStr.length() > 0) {
                    houseTypeStr = houseTypeStr.substring(0, houseTypeStr.length() - 1);
                    //住处的类别标示符
                    obTemp = new JSONObject();
                    obTemp.put("key", "roomType");
                    obTemp.put("op", "in");
                    obTemp.put("val", houseTypeStr);
                    condition.put(obTemp);
                }
            }

            //入住人员数量
            obTemp = new JSONObject();
            // The guest count, the room counts below and the shared toilet count are always sent
            // as >= lower bounds.
            obTemp.put("key", "accommodateNum");
            obTemp.put("op", ">=");
            obTemp.put("val", filter.guestNum);
            condition.put(obTemp);

            //每晚最低价格
            if (filter.Transform) {
                // With Transform set, minPrice is overwritten in the filter itself by
                // CurrencyUtil.getMinPrice() before it is sent.
                filter.minPrice = CurrencyUtil.getMinPrice();
            }
            obTemp = new JSONObject();
            obTemp.put("key", "pricePerNight");
            obTemp.put("op", ">=");
            obTemp.put("val", filter.minPrice);
            condition.put(obTemp);

            //每晚最高价格
            if (filter.maxPrice < 1000000001) {
                // An upper price bound is sent only when maxPrice is below 1000000001; at or above
                // that, the search has no maximum.
                obTemp = new JSONObject();
                obTemp.put("key", "pricePerNight");
                obTemp.put("op", "<=");
                obTemp.put("val", filter.maxPrice);
                condition.put(obTemp);
            }

            //设施
            if (!filter.amenitiesStr.equals("")) {
                obTemp = new JSONObject();
                //设施的标示符
                obTemp.put("key", "amenities");
                obTemp.put("op", "=");
                obTemp.put("val", filter.amenitiesStr);
                condition.put(obTemp);
            }

            obTemp = new JSONObject();
            obTemp.put("key", "bedroomNum");
            obTemp.put("op", ">=");
            obTemp.put("val", filter.bedroomNum);
            condition.put(obTemp);

            obTemp = new JSONObject();
            obTemp.put("key", "bedNum");
            obTemp.put("op", ">=");
            obTemp.put("val", filter.bedNum);
            condition.put(obTemp);

            obTemp = new JSONObject();
            obTemp.put("key", "bathroomNum");
            obTemp.put("op", ">=");
            obTemp.put("val", filter.toiletNum);
            condition.put(obTemp);

            //是否提供机场接机服务
            if (filter.hasAirportTransfer == 1) {
                // Airport transfer is filtered only when the flag is exactly 1; any other value
                // adds nothing.
                obTemp = new JSONObject();
                obTemp.put("key", "hasAirportTransfer");
                obTemp.put("op", "=");
                obTemp.put("val", filter.hasAirportTransfer);
                condition.put(obTemp);
            }


            //是否共用卫生间
            obTemp = new JSONObject();
            obTemp.put("key", "publicToiletNum");
            obTemp.put("op", ">=");
            obTemp.put("val", filter.publictoiletNum);
            condition.put(obTemp);

        } catch (JSONException ex) {
        }

        return condition;
    }

    void hideFragment(Fragment fragment) {
        // Null fragments are ignored. commitAllowingStateLoss lets the hide go through after state
        // has been saved, and any exception from the transaction is swallowed.
        if (fragment != null) {
            try {
                getChildFragmentManager().beginTransaction().hide(
                        fragment).commitAllowingStateLoss();
            } catch (Exception ex) {
            }
        }
    }

    // VIEW ==============================================================================================================
    private void bindViews(View frame) {

        emptyView = (TextView) frame.findViewById(R.id.tv_empty_list);

        recyclerView = (RecyclerView) frame.findViewById(R.id.searched_house_list);

        areaLayout = (LinearLayout) frame.findViewById(R.id.areaLl);

        rootLayout = (LinearLayout) frame.findViewById(R.id.linearLayout);

        dateCheckBox = (CheckBox) frame.findViewById(R.id.dateCb);
        areaCheckBox = (CheckBox) frame.findViewById(R.id.areaCb);
        filterCheckBox = (CheckBox) frame.findViewById(R.id.filterCb);
        sortCheckBox = (CheckBox) frame.findViewById(R.id.sortCb);

        checkBoxes.add(dateCheckBox);
        checkBoxes.add(filterCheckBox);
        checkBoxes.add(sortCheckBox);

        dateCheckBox.setOnClickListener(clickListener);
        areaCheckBox.setOnClickListener(clickListener);
        sortCheckBox.setOnClickListener(clickListener);
        filterCheckBox.setOnClickListener(clickListener);

        dateCheckBox.setOnCheckedChangeListener(checkChangeListener);
        areaCheckBox.setOnCheckedChangeListener(checkChangeListener);
        filterCheckBox.setOnCheckedChangeListener(checkChangeListener);
        sortCheckBox.setOnCheckedChangeListener(checkChangeListener);

        recyclerView.addOnScrollListener(scrollListener);

        AccountManager.getInstance().addListener(dataChangeListener);
    }

    /**
     * Implemented by SearchResultHostCallback and exposed as the public callback field.
     */
    public interface SearchResultCallback {
        void onSearchArguments(Bundle bundle);

        String getSearchUrl();
    }

    /**
     * Implemented by SearchResultActions, exposed as resultListener and handed to
     * HouseListAdapter.
     */
    public interface SearchResultListener {


        void collectHouse(Context context, CheckBox cb, BeanHouseItem houseItem);

        void openSearch(String keyword);

        void openFilterPage(Fragment parent, FilterTab tab, Bundle bundle, String searchKeyword);

        void showFilterTab(FilterTab filterTab, String searchKeywords);
    }
}
