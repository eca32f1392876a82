/*
 * Enables the confirm view as soon as the price range is narrowed at either end; when both thumbs
 * sit at the absolute limits it defers to the screen's updateConfirmEnabled.
 */
package com.lanberio.home.activity.browse.fragment;

import com.lanberio.home.common.rang_seek_bar.RangeSeekBar;

class PriceRangeListener
    implements com.lanberio.home.common.rang_seek_bar.RangeSeekBar.RangeChangeListener
{
    final HouseFilterScreenFragment screen;

    PriceRangeListener(HouseFilterScreenFragment houseFilterScreenFragment)
    {
        screen = houseFilterScreenFragment;
    }

    public void onRangeChanged(RangeSeekBar rangeseekbar, Object obj, Object obj1)
    {
        if (((Integer)obj).intValue() > ((Integer)screen.priceSeekBar.getAbsoluteMinValue()).intValue() || ((Integer)obj1).intValue() < ((Integer)screen.priceSeekBar.getAbsoluteMaxValue()).intValue())
            screen.confirmView.setEnabled(true);
        else
            screen.updateConfirmEnabled();
    }
}
