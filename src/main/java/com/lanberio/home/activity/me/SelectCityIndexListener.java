/*
 * Shows the touched index letter and, when the city map from SelectCityCallback holds that letter,
 * scrolls the list to the row position mapped to it; an unknown letter or an unloaded map only
 * shows the letter.
 */
package com.lanberio.home.activity.me;

import com.lanberio.home.util.pinyin_tzy.QuickIndexBar;

class SelectCityIndexListener implements QuickIndexBar.IndexBarListener {
    final SelectCity activity;

    SelectCityIndexListener(SelectCity selectCity) {
        this.activity = selectCity;
    }

    @Override
    public void onIndexChanged(String letter) {
        activity.showCurrentWord(letter);
        if (activity.cityIdMap != null && activity.cityIdMap.containsKey(letter)) {
            activity.listView.setSelection(activity.cityIdMap.get(letter));
        }
    }

    @Override
    public void onIndexReleased() {
    }

}
