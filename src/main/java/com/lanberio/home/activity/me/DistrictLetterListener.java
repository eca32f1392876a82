/*
 * Links the quick index bar to SelectDistrict: a selected letter is shown as the current word and,
 * when possible, the list scrolls to that letter's first row.
 */
package com.lanberio.home.activity.me;

import com.lanberio.home.util.pinyin_tzy.QuickIndexBar;

class DistrictLetterListener implements QuickIndexBar.IndexBarListener {
    final SelectDistrict activity;

    DistrictLetterListener(SelectDistrict activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onLetterReleased() {
    }

    @Override
    public void onLetterSelected(String letter) {
        this.activity.showCurrentWord(letter);
        // districtIdMap is filled by DistrictLoadCallback after a successful load. Before that, or
        // for a letter missing from the map, the letter is shown but the list stays where it is.
        if ((this.activity.districtIdMap != null) && (this.activity.districtIdMap.containsKey(letter))) {
            this.activity.listView.setSelection((Integer) this.activity.districtIdMap.get(letter));
        }
    }
}
