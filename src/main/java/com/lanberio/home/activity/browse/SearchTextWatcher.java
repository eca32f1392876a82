/*
 * Watches the keyword field of ActivityBrowseSearch. While text changes, the clear icon shows only
 * if the field has focus and holds text. Non-empty edits after the first trigger a search.
 * Emptying the field restores the history view, refocuses the input with the soft keyboard and
 * reloads data for search.keyword.
 */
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
        if (search.keywordInput.hasFocus()) {
            if (s.length() > 0) {
                search.clearIcon.setVisibility(View.VISIBLE);
            } else {
                search.clearIcon.setVisibility(View.GONE);
            }
        } else {
            search.clearIcon.setVisibility(View.GONE);
        }


    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            // The first non-empty change only sets textReady; every later one calls searchKeyWord
            // with the full current text.
            if (search.textReady) {
                search.searchKeyWord(s.toString());
            } else {
                search.textReady = true;
            }

        } else if (s.length() == 0) {

            // Likewise, the first emptying only sets focusReady; later ones move the pager to page
            // 0, show history and reopen the keyboard on the input.
            if (search.focusReady) {
                search.pager.setCurrentItem(0);
                search.resultLayout.setVisibility(View.GONE);
                search.historyLayout.setVisibility(View.VISIBLE);
                search.keywordInput.requestFocus();
                search.keywordInput.setFocusable(true);
                search.keywordInput.setFocusableInTouchMode(true);
                search.inputManager.showSoftInput(search.keywordInput, 0);
            } else {
                search.focusReady = true;
            }

            // Page 1 can remain here only when the branch above did not reset the pager, that is
            // on the first emptying; the results then stay visible.
            if (search.pager.getCurrentItem() == 1) {
                search.historyLayout.setVisibility(View.GONE);
                search.resultLayout.setVisibility(View.VISIBLE);
            }

            // loadData receives search.keyword, not the emptied text s.
            search.loadData(search.keyword);
        }
    }
}
