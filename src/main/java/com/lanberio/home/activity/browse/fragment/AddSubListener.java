/*
 * Reacts to counter changes on the filter screen: an increase always enables the confirm view,
 * while a decrease has the screen recompute with updateConfirmEnabled whether confirming is
 * allowed.
 */
package com.lanberio.home.activity.browse.fragment;

import com.lanberio.home.common.AddAndSubView;

class AddSubListener
    implements AddAndSubView.CountChangeListener
{
    final HouseFilterScreenFragment screen;

    AddSubListener(HouseFilterScreenFragment houseFilterScreenFragment)
    {
        screen = houseFilterScreenFragment;
    }

    public boolean onAdd(int i)
    {
        screen.confirmView.setEnabled(true);
        return false;
    }

    public boolean onSub(int i)
    {
        screen.updateConfirmEnabled();
        return false;
    }
}
