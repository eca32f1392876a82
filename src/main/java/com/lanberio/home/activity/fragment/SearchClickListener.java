/*
 * Opens ActivityBrowseSearch from the home fragment with isSearchResult set to false. It then
 * applies the alpha_in and push_bottom_out animations.
 */
package com.lanberio.home.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.lanberio.home.R;
import com.lanberio.home.activity.browse.ActivityBrowseSearch;

class SearchClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;

    SearchClickListener(HomeFragment fragment) {
        homeFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(homeFragment.getActivity(), ActivityBrowseSearch.class);
        intent.putExtra("isSearchResult", false);
        homeFragment.startActivity(intent);
        // overridePendingTransition must come after startActivity for it to affect this
        // transition.
        homeFragment.getActivity().overridePendingTransition(R.anim.alpha_in, R.anim.push_bottom_out);
    }
}
