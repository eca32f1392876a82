/*
 * Formats a card-number field into groups of four characters separated by spaces as the user
 * types, and keeps the cursor next to the same digits. For each edit Android calls the three
 * watcher callbacks in order. beforeTextChanged records the old length and space count,
 * onTextChanged copies the new text and decides whether to reformat, and afterTextChanged rewrites
 * the field and moves the cursor. The formatting flag carries that decision between the callbacks
 * and guards against the nested callbacks that setText causes.
 */
package com.lanberio.home.activity.order;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

class CardNumberTextWatcher implements TextWatcher {
    int lastLength;
    int currentLength;
    /**
     * True only between an onTextChanged that decided to reformat and the end of the matching
     * afterTextChanged.
     */
    boolean formatting;
    int cursor;
    /**
     * Spaces in the text before the edit, compared later with the spaces inserted so the cursor
     * moves past new separators.
     */
    int spaceCount;
    private char[] chars;
    private StringBuffer buffer;
    private final ActivityVisaPay pay;
    private final EditText text;

    CardNumberTextWatcher(ActivityVisaPay pay, EditText text) {
        this.pay = pay;
        this.text = text;
        lastLength = 0;
        currentLength = 0;
        formatting = false;
        cursor = 0;
        buffer = new StringBuffer();
        spaceCount = 0;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start,
                                  int count, int after) {
        int i;
        lastLength = charSequence.length();
        if (buffer.length() > 0) {
            buffer.delete(0, buffer.length());
        }
        spaceCount = 0;
        for (i = 0; i < charSequence.length(); i++) {
            if (charSequence.charAt(i) == ' ')
                spaceCount++;
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start,
                              int before, int count) {

        currentLength = charSequence.length();
        buffer.append(charSequence.toString());
        // Reformats only when the length changed and exceeds 3. The nested onTextChanged caused by
        // setText sees formatting already true, resets it, and so stops recursion.
        if (currentLength != lastLength && currentLength > 3 && !formatting) {
            formatting = true;
            pay.updatePayButton();
        } else {
            formatting = false;
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

        if (formatting) {
            cursor = text.getSelectionEnd();
            // Strips all spaces so grouping restarts from bare digits.
            for (int i = 0; i < buffer.length(); ) {
                if (buffer.charAt(i) == ' ') {
                    buffer.deleteCharAt(i);
                } else {
                    i++;
                }
            }
            int tempSpaceCount = 0;
            // The buffer grows as spaces go in, so indices 4, 9 and 14 mark every fifth position.
            // For example, 16 digits become "1234 5678 9012 3456", with length 19 and 3 spaces.
            for (int i = 0; i < buffer.length(); i++) {
                if (i == 4 || i == 9 || i == 14 || i == 19) {
                    buffer.insert(i, ' ');
                    tempSpaceCount++;
                }
            }
            // Typing the fifth digit into "1234" adds one space where there were none, so the
            // cursor moves one extra place.
            if (tempSpaceCount > spaceCount) {
                cursor = cursor + (tempSpaceCount - spaceCount);
            }
            chars = new char[buffer.length()];
            buffer.getChars(0, buffer.length(), chars, 0);
            String result = buffer.toString();
            // Clamps the cursor into the new text so setSelection never gets an index out of
            // range.
            if (cursor > result.length()) {
                cursor = result.length();
            } else if (cursor < 0) {
                cursor = 0;
            }
            text.setText(result);
            Editable etext = text.getText();
            Selection.setSelection(etext, cursor);
            formatting = false;
        }
    }
}
