/*
 * RadioButton that draws just as its parent does; with only a Context constructor it can be built
 * in code but not inflated from layout XML.
 */
package com.lanberio.home.common;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.RadioButton;

public class RedPointRadioButton extends RadioButton {

    public RedPointRadioButton(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

}
