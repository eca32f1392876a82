/*
 * Main-thread end of the keyword lookup started by SearchCityRunnable. Code 10086 fills the match
 * list from the HouseApi result and records the submit target, and code 10010 shows the failure
 * text. Messages that arrive after the fragment is detached are dropped.
 */
package com.lanberio.home.activity.browse.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lanberio.home.R;
import com.lanberio.home.api.HouseApi;
import com.lanberio.home.bean.CtiyBean;

import java.util.List;

class SearchFragmentHandler extends Handler {
    final SearchFragment searchFragment;

    SearchFragmentHandler(SearchFragment searchFragment) {

        this.searchFragment = searchFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (!searchFragment.isAdded()) {
            return;
        }

        switch (msg.what) {
            case 10086:
                searchFragment.setSearchViewsVisibility(View.GONE);

                HouseApi api = (HouseApi) msg.obj;
                List<CtiyBean> datas = api.searchedPlaceList;

                searchFragment.matchAdapter.setCities(datas);

                searchFragment.matchList.setVisibility(View.VISIBLE);

                // The last entry becomes the submit target; an empty list leaves no target.
                if (!datas.isEmpty()) {
                    searchFragment.selectedCity = datas.get(datas.size() - 1);
                }
                // resultsReady is the flag that SearchKeywordCallback.onKeywordSubmitted checks.
                // An empty list keeps any earlier selectedCity but sets this flag false, so a
                // submit then does nothing. Example: three matches make index 2 the target and set
                // the flag true.
                searchFragment.resultsReady = !datas.isEmpty();
                break;
            case 10010:

                // Failure leaves resultsReady and selectedCity as they were.
                searchFragment.matchText.setText(R.string.search_failed);
                searchFragment.matchList.setVisibility(View.GONE);
                break;

        }

    }


}
