/*
 * Handles clicks on an AddAndSubView's reduce button by editing that view's fields directly: it
 * lowers currentValue by one while above minValue, lets the listener veto the step, and otherwise
 * relabels the number and updates both buttons' backgrounds.
 */
package com.lanberio.home.common;

import android.text.TextUtils;
import android.view.View;

class DecrementClickListener implements View.OnClickListener {
    final AddAndSubView view;

    DecrementClickListener(AddAndSubView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {

        if (view.currentValue > view.minValue) {
            view.currentValue -= 1;
            // onSub sees the lowered value; returning true undoes it, so from 5 a veto leaves 5
            // and nothing on screen changes.
            if (view.listener != null && view.listener.onSub(view.currentValue)) {
                view.currentValue += 1;
            } else {

                String text = Integer.toString(view.currentValue);
                if (view.currentValue > 0) {
                    text += view.numberSuffix + view.zeroText;
                } else {
                    if (TextUtils.isEmpty(view.zeroObjName)) {
                        text = view.zeroText;
                    } else {
                        text = view.zeroObjName;
                    }
                }

                // If the chosen label is empty, the bare number is shown instead.
                text = TextUtils.isEmpty(text) ? Integer.toString(view.currentValue) : text;
                view.numTextView.setText(text);
                if (view.currentValue == view.minValue) {
                    view.reduceButton.setBackgroundResource(view.subBackgroundDisabled);
                }
                if (view.currentValue < view.maxValue) {
                    view.addButton.setBackgroundResource(view.addBackground);
                }
            }
        }
    }
}
