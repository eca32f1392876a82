/*
 * Turns editor actions on the keyword input into keyword submissions: each of the three listed ids
 * passes the current input text to keywordListener, if one is set.
 */
package com.lanberio.home.activity.browse;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final ActivityBrowseSearch search;

    SearchEditorActionListener(ActivityBrowseSearch search) {
        this.search = search;
    }

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
        case EditorInfo.IME_ACTION_SEARCH:
            // A null keywordListener still returns true, so the action is consumed with nothing
            // submitted.
            if (search.keywordListener != null) {
                search.keywordListener.onKeywordSubmitted(search.keywordInput.getText().toString());
            }
            break;
        case EditorInfo.IME_ACTION_SEND:
            if (search.keywordListener != null) {
                search.keywordListener.onKeywordSubmitted(search.keywordInput.getText().toString());
            }
            break;
        case EditorInfo.IME_FLAG_NO_ENTER_ACTION:
            if (search.keywordListener != null) {
                search.keywordListener.onKeywordSubmitted(search.keywordInput.getText().toString());
            }
            break;
        default:
            // Other action ids return false, leaving the editor's default handling in place.
            return false;
        }
        return true;
	}
}
