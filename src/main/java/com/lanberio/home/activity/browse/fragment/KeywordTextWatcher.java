package com.lanberio.home.activity.browse.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Rechecks the confirm button whenever the keyword of the filter panel changes.
 */
class KeywordTextWatcher implements TextWatcher {
    final HouseFilterScreenFragment screen;

    KeywordTextWatcher(HouseFilterScreenFragment houseFilterScreenFragment) {
        screen = houseFilterScreenFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        screen.updateConfirmEnabled();
    }
}
