/*
 * Copies each adult or child count change from the counter view into
 * ActivityBrowseTouch.peopleCount. The field therefore holds whichever value changed last; both
 * callbacks return false.
 */
package com.lanberio.home.activity.browse;

import com.lanberio.home.common.AddAndSubView;

class TouchCountListener implements AddAndSubView.CountChangeListener {

    final ActivityBrowseTouch touch;

    TouchCountListener(ActivityBrowseTouch touch) {
        this.touch = touch;
    }

    @Override
    public boolean onAdultCountChanged(int value) {
        touch.peopleCount = value;
        return false;
    }

    @Override
    public boolean onChildCountChanged(int value) {
        touch.peopleCount = value;
        return false;
    }
}
