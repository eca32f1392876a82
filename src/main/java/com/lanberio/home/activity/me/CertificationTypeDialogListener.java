/*
 * Applies the pick from a two-item dialog to ActivityMeCertificationCreate. Item 0 selects the
 * Chinese ID card and sets type "1"; item 1 selects the passport and sets type "2". Either pick
 * updates the type label. When the pick differs from the current type, the upload label is also
 * blanked, given its grey not-uploaded hint, and the cached images for the newly chosen type are
 * dropped from CertificateImageCache. Any other index changes nothing.
 */
package com.lanberio.home.activity.me;

import android.content.DialogInterface;

import com.lanberio.home.R;

class CertificationTypeDialogListener implements DialogInterface.OnClickListener {
    final ActivityMeCertificationCreate activity;

    CertificationTypeDialogListener(ActivityMeCertificationCreate activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch(which) {
            case 0: {
                this.activity.certificateTypeTv.setText(R.string.idcard_china);
                // equals is called on certificateType, so it must be non-null before the dialog is
                // answered. Picking the type that is already set keeps the label and the cached ID
                // card images as they are.
                if(!this.activity.certificateType.equals("1")) {
                    this.activity.uploadPictureTv.setText("");
                    this.activity.uploadPictureTv.setHintTextColor(this.activity.getResources().getColor(R.color.text_c6c6c9));
                    this.activity.uploadPictureTv.setHint(this.activity.getString(R.string.no_upload));
                    CertificateImageCache.idCardFrontImage = null;
                    CertificateImageCache.idCardBackImage = null;
                }

                this.activity.certificateType = String.valueOf(1);
                break;
            }
            case 1: {
                this.activity.certificateTypeTv.setText(R.string.passport);
                // Only passportImage is cleared here; ID card images left from an earlier choice
                // stay cached.
                if(!this.activity.certificateType.equals("2")) {
                    this.activity.uploadPictureTv.setText("");
                    this.activity.uploadPictureTv.setHintTextColor(this.activity.getResources().getColor(R.color.text_c6c6c9));
                    this.activity.uploadPictureTv.setHint(this.activity.getString(R.string.no_upload));
                    CertificateImageCache.passportImage = null;
                }

                this.activity.certificateType = String.valueOf(2);
                break;
            }
        }
    }
}
