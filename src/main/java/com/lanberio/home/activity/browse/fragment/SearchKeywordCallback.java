/*
 * Bridges the search box to SearchFragment. Picking a keyword starts a lookup, and submitting
 * opens results for the target chosen by SearchFragmentHandler. A submit only takes effect after a
 * lookup has produced at least one match.
 */
package com.lanberio.home.activity.browse.fragment;

import android.os.Bundle;
import android.text.TextUtils;

class SearchKeywordCallback implements SearchFragment.SearchKeywordListener {
    final SearchFragment searchFragment;

    SearchKeywordCallback(SearchFragment searchFragment) {

        this.searchFragment = searchFragment;
    }

    @Override
    public void onKeywordSelected(String keyword) {
        if (!searchFragment.isAdded()) {
            return;
        }
        // A null or empty keyword starts no lookup.
        if (!TextUtils.isEmpty(keyword)) {
            searchFragment.startSearch(keyword);
        }
    }

    @Override
    public void onKeywordSubmitted(String keyWord) {
        if (!searchFragment.isAdded()) {
            return;
        }
        // Both resultsReady and a non-null selectedCity are needed; otherwise the submit does
        // nothing.
        if (searchFragment.resultsReady) {

            if (searchFragment.selectedCity != null) {
                Bundle bundle = new Bundle();
                bundle.putString("searchId", searchFragment.selectedCity.id);
                bundle.putInt("searchLevel", searchFragment.selectedCity.level);//地址等级
                bundle.putInt("region", searchFragment.selectedCity.region);
                bundle.putString("searchTitle", keyWord);
                // A submit always searches by keyword (type 3), and the page title is the typed
                // text rather than the bean's own keyWord.
                bundle.putInt("searchType", 3);
                searchFragment.citySelectionState.openSearchResult(bundle, keyWord);
                searchFragment.hideSearch();
                // The typed text replaces the bean's keyWord before postCitySelection, so the
                // posted selection carries what was entered.
                searchFragment.selectedCity.keyWord = keyWord;
                searchFragment.postCitySelection(searchFragment.selectedCity);
            }
        }

    }

}
