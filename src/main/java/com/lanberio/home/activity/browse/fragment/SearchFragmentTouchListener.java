/*
 * Clears input focus on the first touch of any gesture and returns false, so the touched view
 * still handles the event itself.
 */
package com.lanberio.home.activity.browse.fragment;

import android.view.MotionEvent;
import android.view.View;

class SearchFragmentTouchListener implements View.OnTouchListener {
    final SearchFragment searchFragment;

    SearchFragmentTouchListener(SearchFragment searchFragment) {

        this.searchFragment = searchFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            searchFragment.citySelectionState.clearInputFocus();
        }
        return false;
    }
}
