package com.lanberio.home.activity.browse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.activity.ActivityHome_;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.activity.browse.fragment.HouseFilterScreenFragment;
import com.lanberio.home.activity.browse.fragment.SearchFragment;
import com.lanberio.home.activity.browse.fragment.SearchQuickFragment;
import com.lanberio.home.activity.browse.fragment.SearchResultFragment;
import com.lanberio.home.state.RefreshNotifier;

/**
 * 搜索: a search bar over two pages, the quick index of places and recent searches (page 0) and the
 * houses found (page 1). Typing shows the places matching the keyword over the pages; the filter
 * panels of the result page open in the result page's own container; the map button shows the
 * results on the web map.
 */
public class ActivityBrowseSearch extends BaseActivity {

    /** Events of the result page. */
    public interface SearchPageCallback {
        void onClear();

        void onReset();

        void onShowResults();

        void setSearchAreaVisibility(int visibility);
    }

    /** Events of the keyword match list. */
    public interface SearchFocusCallback {
        void clearInputFocus();

        void openSearchResult(Bundle argument, String action);
    }

    /** Events of the quick index page. */
    public interface SearchStateCallback {
        void openSearchResult(Bundle argument, String action);

        void resetSearch();

        void showHistory();

        void requestInput();
    }

    public SearchPageCallback searchPageCallback = new SearchCallbackListener(this);
    public SearchFocusCallback citySelectionState = new SearchFocusCallbackListener(this);
    public SearchStateCallback quickSearchState = new SearchStateListener(this);
    public SearchResultFragment.SearchResultListener searchResultListener;

    SearchQuickFragment quickFragment;
    SearchResultFragment resultFragment;
    SearchFragment searchFragment;
    HouseFilterScreenFragment screenFilterFragment;
    SearchFragment.SearchKeywordListener keywordListener;

    EditText keywordInput;
    ImageView clearIcon;
    View searchArea;
    SearchPages pager;
    View historyLayout;
    View hintLayout;
    View resultLayout;
    View webContainer;
    WebView webView;
    InputMethodManager inputManager;

    /** The title of the search on the result page. */
    String keyword = "";
    /** False while the app itself sets the input text, so the watcher does not search for it. */
    boolean textReady = true;
    /** False while the app itself clears the input, so the watcher does not open the keyboard. */
    boolean focusReady = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        setLayoutView(buildViews(), 0);
        // After a restart the pages come back with the restored fragments.
        FragmentManager fm = getSupportFragmentManager();
        if (savedInstanceState != null && fm.findFragmentById(R.id.search_view) instanceof SearchResultFragment) {
            quickFragment = (SearchQuickFragment) fm.findFragmentById(R.id.search_layout);
            resultFragment = (SearchResultFragment) fm.findFragmentById(R.id.search_view);
        } else {
            quickFragment = new SearchQuickFragment();
            resultFragment = new SearchResultFragment();
            fm.beginTransaction().add(R.id.search_layout, quickFragment)
                    .add(R.id.search_view, resultFragment).commitAllowingStateLoss();
        }
        searchResultListener = resultFragment.resultListener;
        keywordInput.addTextChangedListener(new SearchTextWatcher(this));
        keywordInput.setOnFocusChangeListener(new SearchFocusChangeListener(this));
        keywordInput.setOnEditorActionListener(new SearchEditorActionListener(this));

