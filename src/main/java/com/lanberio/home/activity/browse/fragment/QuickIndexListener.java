/*
 * Drives the city list from the quick index bar. While a letter is pressed, it shows that letter
 * in the overlay, jumps the list to the row stored for it in letterIndex and sets the title to it.
 * On release the overlay is hidden.
 */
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
        quickFragment.selectorView.setText(letterSelected);

        quickFragment.selectorView.setVisibility(View.VISIBLE);
        // find the position of this letter in listview
        if (quickFragment.letterIndex.containsKey(letterSelected)) {
            // This is reached only for letters that letterIndex contains; any other letter changes
            // the overlay alone and leaves the list and title where they are.
            int position = quickFragment.letterIndex.get(letterSelected);

            // move listview by position
            quickFragment.listView.setSelection(position);// move to the position

            quickFragment.titleView.setText(letterSelected);
        }
    }

    @Override
    public void onLetterReleased() {
        quickFragment.selectorView.setVisibility(View.GONE);
    }
}
