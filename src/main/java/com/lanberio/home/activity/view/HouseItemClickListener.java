/*
 * Dispatches clicks from a house list item by view id. The avatar opens the user detail page for
 * the id stored in its tag. The favorite box starts a background collect or uncollect based on its
 * new checked state, and an uncollect also notifies the host callback.
 */
package com.lanberio.home.activity.view;

import android.os.Message;
import android.view.View;

import com.lanberio.home.R;
import com.lanberio.home.chat.WebPageLauncher;

class HouseItemClickListener
    implements android.view.View.OnClickListener
{

    HouseItemClickListener( HouseItemView2 houseitemview)
    {
    	houseItem = houseitemview;
    }

    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.userhead:
        {
            // The tag holds the owner's user id, which bind sets before it attaches this listener.
            int cid = (Integer) v.getTag();
            WebPageLauncher.startUserDetail(houseItem.activity, cid, 1);
            break;
        }
        case R.id.favorite:
            if (houseItem.favoriteCheckBox.isChecked())
            {
                houseItem.collectInBackground(true, houseItem.house);
                break;
            }
            houseItem.collectInBackground(false, houseItem.house);
            if (houseItem.callback != null)
                houseItem.callback.onResult(3, 3, Message.obtain(null, 3));
            break;
        default:
            break;
        }
    }

    final HouseItemView2 houseItem;
}
