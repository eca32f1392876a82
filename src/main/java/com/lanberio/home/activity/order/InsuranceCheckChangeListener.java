/*
 * Shows or hides the insurance section of the booking screen as its checkbox changes.
 */
package com.lanberio.home.activity.order;

import android.view.View;
import android.widget.CompoundButton;

import com.lanberio.home.util.AnalyticsUtil;

class InsuranceCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
  final ActivityOrderOpSubscribe subscribe;

  InsuranceCheckChangeListener(ActivityOrderOpSubscribe activityOrderOpSubscribe) {
    this.subscribe = activityOrderOpSubscribe;
  }

  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    // The analytics event is logged only when the box becomes checked; unchecking uses GONE, so
    // the hidden section takes no layout space.
    if (isChecked) {
      AnalyticsUtil.trackEvent("kUmengAnalyticInsuranceInfo");
      this.subscribe.insuranceLayout.setVisibility(View.VISIBLE);
      return;
    }
    this.subscribe.insuranceLayout.setVisibility(View.GONE);
  }
}
