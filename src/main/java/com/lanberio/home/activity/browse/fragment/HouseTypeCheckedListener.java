/*
 * Tracks the house-type and airport-pickup checkboxes in shared screen fields, then asks the
 * screen to refresh whether confirming is enabled.
 */
package com.lanberio.home.activity.browse.fragment;

import android.widget.CompoundButton;

import com.lanberio.home.R;

class HouseTypeCheckedListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{
    final HouseFilterScreenFragment screen;

    HouseTypeCheckedListener(HouseFilterScreenFragment houseFilterScreenFragment)
    {
        screen = houseFilterScreenFragment;
    }

    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        switch (compoundbutton.getId())
        {
        case R.id.suite:
            // Each slot holds its own code when checked and 0 otherwise, so checking suite and
            // share gives {1, 0, 3}; the apply listener puts this array into the filter Bundle as
            // it stands.
            screen.houseTypeCounts[0] = flag ? 1 : 0;
            break;
        case R.id.single:
            screen.houseTypeCounts[1] = flag ? 2 : 0;
            break;
        case R.id.share:
            screen.houseTypeCounts[2] = flag ? 3 : 0;
            break;
        case R.id.pick_up_service:
            screen.airportTransfer = flag ? 1 : 0;
            break;
        default:
            break;
        }
        screen.updateConfirmEnabled();
    }
}
