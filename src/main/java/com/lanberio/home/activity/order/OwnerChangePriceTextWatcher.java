package com.lanberio.home.activity.order;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Forwards each edit of the new price to onPriceTextChanged.
 */
class OwnerChangePriceTextWatcher implements TextWatcher {
    private final ActivityOederOwnerChangPrice_ owner;

    OwnerChangePriceTextWatcher(ActivityOederOwnerChangPrice_ owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        owner.onPriceTextChanged(s);
    }
}
