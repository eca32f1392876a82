/*
 * Collects every value on the filter screen when the user applies it, packs them into a Bundle and
 * hands that Bundle to the screen along with a tab label and the guest count. The label shows how
 * many filters are active when at least one is set, and the plain filter title otherwise.
 */
package com.lanberio.home.activity.browse.fragment;

import android.os.Bundle;
import android.view.View;

import com.lanberio.home.R;

import java.util.ArrayList;

class ApplyFilterClickListener implements View.OnClickListener
{
    final HouseFilterScreenFragment screen;

    ApplyFilterClickListener(HouseFilterScreenFragment houseFilterScreenFragment)
    {
        screen = houseFilterScreenFragment;
    }

    public void onClick(View view)
    {
        int i = screen.guestView.getIntValue();
        int j = screen.bedroomView.getIntValue();
        int k = screen.bedView.getIntValue();
        int m = screen.toiletIndieView.getIntValue();
        int n = screen.toiletPublicView.getIntValue();
        String s = screen.keywordEdit.getText().toString();
        int i1 = ((Integer)screen.priceSeekBar.getSelectedMinValue()).intValue();
        int j1 = ((Integer)screen.priceSeekBar.getSelectedMaxValue()).intValue();
        int k1 = screen.countActiveFilters(i, i1, j1, j, k, m, n, s);
        String s1;
        // With k1 = 3 the label is the x_filter string formatted with 3; with 0 it falls back to
        // the plain filter string.
        if (k1 > 0)
            s1 = screen.getString(R.string.x_filter, new Object[] {
                Integer.valueOf(k1)
            });
        else
            s1 = screen.getString(R.string.filter);
        // The selected amenity map is wrapped in a one-element list and stored under filtermap.
        ArrayList al = new ArrayList();
        al.add(screen.filterMap);
        Bundle bundle = new Bundle();
        bundle.putIntArray("houseType", screen.houseTypeCounts);
        bundle.putInt("minPrice", i1);
        boolean flag;
        // For example, a selected maximum of 3000 is sent as 1000000000, while 2500 is sent
        // unchanged; minPrice is never rewritten.
        if (j1 == 3000)
            flag = true;
        else
            flag = false;
        // the top of the price range means no upper limit
        if (flag)
            j1 = 1000000000;
        bundle.putInt("maxPrice", j1);
        bundle.putInt("guestNum", i);
        bundle.putInt("bedroomNum", j);
        bundle.putInt("bedNum", k);
        bundle.putInt("toiletNum", m);
        bundle.putInt("publicToilet", n);
        bundle.putInt("hasAirportTransfer", screen.airportTransfer);
        bundle.putString("keywords", s);
        bundle.putString("amenities", screen.joinFilterNames());
        bundle.putSerializable("filtermap", al);
        screen.confirmFilter(bundle, s1, i);
    }
}
