/*
 * Backs a ListView of city rows whose type field picks one of four layouts: a recent-search block
 * (0), a hot-city block (1), lettered city names (2) and closest-match names (3). Recent searches
 * come from SearchHistoryManager under a key built from the current user. They are reloaded either
 * by refresh, which rebinds the list, or by refreshHistory, which redraws the last bound history
 * block through currentHolder. Taps go to two listeners that read the adapter's context, userKey,
 * loggedIn, history, currentHolder and search callback; HistoryClickListener also clears the
 * history from the block's clear button.
 */
package com.lanberio.home.activity.browse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.activity.browse.ActivityBrowseSearch;
import com.lanberio.home.activity.view.StreamLayout;
import com.lanberio.home.bean.CtiyBean;
import com.lanberio.home.util.a.SearchHistoryManager;

import java.util.List;

/**
 * 城市List
 */
public class CityListAdapter extends BaseAdapter {
    /**
     * getCount reads only this list, so history entries add no rows of their own; they are drawn
     * inside the type 0 row.
     */
    private List<CtiyBean> cities;
    /**
     * Set by loadHistory in the constructor, so it exists before any row is bound;
     * HistoryClickListener replaces it with an empty list on clear.
     */
    List<CtiyBean> history;
    Context context;
    ActivityBrowseSearch.SearchStateCallback searchListener;
    /**
     * Storage key for the history, shared with both click listeners; see loadHistory.
     */
    String userKey;
    boolean loggedIn = false;
    private String hotCityLabel;
    private LayoutInflater inflater;

    public CityListAdapter(Context context, List<CtiyBean> cities, ActivityBrowseSearch.SearchStateCallback listener) {
        this.cities = cities;
        this.context = context;
        this.searchListener = listener;
        loadHistory();
        inflater = LayoutInflater.from(context);
        hotCityLabel = context.getResources().getString(R.string.hot_city1);
    }

    /**
     * Both listeners hold this adapter and read its package-private fields at click time, so they
     * see the current userKey and history.
     */
    private View.OnClickListener historyClickListener = new HistoryClickListener(this);

    private View.OnClickListener cityClickListener = new CityItemClickListener(this);

    @Override
    public int getCount() {
        return cities == null ? 0 : cities.size();
    }

    @Override
    public Object getItem(int position) {
        return getInitial(position);
    }

    /**
     * Returns the hot-city label for row 0 when there is no history, otherwise the row's initial;
     * a position greater than the list size yields an empty string. For example, with empty
     * history getInitial(0) gives the hot_city1 text.
     */
    public String getInitial(int position) {
        if (cities.size() >= position) {
            if (position == 0 && history.size() == 0) {
                return hotCityLabel;
            } else {
                return cities.get(position).inital;

            }
        }
        return "";
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CtiyBean city = cities.get(position);
        CityHolder holder = null;

        switch (city.type) {
            case 0://历史搜索记录


                // Reuse is checked through a keyed tag, so a recycled row of another type, which
                // lacks this key, gets a fresh history layout.
                if (convertView == null || convertView.getTag(R.id.hitroy) == null) {
                    convertView = inflater.inflate(R.layout.fragment_histroy, null);
                    holder = new CityHolder();
                    holder.clearButton = (ImageView) convertView.findViewById(R.id.clear);
                    holder.title = convertView.findViewById(R.id.title);
                    holder.historyLayout = (StreamLayout) convertView.findViewById(R.id.record);
                    convertView.setTag(R.id.hitroy, holder);
                } else
                    holder = (CityHolder) convertView.getTag(R.id.hitroy);
                // Remembered so refreshHistory and the clear button can redraw this block later
                // without a rebind.
                currentHolder = holder;
                if (history.size() > 0) {
                    fillHistory(holder.historyLayout);
                    holder.historyLayout.setVisibility(View.VISIBLE);
                    holder.clearButton.setVisibility(View.VISIBLE);
                    holder.title.setVisibility(View.VISIBLE);
                } else {
                    holder.historyLayout.setVisibility(View.GONE);
                    holder.clearButton.setVisibility(View.GONE);
                    holder.title.setVisibility(View.GONE);
                }
                // The clear button's id sends its taps to the clearing branch of
                // HistoryClickListener.
                holder.clearButton.setOnClickListener(historyClickListener);

                break;

            case 1: //热门城市

                if (convertView == null || convertView.getTag(R.id.hotcity) == null) {
                    convertView = inflater.inflate(R.layout.item_ctiy_header_view, null);
                    holder = new CityHolder();
                    holder.hotCities = (StreamLayout) convertView.findViewById(R.id.hot_city);
                    convertView.setTag(R.id.hotcity);
                } else
                    holder = (CityHolder) convertView.getTag(R.id.hotcity);

                // fillHotCities adds one chip per city in city.list to the container.
                fillHotCities(holder.hotCities, city.list);

                break;

            case 2: //城市lits
                if (convertView == null || convertView.getTag(R.id.normal) == null) {
                    convertView = inflater.inflate(R.layout.item_ctiy_name_view, null);
                    holder = new CityHolder();
                    holder.initial = (TextView) convertView.findViewById(R.id.inital);
                    holder.name = (TextView) convertView.findViewById(R.id.name);
                    convertView.setTag(R.id.normal);
                } else
                    holder = (CityHolder) convertView.getTag(R.id.normal);
                holder.initial.setText(city.inital);
                holder.name.setText(city.name);
                // Made visible again because type 3 rows, which share this layout and tag key,
                // hide it.
                holder.initial.setVisibility(View.VISIBLE);
                holder.name.setTag(city);
                // The name view's id matches neither named case in HistoryClickListener, so its
                // default branch opens a search for the tagged city.
                holder.name.setOnClickListener(historyClickListener);
                break;
            case 3:   //搜索最接近的



                if (convertView == null || convertView.getTag(R.id.normal) == null) {
                    convertView = inflater.inflate(R.layout.item_ctiy_name_view, null);
                    holder = new CityHolder();
                    holder.initial = (TextView) convertView.findViewById(R.id.inital);
                    holder.name = (TextView) convertView.findViewById(R.id.name);
                    holder.searchView = convertView.findViewById(R.id.search_view);
                    convertView.setTag(R.id.normal);
                } else
                    holder = (CityHolder) convertView.getTag(R.id.normal);

                holder.name.setText(city.name);
                // Closest-match rows hide the initial and the search view and show only the name.
                holder.searchView.setVisibility(View.GONE);
                holder.initial.setVisibility(View.GONE);
                holder.name.setTag(city);
                holder.name.setOnClickListener(historyClickListener);

                break;
        }
        return convertView;

    }

