/*
 * One click handler shared by every comment row, branching on the clicked view's id. A house-title
 * click passes the title's Integer tag to onHouseClicked when a listener is set. A launch click
 * flips isExpand on the comment stored under R.id.bean and shows or hides the reply view stored as
 * the plain tag, so a later rebind restores the same state.
 */
package com.lanberio.home.activity.me.adapter;

import android.view.View;

import com.lanberio.home.R;
import com.lanberio.home.bean.BeanComment;

class CommentClickListener implements View.OnClickListener {

    final CommentAdapter adapter;

    CommentClickListener(CommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title:
                if (adapter.listener != null) {
                    adapter.listener.onHouseClicked((int) v.getTag());
                }

                break;
            case R.id.launch:

                BeanComment comment = (BeanComment) v.getTag(R.id.bean);
                View replayView = (View) v.getTag();
                if (comment.isExpand) {
                    comment.isExpand = false;
                    replayView.setVisibility(View.GONE);
                } else {
                    comment.isExpand = true;
                    replayView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
