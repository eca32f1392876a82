/*
 * Shows the sort options as four SelectorView choices and reports the choice through the hosting
 * activity's SearchResultListener. One shared check listener is attached to all four selectors,
 * and the frame layout gets its own click listener. resetSelection returns to the first option and
 * sends rankType "0".
 */
package com.lanberio.home.activity.browse.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanberio.home.R;
import com.lanberio.home.activity.browse.ActivityBrowseSearch;
import com.lanberio.home.activity.view.SelectorView;

public class HouseFilterRestFragment extends Fragment implements SearchFilterConstants {

    /**
     * A single instance is shared by all four selectors.
     */
    private SelectorView.OnCheckListener checkListener = new RestSortSelectorListener(this);

    SelectorView patientiaSelector,lowPriceSelector,highPriceSelector,reputationSelector;
    SearchResultFragment.SearchResultListener callback;

    int selectedIndex=0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Casts the context to ActivityBrowseSearch, so this fragment must be attached to that
        // activity.
        callback = ((ActivityBrowseSearch) context).searchResultListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.house_filter_rest, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        patientiaSelector =(SelectorView) view.findViewById(R.id.patientia);
        lowPriceSelector =(SelectorView) view.findViewById(R.id.lowprice);
        highPriceSelector =(SelectorView) view.findViewById(R.id.highprice);
        reputationSelector =(SelectorView) view.findViewById(R.id.reputation);

        // The same listener object serves every selector, so it has to tell them apart by the
        // selector it receives.
        patientiaSelector.setOnCheckListener(checkListener);
        lowPriceSelector.setOnCheckListener(checkListener);
        highPriceSelector.setOnCheckListener(checkListener);
        reputationSelector.setOnCheckListener(checkListener);

        view.findViewById(R.id.frameLayout).setOnClickListener(new RestSortClickListener(this));
    }

    /**
     * Selects the first option, clears the other three, and sends rankType "0" with the Sort tab
     * and its label.
     */
    public void resetSelection() {
        patientiaSelector.select();
        lowPriceSelector.unselect();
        highPriceSelector.unselect();
        reputationSelector.unselect();
        Bundle args = new Bundle();
        args.putString("rankType", "0");
        dispatchFilter(SearchFilterConstants.FilterTab.Sort, args, getString(R.string.soft));
    }

    /**
     * Uses callback, which is set in onAttach, so this must be called only after the fragment is
     * attached.
     */
    final void dispatchFilter(SearchFilterConstants.FilterTab tab, Bundle args, String label) {
        callback.openFilterPage(this, tab, args, label);
    }
}
