/*
 * After each edit, recolours the check-in and check-out labels, using darker text once a label
 * differs from its placeholder prompt, and turns the confirm view on or off.
 */
package com.lanberio.home.activity.browse.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.lanberio.home.R;

class DateTextWatcher implements TextWatcher {
    final HouseFilterDateFragment host;

    DateTextWatcher(HouseFilterDateFragment fragment) {
        host = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (!host.getString(R.string.select_check_in_date).equals(host.tvDateBegin.getText().toString())) {
            host.tvDateBegin.setTextColor(host.getResources().getColor(R.color.text_grey_333));
        } else {
            host.tvDateBegin.setTextColor(host.getResources().getColor(R.color.text_999999));
            host.confirmTv.setEnabled(false);
        }

        // This check runs last, so the confirm view ends enabled exactly when the check-out label
        // no longer shows its placeholder, as after a full range pick.
        if (!host.getString(R.string.select_check_out_date).equals(host.tvDateEnd.getText().toString())) {
            host.tvDateEnd.setTextColor(host.getResources().getColor(R.color.text_grey_333));
            host.confirmTv.setEnabled(true);
        } else {
            host.tvDateEnd.setTextColor(host.getResources().getColor(R.color.text_999999));
            host.confirmTv.setEnabled(false);
        }
    }
}