    /**
     * Holder of the most recently bound type 0 row; it stays null until such a row is bound, and
     * refreshHistory and the clear handler depend on it being set.
     */
    CityHolder currentHolder;

    /**
     * Does nothing when either the list or the container is null; each chip carries its city as
     * tag for CityItemClickListener.
     */
    private void fillHotCities(StreamLayout container, List<CtiyBean> cities) {
        if (cities != null && container != null) {
            for (CtiyBean item : cities) {
                View child = inflater.inflate(R.layout.fragment_search_item, null);
                child.setTag(item);
                TextView view = (TextView) child.findViewById(R.id.textView);
                view.setText(item.keyWord);
                child.setOnClickListener(cityClickListener);
                container.addView(child);
            }
        }
    }

    /**
     * Reloads the history and redraws only the remembered block, without notifying the list; a
     * type 0 row must have been bound first.
     */
    public void refreshHistory() {
        loadHistory();
        if (history.size() > 0) {
            fillHistory(currentHolder.historyLayout);
            currentHolder.historyLayout.setVisibility(View.VISIBLE);
            currentHolder.clearButton.setVisibility(View.VISIBLE);
            currentHolder.title.setVisibility(View.VISIBLE);
        } else {
            currentHolder.historyLayout.setVisibility(View.GONE);
            currentHolder.clearButton.setVisibility(View.GONE);
            currentHolder.title.setVisibility(View.GONE);
        }

    }

    private void fillHistory(ViewGroup container) {
        // Cleared first so a redraw does not stack a second copy of the entries; each chip shows
        // the city's keyWord and sends taps to HistoryClickListener.
        container.removeAllViews();
        for (int i = 0; i < history.size(); i++) {
            CtiyBean city = history.get(i);
            View child = inflater.inflate(R.layout.fragment_search_item, null);
            child.setTag(city);
            TextView view = (TextView) child.findViewById(R.id.textView);
            view.setText(city.keyWord);
            child.setOnClickListener(historyClickListener);
            container.addView(child);
        }
    }

    /** Reloads the recent searches, which a search made meanwhile may have changed. */
    public void refresh() {
        loadHistory();
        notifyDataSetChanged();
    }

    private void loadHistory() {


        // Without a logged-in user, every anonymous session shares the fixed key "userId"; a user
        // with _id 42 gets the key "42". loggedIn is passed on to the loader.
        if (AppConfig.currentUser == null) {
            loggedIn = false;
            userKey = "userId";
        } else {
            loggedIn = true;
            userKey = String.valueOf(AppConfig.currentUser._id);
        }
        history = SearchHistoryManager.Instance.loadHistory(context, userKey, loggedIn);

    }

    class CityHolder {
        private TextView name;
        private View searchView;
        private TextView initial;
        private StreamLayout hotCities;
        StreamLayout historyLayout;
        View title;
        ImageView clearButton;

        private CityHolder() {
        }

    }

}
