/*
 * Handles clicks for an AirportPickUpFragment dialog. The tmall view opens the fragment's url in a
 * topic browser activity, and the close view dismisses the dialog, allowing state loss.
 */
package com.lanberio.home.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.lanberio.home.R;
import com.lanberio.home.activity.browse.ActivityBrowerTopic_;

class AirportPickUpClickListener implements View.OnClickListener {
    final AirportPickUpFragment fragment;

    AirportPickUpClickListener(AirportPickUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive after the fragment is detached are dropped, because getActivity()
        // would then give no context for the Intent.
        if (!this.fragment.isAdded()) {
            return;
        }

        switch (v.getId()) {
            case R.id.tmall:
                Intent localIntent = new Intent(fragment.getActivity(), ActivityBrowerTopic_.class);
                localIntent.putExtra("eventUrl", fragment.url);
                fragment.startActivity(localIntent);
                break;

            case R.id.close:
                fragment.dismissAllowingStateLoss();
                break;
        }
    }
}
