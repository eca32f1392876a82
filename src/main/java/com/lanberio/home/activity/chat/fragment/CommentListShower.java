/*
 * Opens a native comment list on behalf of the H5 bridge. The comments go into a Bundle under
 * "beanCommentList" with type "house", and the host activity, which must implement
 * FragmentSwitcher, is asked to show the new fragment. Nothing happens if the bridge's fragment is
 * detached, and the list must be Serializable at runtime for the cast to succeed.
 */
package com.lanberio.home.activity.chat.fragment;

import android.os.Bundle;

import com.lanberio.home.activity.fragment.CommentNativeFragment;
import com.lanberio.home.activity.view.FragmentSwitcher;

import java.io.Serializable;
import java.util.List;

class CommentListShower implements Runnable {

    final NotificationFragmentH5.JsBridge jsBridge;
    final List comments;

    CommentListShower(NotificationFragmentH5.JsBridge jsBridge, List list) {
        this.jsBridge = jsBridge;
        this.comments = list;
    }

    @Override
    public void run() {
        if (jsBridge.fragment.isAdded()) {
            CommentNativeFragment commentFragment = new CommentNativeFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("beanCommentList", (Serializable) comments);
            bundle.putString("type", "house");
            commentFragment.setArguments(bundle);
            ((FragmentSwitcher) jsBridge.fragment.getActivity()).showFragment(commentFragment);
        }
    }
}
