/*
 * Lets the host activity push new search arguments into SearchResultFragment and build the web
 * search URL from the fragment's paging state.
 */
package com.lanberio.home.activity.browse.fragment;

import android.os.Bundle;

import com.lanberio.home.AppConfig;
import com.lanberio.home.api.ApiBase;
import com.lanberio.home.util.NetworkUtil;

class SearchResultHostCallback implements SearchResultFragment.SearchResultCallback {
    final SearchResultFragment resultFragment;

    SearchResultHostCallback(SearchResultFragment searchResultFragment) {

        this.resultFragment = searchResultFragment;
    }

    @Override
    public void onSearchArguments(Bundle args) {
        // Arguments sent while the fragment is detached are ignored.
        if (resultFragment.isAdded()) {
            resultFragment.applyArguments(args);
        }
    }

    @Override
    public String getSearchUrl() {
        // Rewrites the page number in queryTemplate; for example, page 3 and nextPage 3 turn
        // "page":2 into "page":3. A null template yields an empty query part in the URL.
        String oldPart = "\"page\":" + (resultFragment.page - 1);

        String newPart = "\"page\":" + resultFragment.nextPage;
        String searchQuery = "";
        if (resultFragment.queryTemplate != null) {
            searchQuery = resultFragment.queryTemplate.replace(oldPart, newPart);
        }
        return AppConfig.WEB_BASE_URL + "search/p_search?deviceType=android&version="
                + NetworkUtil.getVersion() + "&systemParam="
                + ApiBase.buildSystemParams() + "&" + searchQuery + "&port=" + resultFragment.port;
    }

}
