/*
 * Click listener that records an analytics event and opens the imported login activity for a
 * result. Request code 273 is the value the activity must match when that result comes back.
 */
package com.lanberio.home.activity.user;

import android.content.Intent;
import android.view.View;

import com.lanberio.home.activity.me.MaimaiLoginActivity_;
import com.lanberio.home.util.AnalyticsUtil;

class ProfessionGrantClickListener implements View.OnClickListener {
    final ProfessionSelectActivity activity;

    ProfessionGrantClickListener(ProfessionSelectActivity professionselectactivity) {
        activity = professionselectactivity;
    }

    @Override
    public void onClick(View view) {
        AnalyticsUtil.trackEvent("kUmengAnalyticMaiMaiAssociate");
        activity.startActivityForResult(new Intent(activity, MaimaiLoginActivity_.class), 273);
    }
}
