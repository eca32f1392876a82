/*
 * When run, sends the stored house id as a string through a new MessageApi's
 * setOrderConsultPeopleNum call, on whatever thread executes it.
 */
package com.lanberio.home.activity.browse.fragment;

import com.lanberio.home.api.MessageApi;

class HouseRequestRunnable
    implements Runnable
{
    final HouseFilterScreenFragment screen;
    final int houseId;

    HouseRequestRunnable(HouseFilterScreenFragment houseFilterScreenFragment, int i)
    {
        screen = houseFilterScreenFragment;
        houseId = i;
    }

    public void run()
    {
        (new MessageApi(0)).setOrderConsultPeopleNum(String.valueOf(houseId));
    }
}
