/*
 * Skips the guide. A click opens ActivityHome_ and finishes the activity that hosts the
 * GuideFragment, so back does not return to the guide.
 */
package com.lanberio.home.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.lanberio.home.activity.ActivityHome_;

class GuideSkipClickListener implements View.OnClickListener {
    final GuideFragment fragment;

    GuideSkipClickListener(GuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Ignored once the fragment is detached, when getActivity() would be null.
        if (!this.fragment.isAdded()) {
            return;
        }

        Intent localIntent = new Intent(fragment.getActivity(), ActivityHome_.class);
        this.fragment.startActivity(localIntent);
        fragment.getActivity().finish();
    }
}
