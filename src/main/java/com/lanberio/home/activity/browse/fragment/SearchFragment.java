/*
 * A dialog fragment that lists the cities matching a typed keyword. onAttach takes the
 * city-selection state from the host and creates the match adapter. onViewCreated binds the list,
 * status text and divider, attaches its listeners and starts a search for the "keyWord" argument.
 * startSearch shows a searching status, hides the list and runs SearchCityRunnable in the
 * background. Results reach the views through SearchFragmentHandler, and a chosen city is handed
 * on through a delayed SelectCityRunnable. Hiding the fragment empties the matches, and destroying
 * its view stops the search and pending messages.
 */
package com.lanberio.home.activity.browse.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.activity.browse.ActivityBrowseSearch;
import com.lanberio.home.activity.browse.adapter.SearchMatchAdapter;
import com.lanberio.home.bean.CtiyBean;
import com.lanberio.home.util.CurrencyUtil;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

/**
 * 搜索界面选择城市
 */
public class SearchFragment extends DialogFragment {
    CtiyBean selectedCity;
    private TextView textLine;//输入框下分隔线
    /**
     * Set to false whenever a new search starts.
     */
    boolean resultsReady;
    ListView matchList;
    SearchMatchAdapter matchAdapter;
    TextView matchText;//显示在列表之上的加载状态text
    ActivityBrowseSearch.SearchFocusCallback citySelectionState;
    /**
     * Replaced on each startSearch call.
     */
    private ExecutorService executor;

    private View.OnTouchListener touchListener = new SearchFragmentTouchListener(this);
    /**
     * 外部通过限定其翻只能拿到{@link SearchKeywordListener},使用其回调方法
     */
    public SearchKeywordListener keywordListener = new SearchKeywordCallback(this);
    /**
     * 搜索结果列表的项被点击的回调
     */
    private AdapterView.OnItemClickListener itemClickListener = new SearchCityItemClickListener(this);
    /**
     * 界面数据更新handler
     */
    Handler handler = new SearchFragmentHandler(this);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        citySelectionState = ((ActivityBrowseSearch) context).citySelectionState;
        matchAdapter = new SearchMatchAdapter(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a running search and drops pending messages, including a city selection still
        // waiting out its 500 ms delay.
        if (executor != null && !executor.isShutdown()) executor.shutdownNow();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        matchList = (ListView) view.findViewById(R.id.matchList);
        matchText = (TextView) view.findViewById(R.id.matchText);
        textLine = (TextView) view.findViewById(R.id.textLine);

        // Hide the status text and divider by default
        setSearchViewsVisibility(View.GONE);
        // The status views stay hidden until startSearch makes them visible at the end of this
        // method.
        matchList.setAdapter(matchAdapter);
        matchList.setOnItemClickListener(itemClickListener);
        view.findViewById(R.id.frameLayout).setOnClickListener(new SearchFragmentClickListener(this));
        matchList.setOnTouchListener(touchListener);
        // The arguments must contain "keyWord"; missing arguments throw here.
        startSearch(getArguments().getString("keyWord"));
    }

    void setSearchViewsVisibility(int visibility) {
        matchText.setVisibility(visibility);
        textLine.setVisibility(visibility);
    }

    void postCitySelection(final CtiyBean city) {
        // With no logged-in user, the literal "userId" is passed; otherwise the user's _id is
        // passed as a string.
        final String userId = AppConfig.currentUser == null ? "userId" : String.valueOf(AppConfig.currentUser._id);
        // Runs after 500 ms; if the view is destroyed first, onDestroyView removes it and the
        // selection is never delivered.
        handler.postDelayed(new SelectCityRunnable(this, userId, city), 500L);
    }

    /**
     * 显示搜索状态，并在后台按关键词搜索
     *
     * @param keyWord 搜索关键词
     */
    void startSearch(String keyWord) {
        // Force show match text
        setSearchViewsVisibility(View.VISIBLE);
        matchText.setText(getString(R.string.searching_x, keyWord));
        // The match list stays hidden while a search is running, leaving only the status text in
        // view.
        matchList.setVisibility(View.GONE);
        resultsReady = false;
        executor = CurrencyUtil.submit(new SearchCityRunnable(this, keyWord));
    }

    /**
     * 隐藏时清空上一次的搜索结果
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Sets an empty list, not null, so the adapter still has a list to show when the
            // fragment is shown again.
            matchAdapter.setCities(new ArrayList<CtiyBean>());
        }
    }

    public interface SearchKeywordListener {
        void onKeywordSelected(String keyword);

        void onKeywordSubmitted(String keyword);
    }

    /**
     * 在界面中表现为，搜索栏消失
     */
    public void hideSearch() {
        // getFragmentManager returns null when the fragment is not attached, so do nothing in that
        // case.
        if (isAdded()) {
            // commitAllowingStateLoss lets the hide go through even after the state has been
            // saved, though the hidden state may then be lost on restore.
            getFragmentManager().beginTransaction().hide(SearchFragment.this).commitAllowingStateLoss();
        }
    }
}
