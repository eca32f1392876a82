/*
 * Implements the search state callback on ActivityBrowseSearch: opening results and reset pass
 * straight through, history shows only from pager page 0, and requestInput focuses the keyword and
 * shows the keyboard.
 */
package com.lanberio.home.activity.browse;

import android.os.Bundle;
import android.view.View;

class SearchStateListener implements ActivityBrowseSearch.SearchStateCallback {
    final ActivityBrowseSearch search;

    SearchStateListener(ActivityBrowseSearch search) {
        this.search = search;
    }

	@Override
	public void openSearchResult(Bundle argument, String action) {
        search.openSearchResult(argument, action);
	}

	@Override
	public void resetSearch() {
        search.resetSearch();
	}

	@Override
	public void showHistory() {
        if (search.pager.getCurrentItem() == 0) {
            search.showTab(search.searchFragment);
            search.pager.setVisibility(View.VISIBLE);
        }
	}

	@Override
	public void requestInput() {
        // Runs only when the intent carries isSearchResult false; a missing extra defaults to
        // true, so nothing happens.
        if (!search.getIntent().getBooleanExtra("isSearchResult", true)) {
            search.keywordInput.requestFocus();
            search.keywordInput.setFocusable(true);
            search.keywordInput.setFocusableInTouchMode(true);
            search.inputManager.showSoftInput(search.keywordInput, 0);
        }
	}

}
