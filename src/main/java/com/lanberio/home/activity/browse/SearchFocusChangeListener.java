/*
 * Reacts to focus changes on the keyword input: gaining focus with text shows the clear icon and
 * turns off SearchResultFragment.autoRefresh; losing focus turns it back on, hides the icon and
 * the soft keyboard.
 */
package com.lanberio.home.activity.browse;

import android.text.TextUtils;
import android.view.View;

import com.lanberio.home.activity.browse.fragment.SearchResultFragment;

class SearchFocusChangeListener implements View.OnFocusChangeListener {
    final ActivityBrowseSearch search;

    SearchFocusChangeListener(ActivityBrowseSearch search) {
        this.search = search;
    }

	@Override
	public void onFocusChange(View v, boolean flag) {
        if (flag) {
            String curInput = search.keywordInput.getText().toString();
            if (!TextUtils.isEmpty(curInput)) {
                SearchResultFragment.autoRefresh = false;
                // Re-setting the unchanged text runs any text watchers on the input again.
                search.keywordInput.setText(curInput + "");
                search.clearIcon.setVisibility(View.VISIBLE);
            } else {
                // Gaining focus with empty text leaves autoRefresh unchanged.
                search.clearIcon.setVisibility(View.GONE);
            }
        } else {
            SearchResultFragment.autoRefresh = true;
            search.clearIcon.setVisibility(View.GONE);
            search.inputManager.hideSoftInputFromWindow(search.keywordInput.getWindowToken(), 0);
        }
	}

}
