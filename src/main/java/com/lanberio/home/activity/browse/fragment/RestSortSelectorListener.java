/*
 * Turns a tap on a sort selector into a rankType and a tab title, deselects the other selectors,
 * and hands the choice to the rest fragment's dispatchFilter under FilterTab.Sort. rankType is a
 * string: "1" for lowest price, "2" for highest price, "3" for reputation and "0" for any other
 * selector.
 */
package com.lanberio.home.activity.browse.fragment;

import android.os.Bundle;

import com.lanberio.home.R;
import com.lanberio.home.activity.browse.fragment.SearchFilterConstants.FilterTab;
import com.lanberio.home.activity.view.SelectorView;

class RestSortSelectorListener implements SelectorView.OnSelectListener {
    final HouseFilterRestFragment host;

    RestSortSelectorListener(HouseFilterRestFragment fragment) {
        host = fragment;
    }

    @Override
    public void onClick(SelectorView selectorView, int value) {
        // These defaults are what gets dispatched when the tapped selector's id equals
        // selectedIndex, because the switch is then skipped.
        String rankType = "0";
        String title = "";
        int id = selectorView.getId();
        if (host.selectedIndex != id) {
            switch (id) {
                case R.id.highprice:
                    rankType = "2";
                    title = host.getString(R.string.highest_price);
                    host.lowPriceSelector.deselect();
                    host.reputationSelector.deselect();
                    host.patientiaSelector.deselect();
                    break;

                case R.id.lowprice:
                    rankType = "1";
                    title = host.getString(R.string.lowest_price);
                    host.highPriceSelector.deselect();
                    host.reputationSelector.deselect();
                    host.patientiaSelector.deselect();
                    break;

                case R.id.reputation:
                    rankType = "3";
                    title = host.getString(R.string.comment_good);
                    host.lowPriceSelector.deselect();
                    host.highPriceSelector.deselect();
                    host.patientiaSelector.deselect();
                    break;

                // The default covers any other selector id; it deselects the three named selectors
                // and leaves patientiaSelector alone.
                default:
                    rankType = "0";
                    title = host.getString(R.string.soft);
                    host.lowPriceSelector.deselect();
                    host.highPriceSelector.deselect();
                    host.reputationSelector.deselect();
                    break;
            }
            host.selectedIndex = value;
        }
        // A Bundle with the single key "rankType" is built on every tap, even when the switch was
        // skipped.
        Bundle data = new Bundle();
        data.putString("rankType", rankType);
        host.dispatchFilter(FilterTab.Sort, data, title);
    }
}
