/*
 * Passes each click to the rest fragment's callback as showFilterTab with FilterTab.Sort and an
 * empty title; in SearchResultActions, Sort unchecks the sort box.
 */
package com.lanberio.home.activity.browse.fragment;

import android.view.View;

import com.lanberio.home.activity.browse.fragment.SearchFilterConstants.FilterTab;

class RestSortClickListener implements View.OnClickListener {
    final HouseFilterRestFragment host;

    RestSortClickListener(HouseFilterRestFragment fragment) {
        host = fragment;
    }

    @Override
    public void onClick(View v) {
        host.callback.showFilterTab(FilterTab.Sort, "");
    }
}
