/*
 * Main-thread handler of SearchQuickFragment. Because it overrides dispatchMessage, posted
 * Runnables such as SearchQuickRefreshRunnable also pass through it. After every message handled
 * while the fragment is attached, including 10010, it calls quickSearchState.requestInput().
 */
package com.lanberio.home.activity.browse.fragment;

import android.os.Handler;
import android.os.Message;

import com.lanberio.home.activity.browse.adapter.CityListAdapter;
import com.lanberio.home.bean.CtiyBean;
import com.lanberio.home.state.RefreshNotifier;

import java.util.ArrayList;

class SearchQuickHandler extends Handler {
    final SearchQuickFragment quickFragment;

    SearchQuickHandler(SearchQuickFragment fragment) {

        this.quickFragment = fragment;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        if (!quickFragment.isAdded()) {
            return;
        }
        switch (msg.what) {
            // Code 10086 carries the list built by SearchQuickLoader. This step installs a new
            // CityListAdapter and the scroll listener, registers for RefreshNotifier refreshes and
            // shows the history section.
            case 10086:
                ArrayList<CtiyBean> dd = (ArrayList<CtiyBean>) msg.obj;
                quickFragment.cityAdapter = new CityListAdapter(quickFragment.getActivity(), dd, quickFragment.quickSearchState);
                quickFragment.listView.setAdapter(quickFragment.cityAdapter);
                quickFragment.listView.setOnScrollListener(quickFragment.scrollListener);
                RefreshNotifier.getInstance().addListener(quickFragment.refreshListener);
                quickFragment.quickSearchState.showHistory();
                break;
        }
        quickFragment.quickSearchState.requestInput();
    }


}
