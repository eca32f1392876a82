/*
 * Click listener that passes the clicked view on to onShareTimelineClick of the share activity,
 * holding only that activity reference.
 */
package com.lanberio.home.activity.order;

import android.view.View;

class CommentShareTimelineClickListener implements View.OnClickListener {
    private final ActivityCommentShare_ owner;

    CommentShareTimelineClickListener(ActivityCommentShare_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.onShareTimelineClick(view);
    }
}
