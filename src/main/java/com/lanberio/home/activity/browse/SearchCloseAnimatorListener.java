/*
 * Completes the close slide started by SearchClickListener; only the end event acts, and start,
 * repeat and cancel are ignored.
 */
package com.lanberio.home.activity.browse;

import android.animation.Animator;
import android.view.View;

class SearchCloseAnimatorListener implements Animator.AnimatorListener {
    final SearchClickListener listener;

    SearchCloseAnimatorListener(SearchClickListener listener) {
        this.listener = listener;
    }

	@Override
	public void onAnimationCancel(Animator arg0) {
		
	}

	@Override
	public void onAnimationEnd(Animator arg0) {
        // Hiding waits for the end so the slide-down stays visible while it runs.
        listener.search.webView.setVisibility(View.GONE);
        listener.search.webContainer.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animator arg0) {
		
	}

	@Override
	public void onAnimationStart(Animator arg0) {
		
	}
}
