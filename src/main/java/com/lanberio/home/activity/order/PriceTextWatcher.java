package com.lanberio.home.activity.order;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the guest price (the typed price plus the tech fee) under the weekend price input.
 */
class PriceTextWatcher implements TextWatcher {
    private final ActivityWeekendPrice activity;

    PriceTextWatcher(ActivityWeekendPrice activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = s.toString().trim();
        if (text.length() == 0) {
            activity.showPriceText("");
            return;
        }
        try {
            // The fraction is dropped before the fee is added, so "99.9" at 0.1 shows 109.
            int price = (int) Double.parseDouble(text);
            price = (int) Math.round(price + price * activity.techFeeRate);
            activity.showPriceText(activity.currencySymbol + price);
        } catch (NumberFormatException ex) {
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
