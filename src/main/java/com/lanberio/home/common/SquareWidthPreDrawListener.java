/*
 * Before an AddAndSubView's first draw, widens its reduce and add areas to the view's measured
 * height plus 20 px.
 */
package com.lanberio.home.common;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

class SquareWidthPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final AddAndSubView view;

    SquareWidthPreDrawListener(AddAndSubView view) {
        this.view = view;
    }

    @Override
    public boolean onPreDraw() {
        // Removed first so the resize runs only once; returning true lets that draw go ahead with
        // the new widths. E.g. a height of 60 gives each area a width of 80.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        int size = view.getMeasuredHeight();
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) view.reduceLayout.getLayoutParams();
        params1.width = size + 20;
        view.reduceLayout.setLayoutParams(params1);
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) view.addLayout.getLayoutParams();
        params2.width = size + 20;
        view.addLayout.setLayoutParams(params2);
        return true;
    }
}
