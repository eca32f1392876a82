/*
 * Shows the touched index letter, then scrolls to the row position stored for it in the static
 * SelectCountry.cityNameMap; before the list loads, or for a letter with no entry, only the letter
 * is shown.
 */
package com.lanberio.home.activity.me;

import com.lanberio.home.util.pinyin_tzy.QuickIndexBar;

class SelectCountryIndexListener implements QuickIndexBar.IndexBarListener{
    final SelectCountry activity;

    SelectCountryIndexListener(SelectCountry activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexChanged(String letter) {
        activity.showCurrentWord(letter);
        if (SelectCountry.cityNameMap != null && (SelectCountry.cityNameMap.containsKey(letter))) {
            activity.listView.setSelection(SelectCountry.cityNameMap.get(letter));
        }
    }

    @Override
    public void onIndexReleased() {

    }
}
