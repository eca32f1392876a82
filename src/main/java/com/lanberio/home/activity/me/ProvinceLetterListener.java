/*
 * Links the quick index bar to SelectProvince: the selected letter is shown as the current word
 * and, when possible, the list jumps to that letter's first row.
 */
package com.lanberio.home.activity.me;

import com.lanberio.home.util.pinyin_tzy.QuickIndexBar;

class ProvinceLetterListener implements QuickIndexBar.IndexBarListener {
    final SelectProvince activity;

    ProvinceLetterListener(SelectProvince activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onLetterReleased() {
    }

    @Override
    public void onLetterSelected(String letter) {
        this.activity.showCurrentWord(letter);
        // indexMap is filled by ProvinceLoadCallback after a successful load. Before that, or for
        // a letter missing from the map, only the letter is shown.
        if ((this.activity.indexMap != null) && (this.activity.indexMap.containsKey(letter))) {
            this.activity.listView.setSelection((Integer) this.activity.indexMap.get(letter));
        }
    }
}
