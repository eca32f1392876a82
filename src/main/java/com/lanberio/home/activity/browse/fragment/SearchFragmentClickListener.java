/*
 * Click listener that only closes the search panel through SearchFragment.hideSearch, whichever
 * view was clicked.
 */
package com.lanberio.home.activity.browse.fragment;

import android.view.View;

class SearchFragmentClickListener implements View.OnClickListener {
    final SearchFragment searchFragment;

    SearchFragmentClickListener(SearchFragment searchFragment) {

        this.searchFragment = searchFragment;
    }

    @Override
    public void onClick(View v) {
        searchFragment.hideSearch();
    }
}
