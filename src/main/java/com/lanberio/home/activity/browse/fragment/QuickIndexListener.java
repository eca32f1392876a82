package com.lanberio.home.activity.browse.fragment;

import android.view.View;

import com.lanberio.home.util.pinyin_tzy.QuickIndexBar;

class QuickIndexListener implements QuickIndexBar.IndexBarListener {
    final SearchQuickFragment quickFragment;

    QuickIndexListener(SearchQuickFragment searchQuickFragment) {

        this.quickFragment = searchQuickFragment;
    }

    @Override
    public void onLetterSelected(String letterSelected) {
        quickFragment.letterView.setText(letterSelected);

        quickFragment.letterView.setVisibility(View.VISIBLE);
        // find the position of this letter in listview
        if (quickFragment.letterPositions.containsKey(letterSelected)) {
            int position = quickFragment.letterPositions.get(letterSelected);

            // move listview by position
            quickFragment.cityListView.setSelection(position);// move to the position

            quickFragment.currentLetterView.setText(letterSelected);
        }
    }

    @Override
    public void onLetterReleased() {
        quickFragment.letterView.setVisibility(View.GONE);
    }
}
