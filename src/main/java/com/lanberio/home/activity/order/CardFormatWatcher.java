package com.lanberio.home.activity.order;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Regroups the digits of the edited text in blocks of four separated by spaces, then re-checks the
 * pay button. Editing the Editable in place calls this watcher again, which the flag stops.
 */
class CardFormatWatcher implements TextWatcher {
    private final ActivityVisaPay pay;
    private boolean formatting;

    CardFormatWatcher(ActivityVisaPay pay) {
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
        if (formatting) {
            return;
        }
        StringBuilder grouped = new StringBuilder();
        for (int i = 0, digits = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c != ' ') {
                if (digits > 0 && digits % 4 == 0) {
                    grouped.append(' ');
                }
                grouped.append(c);
                digits++;
            }
        }
        if (!grouped.toString().equals(s.toString())) {
            formatting = true;
            s.replace(0, s.length(), grouped);
            formatting = false;
        }
        pay.updatePayButton();
    }
}
