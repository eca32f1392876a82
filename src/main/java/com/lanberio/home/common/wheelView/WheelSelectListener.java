package com.lanberio.home.common.wheelView;

/**
 * Told the index of the item a LoopView settles on.
 */
public interface WheelSelectListener {
    void onSelected(int index);
}
