package com.lanberio.home.activity.order;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-checks the pay button after each edit of a card or contact field.
 */
class PayButtonWatcher implements TextWatcher {
    private final ActivityVisaPay pay;

    PayButtonWatcher(ActivityVisaPay pay) {
        this.pay = pay;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        pay.updatePayButton();
    }
}
