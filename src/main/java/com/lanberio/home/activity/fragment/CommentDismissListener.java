/*
 * Click handler that dismisses the owning comment fragment, allowing this even after the host has
 * saved its state.
 */
package com.lanberio.home.activity.fragment;

import android.view.View;

class CommentDismissListener implements View.OnClickListener {
    final CommentNativeFragment owner;

    CommentDismissListener(CommentNativeFragment commentNativeFragment) {
        owner = commentNativeFragment;
    }

    @Override
    public void onClick(View v) {
        owner.dismissAllowingStateLoss();
    }
}
