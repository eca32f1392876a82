/*
 * Forwards each click on the attached view to close of the given
 * ActivityMeUploadCertificateSuccess_ and ignores the view.
 */
package com.lanberio.home.activity.me;

class UploadSuccessClickListener implements android.view.View.OnClickListener {
    private final ActivityMeUploadCertificateSuccess_ activity;

    UploadSuccessClickListener(ActivityMeUploadCertificateSuccess_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        activity.close();
    }
}
