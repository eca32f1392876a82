/*
 * Handles clicks on an AddAndSubView's add button, mirroring the reduce handler: it raises
 * currentValue by one while below maxValue, lets the listener veto the step, and otherwise
 * relabels the number and updates both buttons' backgrounds.
 */
package com.lanberio.home.common;

import android.text.TextUtils;
import android.view.View;

class IncrementClickListener implements View.OnClickListener {
    final AddAndSubView view;

    IncrementClickListener(AddAndSubView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {

        if (view.currentValue < view.maxValue) {
            view.currentValue += 1;

            // onAdd sees the raised value; returning true undoes it, so at 4 a veto leaves 4 with
            // no visible change.
            if (view.listener != null && view.listener.onAdd(view.currentValue)) {
                view.currentValue -= 1;
            } else {
                String text = Integer.toString(view.currentValue);
                // Positive values show the number followed by numberSuffix and zeroText; zero or
                // below shows zeroObjName, or zeroText when that is empty.
                if (view.currentValue > 0) {
                    text += view.numberSuffix + view.zeroText;
                } else {
                    if (TextUtils.isEmpty(view.zeroObjName)) {
                        text = view.zeroText;
                    } else {
                        text = view.zeroObjName;
                    }
                }
                text = TextUtils.isEmpty(text) ? Integer.toString(view.currentValue) : text;
                view.numTextView.setText(text);
                if (view.currentValue == view.maxValue) {
                    view.addButton.setBackgroundResource(view.addBackgroundDisabled);
                }
                if (view.currentValue > view.minValue) {
                    view.reduceButton.setBackgroundResource(view.subBackground);
                }

            }

        }
    }
}
