/*
 * Dispatches clicks on the search screen by view id. Back finishes the activity and clear empties
 * the keyword. Cancel returns to the result page when results are attached and autoRefresh is off,
 * else finishes. Switch slides the search web view up when online; close slides it down and hides
 * it and its container after.
 */
package com.lanberio.home.activity.browse;

import android.animation.ObjectAnimator;
import android.view.View;

import com.lanberio.home.R;
import com.lanberio.home.activity.browse.fragment.SearchResultFragment;
import com.lanberio.home.util.NetworkUtil;
import com.lanberio.home.util.ToastUtil;

class SearchClickListener implements View.OnClickListener {
    final ActivityBrowseSearch search;

    SearchClickListener(ActivityBrowseSearch search) {
        this.search = search;
    }

	@Override
	public void onClick(View view) {
        switch (view.getId()) {
        case R.id.back:
            search.finish();
            break;
        case R.id.clear:
            search.keywordInput.setText("");
            break;
        case R.id.cancel:
            // Returning to results needs the result fragment attached and autoRefresh false;
            // autoRefresh is a static flag set by SearchFocusChangeListener on focus changes.
            if (search.resultFragment.isAdded() && !SearchResultFragment.autoRefresh) {
                search.pager.setCurrentItem(1);
                search.hintLayout.setVisibility(View.GONE);
                search.searchArea.setVisibility(View.VISIBLE);
                if (search.screenFilterFragment != null && search.screenFilterFragment.isVisible())
                    search.screenFilterFragment.resetFilters();
                search.keywordInput.clearFocus();
            } else {
                search.finish();
            }
            break;
        case R.id.switchCb:
            if (NetworkUtil.isNetworkAvailable()) {
                String surl = search.resultFragment.callback.getSearchUrl();
                search.webView.loadUrl(surl);
                search.webContainer.setVisibility(View.VISIBLE);
                search.webView.setVisibility(View.VISIBLE);
                // Starts translated down by the full display height, so the view slides up into
                // place; on a 1920-pixel display it moves from 1920 to 0 in 100 ms.
                ObjectAnimator oa = ObjectAnimator
                        .ofFloat(search.webView, "TranslationY",
                                new float[] { search.getWindowManager().getDefaultDisplay().getHeight(), 0 });
                oa.setDuration(100);
                oa.start();

            } else {
                ToastUtil.showToast(search, R.string.no_network);
            }
            break;
        case R.id.close:
            // Without network only a toast is shown; the slide-out still runs.
            if (!NetworkUtil.isNetworkAvailable()) {
                ToastUtil.showToast(search, R.string.no_network);
            }
            ObjectAnimator oa = ObjectAnimator
                    .ofFloat(search.webView, "TranslationY",
                            new float[] { 0, search.getWindowManager().getDefaultDisplay().getHeight() });
            oa.setDuration(100);
            oa.addListener(new SearchCloseAnimatorListener(this));
            oa.start();
            break;
        default:
            break;
        }
	}

}
