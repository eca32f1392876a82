/*
 * Handles taps on the amenity rows, keeping the adapter's checked state and the screen's shared
 * filterMap in step. While the list is collapsed, a tap on row 5 only expands it; any other tap
 * toggles that row and then adds or removes its map entry.
 */
package com.lanberio.home.activity.browse.fragment;

import android.view.View;
import android.widget.AdapterView;

class RoomTypeItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final HouseFilterScreenFragment screen;

    RoomTypeItemClickListener(HouseFilterScreenFragment houseFilterScreenFragment)
    {
        screen = houseFilterScreenFragment;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // Row 5 is the expand trigger until the list is expanded; fullScroll with 130
        // (View.FOCUS_DOWN) then scrolls to the bottom so the new rows show.
        if (!screen.fitmentAdapter.isExpanded() && i == 5)
        {
            screen.fitmentAdapter.setExpanded(true);
            screen.scrollView.fullScroll(130);
        } else
        {
            int j;
            String s;
            screen.fitmentAdapter.toggleChecked(i);
            // map the clicked row to its filter key and id value
            switch (i)
            {
            case 0:
                j = 1;
                s = "6";
                break;
            case 1:
                j = 2;
                s = "8";
                break;
            case 2:
                j = 3;
                s = "12";
                break;
            case 3:
                j = 4;
                s = "14";
                break;
            case 4:
                j = 5;
                s = "7";
                break;
            case 5:
                j = 6;
                s = "11";
                break;
            case 6:
                j = 7;
                s = "23";
                break;
            case 7:
                j = 8;
                s = "13";
                break;
            case 8:
                j = 9;
                s = "2,3";
                break;
            // Any row past 8 maps to key 0 with a null value.
            default:
                j = 0;
                s = null;
                break;
            }
            // The check state is read after the toggle: tapping row 2 on stores key 3 with "12",
            // and tapping it again removes key 3.
            if (screen.fitmentAdapter.isChecked(i))
            {
                screen.filterMap.put(Integer.valueOf(j), s);
                screen.confirmView.setEnabled(true);
            } else
            {
                screen.filterMap.remove(Integer.valueOf(j));
                screen.updateConfirmEnabled();
            }
        }
    }
}
