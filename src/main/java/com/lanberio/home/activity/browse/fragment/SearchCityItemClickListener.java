/*
 * Turns a tapped city row into a search. It reads the row's CtiyBean and packs it into the Bundle
 * keys that SearchResultFragment.applyArguments reads. It then opens the result page, hides the
 * search panel and posts the selection.
 */
package com.lanberio.home.activity.browse.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lanberio.home.R;
import com.lanberio.home.bean.CtiyBean;

class SearchCityItemClickListener implements AdapterView.OnItemClickListener {
    final SearchFragment searchFragment;

    SearchCityItemClickListener(SearchFragment searchFragment) {

        this.searchFragment = searchFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A click delivered after the fragment is detached is dropped before any view or state is
        // touched.
        if (!searchFragment.isAdded()) {
            return;
        }

        CtiyBean bean = (CtiyBean) view.getTag(R.id.place);

        Bundle bundle = new Bundle();
        // A bean whose searchType is the string "10086" searches as SEARCH_TYPE_BY_KEYWORD (3);
        // every other bean searches as SEARCH_TYPE_BY_PLACE (1).
        if ("10086".equals(bean.searchType)) {
            bundle.putInt("searchType", 3);
        } else {
            bundle.putInt("searchType", 1);
        }
        bundle.putString("searchId", bean.id);
        bundle.putInt("searchLevel", bean.level);//地址等级
        bundle.putInt("region", bean.region);
        bundle.putString("searchTitle", bean.keyWord);

        searchFragment.citySelectionState.openSearchResult(bundle, bean.keyWord);
        searchFragment.hideSearch();
        searchFragment.postCitySelection(bean);

    }

}