        Intent intent = getIntent();
        if (intent.getBooleanExtra("isSearchResult", false) && intent.getExtras() != null) {
            openSearchResult(intent.getExtras(), intent.getStringExtra("searchTitle"));
        } else {
            pager.setCurrentItem(0);
        }
    }

    /** The bar (back, input, clear, map, cancel) over the pages, the match list and the web map. */
    private View buildViews() {
        View.OnClickListener clickListener = new SearchClickListener(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xffffffff);

        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        ImageView back = new ImageView(this);
        back.setId(R.id.back);
        back.setImageResource(R.drawable.black_back);
        bar.addView(back);
        keywordInput = new EditText(this);
        keywordInput.setSingleLine(true);
        keywordInput.setInputType(InputType.TYPE_CLASS_TEXT);
        keywordInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        bar.addView(keywordInput, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        clearIcon = new ImageView(this);
        clearIcon.setId(R.id.clear);
        clearIcon.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        clearIcon.setVisibility(View.GONE);
        bar.addView(clearIcon);
        ImageView mapSwitch = new ImageView(this);
        mapSwitch.setId(R.id.switchCb);
        mapSwitch.setImageResource(android.R.drawable.ic_dialog_map);
        searchArea = mapSwitch;
        bar.addView(mapSwitch);
        TextView cancel = new TextView(this);
        cancel.setId(R.id.cancel);
        cancel.setText(R.string.Cancel);
        cancel.setPadding(16, 16, 16, 16);
        bar.addView(cancel);
        root.addView(bar);

        FrameLayout content = new FrameLayout(this);
        FrameLayout history = new FrameLayout(this);
        history.setId(R.id.search_layout);
        FrameLayout results = new FrameLayout(this);
        results.setId(R.id.search_view);
        historyLayout = history;
        resultLayout = results;
        pager = new SearchPages(this, history, results);
        content.addView(pager);
        FrameLayout hint = new FrameLayout(this);
        hint.setId(R.id.search_layout_bg);
        hint.setBackgroundColor(0xffffffff);
        hint.setVisibility(View.GONE);
        hintLayout = hint;
        content.addView(hint);
        FrameLayout web = new FrameLayout(this);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        web.addView(webView);
        ImageView close = new ImageView(this);
        close.setId(R.id.close);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        web.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        webContainer = web;
        web.setVisibility(View.GONE);
        content.addView(web);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        for (View view : new View[]{back, clearIcon, mapSwitch, cancel, close}) {
            view.setOnClickListener(clickListener);
        }
        return root;
    }

    /** Page 0 the quick index, page 1 the results; one of them shows at a time. */
    static class SearchPages extends FrameLayout {
        private final View[] pages;
        private int current;

        SearchPages(Context context, View... pages) {
            super(context);
            this.pages = pages;
            for (View page : pages) {
                addView(page);
            }
            setCurrentItem(0);
        }

        int getCurrentItem() {
            return current;
        }

        void setCurrentItem(int item) {
            current = item;
            for (int i = 0; i < pages.length; i++) {
                pages[i].setVisibility(i == item ? View.VISIBLE : View.GONE);
            }
        }
    }

    // SEARCH ============================================================================================================

    /** Shows the places matching what is typed over the pages. */
    void searchKeyWord(String text) {
        searchFragment = new SearchFragment();
        Bundle args = new Bundle();
        args.putString("keyWord", text);
        searchFragment.setArguments(args);
        keywordListener = searchFragment.keywordListener;
        getSupportFragmentManager().beginTransaction().replace(R.id.search_layout_bg, searchFragment).commitAllowingStateLoss();
        hintLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The input was cleared: the match list closes and the recent searches are reloaded, since
     * currentKeyword may have joined them.
     */
    void loadData(String currentKeyword) {
        showTab(searchFragment);
        RefreshNotifier.getInstance().notifyListener();
    }

    /** Closes the given overlay (the match list) and shows the pages again. */
    void showTab(Fragment overlay) {
        if (overlay != null && overlay.isAdded()) {
            getSupportFragmentManager().beginTransaction().hide(overlay).commitAllowingStateLoss();
        }
        keywordListener = null;
        hintLayout.setVisibility(View.GONE);
        pager.setCurrentItem(pager.getCurrentItem());
    }

    /** Runs the search the arguments describe on the result page and shows its title in the bar. */
    void openSearchResult(Bundle argument, String title) {
        keyword = title == null ? "" : title;
        if (!keyword.equals(keywordInput.getText().toString())) {
            textReady = keyword.length() == 0;
            keywordInput.setText(keyword);
        }
        resetSearch();
        pager.setCurrentItem(1);
        pager.setVisibility(View.VISIBLE);
        if (resultFragment.isAdded()) {
            resultFragment.callback.onSearchArguments(argument);
        } else {
            resultFragment.setArguments(argument);
        }
    }

    /** Leaves typing: the keyboard and the match list close and the pages show. */
    void resetSearch() {
        keywordInput.clearFocus();
        inputManager.hideSoftInputFromWindow(keywordInput.getWindowToken(), 0);
        showTab(searchFragment);
        webContainer.setVisibility(View.GONE);
    }

    // FILTER PANELS =====================================================================================================

    /** Filter panels live in the result page's container, next to its sort panel. */
    public void addFragment(Fragment panel, boolean animate) {
        if (panel instanceof HouseFilterScreenFragment) {
            screenFilterFragment = (HouseFilterScreenFragment) panel;
        }
        panelTransaction(animate).add(R.id.layout, panel).commitAllowingStateLoss();
        searchArea.setVisibility(View.GONE);
    }

    public void showFragment(Fragment panel, boolean animate) {
        panelTransaction(animate).show(panel).commitAllowingStateLoss();
        searchArea.setVisibility(View.GONE);
    }

    public void closeFilter(Fragment panel) {
        panelTransaction(true).hide(panel).commitAllowingStateLoss();
        searchArea.setVisibility(View.VISIBLE);
    }

    private android.support.v4.app.FragmentTransaction panelTransaction(boolean animate) {
        android.support.v4.app.FragmentTransaction transaction = resultFragment.getChildFragmentManager().beginTransaction();
        if (animate) {
            transaction.setCustomAnimations(R.anim.alpha_in, R.anim.push_bottom_out);
        }
        return transaction;
    }

    @Override
    public void finish() {
        inputManager.hideSoftInputFromWindow(keywordInput.getWindowToken(), 0);
        if (getIntent().getBooleanExtra("startHome", false)) {
            Intent intent = new Intent(this, ActivityHome_.class);
            intent.putExtra("showtab", getIntent().getIntExtra("showtab", 0));
            startActivity(intent);
        }
        super.finish();
    }
}
