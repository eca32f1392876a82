package com.lanberio.home.activity.me;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the certificate number and the submit button state current after each edit.
 */
class CertificateNumberTextWatcher implements TextWatcher {
    final ActivityMeCertificationCreate_ activity;

    CertificateNumberTextWatcher(ActivityMeCertificationCreate_ activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.onCertificateNumberChanged(s);
    }
}
