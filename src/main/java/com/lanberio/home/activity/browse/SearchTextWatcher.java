package com.lanberio.home.activity.browse;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {

    final ActivityBrowseSearch search;

    SearchTextWatcher(ActivityBrowseSearch search) {
        this.search = search;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (search.searchInput.hasFocus()) {
            if (s.length() > 0) {
                search.clearButton.setVisibility(View.VISIBLE);
            } else {
                search.clearButton.setVisibility(View.GONE);
            }
        } else {
            search.clearButton.setVisibility(View.GONE);
        }


    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            if (search.textReady) {
                search.searchKeyWord(s.toString());
            } else {
                search.textReady = true;
            }

        } else if (s.length() == 0) {

            if (search.focusReady) {
                search.viewPager.setCurrentItem(0);
                search.resultLayout.setVisibility(View.GONE);
                search.historyLayout.setVisibility(View.VISIBLE);
                search.searchInput.requestFocus();
                search.searchInput.setFocusable(true);
                search.searchInput.setFocusableInTouchMode(true);
                search.inputMethod.showSoftInput(search.searchInput, 0);
            } else {
                search.focusReady = true;
            }

            // When the pager is still on the result page, the result layout stays visible instead
            // of history.
            if (search.viewPager.getCurrentItem() == 1) {
                search.historyLayout.setVisibility(View.GONE);
                search.resultLayout.setVisibility(View.VISIBLE);
            }

            search.loadData(search.keyword);
        }
    }
}
