/*
 * Handles actions from the comment list adapter. A picture tap opens the photo viewer with the
 * full list and the tapped index. A house tap first closes the activities the fragment lists, then
 * opens the details screen for that house id.
 */
package com.lanberio.home.activity.fragment;

import android.content.Intent;

import com.lanberio.home.activity.browse.ActivityHouseDetails_;
import com.lanberio.home.activity.me.adapter.CommentAdapter;
import com.lanberio.home.activity.share.ActivitySharePhoto2_;
import com.lanberio.home.util.ActivityManager;

import java.util.ArrayList;

class CommentNativeActionListener implements CommentAdapter.CommentActionListener {
    final CommentNativeFragment owner;

    CommentNativeActionListener(CommentNativeFragment commentNativeFragment) {
        owner = commentNativeFragment;
    }

    @Override
    public void onPictureClicked(ArrayList<String> photoList, int position) {
        Intent intent = new Intent(owner.getContext(), ActivitySharePhoto2_.class);
        intent.putExtra("photoList", photoList);
        intent.putExtra("curPosition", position);
        owner.startActivity(intent);
    }

    @Override
    public void onHouseClicked(int houseId) {

        // The class list is optional. When it is null, no activity is closed. Otherwise each
        // listed class is closed in order through the shared ActivityManager, before the details
        // screen starts.
        if (owner.finishActivityClasses != null) {
            int size = owner.finishActivityClasses.size();
            for (int i = 0; i < size; i++) {
                ActivityManager.getInstance().finishActivity(owner.finishActivityClasses.get(i));
            }
        }

        Intent intent = new Intent(owner.getContext(), ActivityHouseDetails_.class);
        intent.putExtra("id", houseId);
        owner.startActivity(intent);
    }
}
