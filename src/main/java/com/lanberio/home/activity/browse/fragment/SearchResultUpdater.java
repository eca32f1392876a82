/*
 * Applies a search response to the result fragment. It first clears hasAreaFilter so scrolling can
 * trigger the next page, and on the first page it refreshes the area panel. It then fills or
 * appends the list, shows the empty layout, or ends the adapter's loading state. page counts the
 * pages loaded so far.
 */
package com.lanberio.home.activity.browse.fragment;

import android.view.View;

import com.lanberio.home.R;
import com.lanberio.home.api.HouseApi;

class SearchResultUpdater implements Runnable {
    final SearchResultFragment host;
    final HouseApi response;
    final boolean append;

    SearchResultUpdater(SearchResultFragment fragment, HouseApi response, boolean append) {
        host = fragment;
        this.response = response;
        this.append = append;
    }

    @Override
    public void run() {
        host.hasAreaFilter = false;
        if (host.page == 0) {
            if(response == null || response.areaSiteList == null || response.areaSiteList.size() <=0)
                host.areaLayout.setVisibility(View.GONE);
            else {
                 // The site list is replaced only when the city changes, and an existing site
                 // panel receives the new sites at once.
                 if(!host.keyword.equals(response.cityName)) {
                     host.keyword = response.cityName;
                     host.sites = response.areaSiteList;
                     if(host.siteFilterFragment != null) {
                         host.siteFilterFragment.showSites(host.sites, host.keyword);
                     }
                 }
                host.checkBoxes.add(host.areaCheckBox);
            }
        }
        if (append && response.houseList != null && response.houseList.size() > 0) {
            host.queryTemplate = response.lastParams;
            host.port = response.lastUrl;
            // Page 0 replaces the adapter's houses, labelled with the area tab's text; later pages
            // append.
            if (host.page > 0) {
                host.adapter.appendHouses(response.houseList);
            } else {
                host.adapter.setHouses(response.houseList, host.areaCheckBox.getText().toString());
            }
            host.page++;
            // A page with fewer than 10 houses is taken as the last, such as a page of 7:
            // hasSortFilter true then stops SearchScrollListener from loading more.
            if (response.houseList.size() < 10) {
                host.hasSortFilter = true;
            }
            host.rootLayout.setVisibility(View.GONE);
        } else if (host.page == 0) {
            host.rootLayout.setVisibility(View.VISIBLE);
            if (host.hasDateFilter && (host.adapter.houses == null || host.adapter.houses.size() == 0)) {
                host.emptyView.setText(R.string.empty_search_house_by_filter);
            }
            host.host.setSearchAreaVisibility(View.GONE);
            host.adapter.houses.clear();
        } else {
            // A failed or empty later page only ends the adapter's loading state and keeps the
            // rows already shown.
            host.adapter.onLoadComplete();
        }
        host.host.onShowResults();
    }
}
