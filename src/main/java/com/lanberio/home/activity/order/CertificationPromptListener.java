/*
 * Handles clicks inside the certification prompt of the booking screen: one view opens the
 * certification form, and every click closes the dialog.
 */
package com.lanberio.home.activity.order;

import android.content.Intent;
import android.view.View;

import com.lanberio.home.R;
import com.lanberio.home.activity.me.ActivityMeCertificationCreate_;
import com.lanberio.home.activity.view.CertificationView;
import com.lanberio.home.activity.view.MyAlertDialog;

class CertificationPromptListener implements CertificationView.CertificationClickListener {
  final ActivityOrderOpSubscribe subscribe;
  final MyAlertDialog dialog;

  CertificationPromptListener(ActivityOrderOpSubscribe activityOrderOpSubscribe, MyAlertDialog myAlertDialog) {
    this.subscribe = activityOrderOpSubscribe;
    this.dialog = myAlertDialog;
  }

  @Override
  public void onAuthenticationClick(View v) {
    // Only tv_authentication_now starts ActivityMeCertificationCreate_, and it starts the form
    // before it dismisses the dialog; any other view id just dismisses it.
    switch (v.getId()) {
      case R.id.tv_authentication_now:
        this.subscribe.startActivity(new Intent(this.subscribe, ActivityMeCertificationCreate_.class));
        this.dialog.dismissDialog();
        return;
      default:
        this.dialog.dismissDialog();
        return;
    }
  }
}
