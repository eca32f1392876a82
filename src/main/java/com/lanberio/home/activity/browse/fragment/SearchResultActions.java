/*
 * Handles the search result fragment's listener callbacks. Filter panels report a choice through
 * openFilterPage, which copies the Bundle fields into the shared filter, relabels and unchecks the
 * tab, and then restarts paging from page 0 and reloads. showFilterTab only relabels or unchecks
 * tabs, and openSearch applies a keyword. collectHouse opens a house's details and remembers the
 * row so that CollectStateListener can update it later.
 */
package com.lanberio.home.activity.browse.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.CheckBox;

import com.lanberio.home.activity.browse.ActivityHouseDetails_;
import com.lanberio.home.activity.browse.fragment.SearchFilterConstants.FilterTab;
import com.lanberio.home.bean.BeanHouseItem;

class SearchResultActions implements SearchResultFragment.SearchResultListener{
    final SearchResultFragment host;

    SearchResultActions(SearchResultFragment fragment) {
        host = fragment;
    }

    @Override
    public void showFilterTab(FilterTab tab, String title) {
        switch (tab){
            case Date :
                // Unlike openFilterPage, these branches only change tab text or check state and
                // start no new search; Area has no case here and is ignored.
                host.dateCheckBox.setText(title);
                break;
            case Sift :
                host.filterCheckBox.setText(title);
                break;
            case Sort :
                // setChecked(false) fires any OnCheckedChangeListener set on the box when the
                // state changes; with FilterCheckedChangeListener attached, this hides the sort
                // panel.
                host.sortCheckBox.setChecked(false);
                break;
        }
    }


    @Override
    public void collectHouse(Context context, CheckBox checkBox, BeanHouseItem item) {
        // Both references are kept until the next call and are read by CollectStateListener when a
        // collect state changes.
        host.rankCheckBox = checkBox;
        host.selectedHouse = item;
        Intent intent = new Intent(context, ActivityHouseDetails_.class);
        intent.putExtra("id", item._id);
        intent.putExtra("isForResult", true);
        intent.putExtra("isOwnerBrowse", false);
        intent.putExtra("isFinishActivityClassList", true);
        host.startActivity(intent);
    }

    @Override
    public void openSearch(String keyword) {
        host.areaCheckBox.setText(keyword);
        host.areaCheckBox.setChecked(false);
        if (host.region == 0) {
            host.host.onClear();
        }
        host.hideFragment(host.siteFilterFragment);
    }

    @Override
    public void openFilterPage(Fragment filterFragment, FilterTab filterTag, Bundle data, String filterTagTitle) {
        // Each case reads fixed Bundle keys: a missing string key gives null and a missing int key
        // gives its default of 0, so a panel that leaves out a field clears it in the filter.
        switch (filterTag){
            case Date :
                host.filter.endDateStr = data.getString("endDateStr");
                host.filter.startDateStr = data.getString("startDateStr");
                host.dateCheckBox.setText(filterTagTitle);
                host.dateCheckBox.setChecked(false);
                break;
            case Area :
                host.areaCheckBox.setText(filterTagTitle);
                host.filter.areaId = data.getString("areaId");
                host.areaCheckBox.setChecked(false);
                host.filter.LATITUDE = data.getString("latitude");
                host.filter.LONGITUDE = data.getString("longitude");
                if (host.region == 0) {
                    host.host.onClear();
                }
                break;
            case Sift :
                host.filter.houseType = data.getIntArray("houseType");
                host.filter.guestNum = data.getInt("guestNum", 0);
                host.filter.minPrice = data.getInt("minPrice", 0);
                host.filter.maxPrice = data.getInt("maxPrice", 0);
                host.filter.amenitiesStr = data.getString("amenities");
                host.filter.bedroomNum = data.getInt("bedroomNum", 0);
                host.filter.bedNum = data.getInt("bedNum", 0);
                host.filter.toiletNum = data.getInt("toiletNum", 0);
                host.filter.keywords = data.getString("keywords");
                host.filter.publictoiletNum = data.getInt("publicToilet", 0);
                host.filter.Transform = false;
                host.filter.hasAirportTransfer = data.getInt("hasAirportTransfer", 0);
                host.filterCheckBox.setText(filterTagTitle);
                host.filterCheckBox.setChecked(false);
                break;
            case Sort:
                host.filter.rankType = data.getString("rankType");
                host.sortCheckBox.setText(filterTagTitle);
                host.sortCheckBox.setChecked(false);
                break;
        }
        // After any tab change, paging restarts. Page 0 makes SearchResultUpdater replace the list
        // instead of appending to it, hasSortFilter false lets scrolling load again, and
        // hasDateFilter true shows the filter-specific empty text when no results come back.
        host.hasDateFilter = true;
        host.page = 0;
        host.hasSortFilter = false;
        host.host.onReset();
        host.loadSearchResults();
        // The panel is hidden after the load starts, and the list scrolls to the top only if it
        // currently shows rows.
        host.hideFragment(filterFragment);

        if (host.recyclerView.getChildCount() > 0) {
            host.recyclerView.getLayoutManager().scrollToPosition(0);
        }
    }
}
