/*
 * Adapts the search focus callback onto ActivityBrowseSearch: clearing input focus only when the
 * keyword input holds it, and passing result requests straight to openSearchResult.
 */
package com.lanberio.home.activity.browse;

import android.os.Bundle;

class SearchFocusCallbackListener implements ActivityBrowseSearch.SearchFocusCallback {
    final ActivityBrowseSearch search;

    SearchFocusCallbackListener(ActivityBrowseSearch search) {
        this.search = search;
    }

	@Override
	public void clearInputFocus() {
        if (search.keywordInput.hasFocus()) {
            search.keywordInput.clearFocus();
        }
	}

	@Override
	public void openSearchResult(Bundle argument, String action) {
        search.openSearchResult(argument, action);
	}

}
