/*
 * Per-cell click handler that sends the picture adapter's whole pictures list and this cell's
 * fixed position to the comment adapter's listener, when one is set.
 */
package com.lanberio.home.activity.me.adapter;

import android.view.View;

class PictureClickListener implements View.OnClickListener {

    final CommentAdapter.PicturePagerAdapter owner;
    final int position;

    PictureClickListener(CommentAdapter.PicturePagerAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (owner.outer.listener != null) {
            owner.outer.listener.onPictureClicked(owner.pictures, position);
        }
    }
}
