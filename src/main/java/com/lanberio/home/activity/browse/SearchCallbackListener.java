/*
 * Implements the search page callback by driving ActivityBrowseSearch directly: clearing the
 * keyword, resetting, showing results and toggling the search area.
 */
package com.lanberio.home.activity.browse;

import android.view.View;

class SearchCallbackListener implements ActivityBrowseSearch.SearchPageCallback {
    final ActivityBrowseSearch search;

    SearchCallbackListener(ActivityBrowseSearch search) {
        this.search = search;
    }

	@Override
	public void onClear() {
        search.focusReady = false;
        search.keywordInput.setText("");
	}

	@Override
	public void onReset() {
        search.resetSearch();
	}

	@Override
	public void onShowResults() {
        // Results are shown only when the pager sits on page 1; on any other page the call does
        // nothing.
        if (search.pager.getCurrentItem() == 1) {
            search.showTab(search.searchFragment);
            search.pager.setVisibility(View.VISIBLE);
        }
	}

	@Override
	public void setSearchAreaVisibility(int visibility) {
        search.searchArea.setVisibility(visibility);
	}

}
