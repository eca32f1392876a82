package com.lanberio.home.activity.share;

import android.text.Editable;
import android.text.TextWatcher;

import java.text.DecimalFormat;

/**
 * Keeps the fee notice under the price in step with the typed price: it shows what is left of
 * the price once the service fee is taken, for example 100 at a 0.06 rate gives 94.
 */
class PriceWatcher implements TextWatcher {
    final ActivityShareEditPrice activity;

    PriceWatcher(ActivityShareEditPrice activity) {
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
        double price;
        try {
            price = Double.parseDouble(s.toString().trim());
        } catch (NumberFormatException e) {
            // An empty or partial number counts as no price yet.
            price = 0;
        }
        double net = price * (1 - activity.techFeeRate);
        String currency = activity.currency == null ? "" : activity.currency;
        activity.applyPriceSpans(currency + new DecimalFormat("0.##").format(net) + " ");
    }
}
