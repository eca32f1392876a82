/*
 * Lets the user pick one of 26 house types for a house passed in the Intent. Each selectHouseTypeN
 * handler, after a fast-click guard, stores N in house.houseType and records "houseType" once in
 * house.attrList. finishOrOpenLocation then either returns the house to the caller or, while
 * creationTag is set, forwards it to the location screen. TYPE_ROW_IDS ties type N to row N-1:
 * refreshHouseType uses it to mark the selected row, and refreshHouseTypeLater uses it to open the
 * full list first.
 */
package com.lanberio.home.activity.house;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.lanberio.home.R;
import com.lanberio.home.activity.base.ActivityBase;
import com.lanberio.home.bean.BeanHouseV2;
import com.lanberio.home.util.TimeUtil;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_hm_detail_room_type)
public class ActivityHmDetailHouseType extends ActivityBase {

    /**
     * Changed in place by the select handlers and sent on under "houseExtra"; it and its attrList
     * must be non-null before any type is picked.
     */
    @Extra
    BeanHouseV2 house;
    /**
     * Null means the screen returns a result; any other value sends the user on to the location
     * screen instead.
     */
    @Extra
    String creationTag;

    @ViewById
    LinearLayout typeListLayout;
    @ViewById
    LinearLayout summaryLayout;

    /** The row of each house type, in type order: type n is row n-1. */
    static final int[] TYPE_ROW_IDS = {R.id.ll_house_type_apartment, R.id.ll_house_type_villa,
            R.id.ll_house_type_bed_breakfast, R.id.ll_house_type_loft, R.id.ll_house_type_terrace,
            R.id.ll_house_type_Condominium, R.id.ll_house_type_village, R.id.ll_house_type_cabin,
            R.id.ll_house_type_castle, R.id.ll_house_type_dorm, R.id.ll_house_type_tree,
            R.id.ll_house_type_ship, R.id.ll_house_type_plane, R.id.ll_house_type_limousine,
            R.id.ll_house_type_calotte, R.id.ll_house_type_light, R.id.ll_house_type_ger,
            R.id.ll_house_type_cone, R.id.ll_house_type_cave, R.id.ll_house_type_island,
            R.id.ll_house_type_wooden, R.id.ll_house_type_soil, R.id.ll_house_type_herd,
            R.id.ll_house_type_train, R.id.ll_house_type_tent, R.id.ll_house_type_others};

    /**
     * Marks the row of the house's current type as selected and clears the others.
     */
    @UiThread
    void refreshHouseType() {
        // Every row is visited so an earlier selection is cleared; e.g. houseType 3 selects only i
        // = 2, the bed_breakfast row, while a null house or a type outside 1..26 leaves all rows
        // unselected.
        for (int i = 0; i < TYPE_ROW_IDS.length; i++) {
            View row = findViewById(TYPE_ROW_IDS[i]);
            // Rows absent from the current layout are skipped.
            if (row != null) {
                row.setSelected(house != null && house.houseType == i + 1);
            }
        }
    }

    /**
     * Opens the full list when the current type is one of its rows, then marks the row.
     */
    @UiThread
    void refreshHouseTypeLater() {
        // Guards the index: houseType 0 would read index -1 and 27 would run past the 26 entries,
        // so such values go straight to refreshHouseType.
        if (house != null && house.houseType > 0 && house.houseType <= TYPE_ROW_IDS.length) {
            // Searches only inside typeListLayout, so the list opens only for a type whose row
            // lives there.
            View row = typeListLayout.findViewById(TYPE_ROW_IDS[house.houseType - 1]);
            if (row != null) {
                showTypeList();
            }
        }
        // Runs whether or not the list was opened, keeping the marked row in step with
        // house.houseType.
        refreshHouseType();
    }

    @Click
    void showTypeList() {
        // The full list and the summary are shown one at a time.
        typeListLayout.setVisibility(LinearLayout.VISIBLE);
        summaryLayout.setVisibility(LinearLayout.GONE);
    }

    @Click
    void onBackClick() {
        // No result is set, so the caller receives RESULT_CANCELED.
        finish();
    }

    @Click
    void selectHouseType1(View view) {
        // When TimeUtil.isFastClick reports true for this view, the tap is dropped before anything
        // changes.
        if (TimeUtil.isFastClick(view)) {
            return;
        }
        // Type 1 pairs with TYPE_ROW_IDS[0], the apartment row.
        house.houseType = 1;
        // The contains check keeps attrList free of duplicates when the type is changed more than
        // once.
        if (!house.attrList.contains("houseType")) {
            house.attrList.add("houseType");
        }
        finishOrOpenLocation();
    }

    @Click
    void selectHouseType2(View view) {
        if (TimeUtil.isFastClick(view)) {
            return;
        }
        // Type 2 pairs with TYPE_ROW_IDS[1], the villa row.
        house.houseType = 2;
        if (!house.attrList.contains("houseType")) {
            house.attrList.add("houseType");
        }
        finishOrOpenLocation();
    }

    @Click
    void selectHouseType3(View view) {
        if (TimeUtil.isFastClick(view)) {
            return;
        }
        house.houseType = 3;
        if (!house.attrList.contains("houseType")) {
            house.attrList.add("houseType");
        }
        finishOrOpenLocation();
    }

    @Click
    void selectHouseType4(View view) {
        if (TimeUtil.isFastClick(view)) {
            return;
        }
        house.houseType = 4;
        if (!house.attrList.contains("houseType")) {
            house.attrList.add("houseType");
        }
        finishOrOpenLocation();
    }

    @Click
    void selectHouseType5(View view) {
        if (TimeUtil.isFastClick(view)) {
            return;
        }
        // Type 5 pairs with TYPE_ROW_IDS[4], the terrace row.
        house.houseType = 5;
        if (!house.attrList.contains("houseType")) {
            house.attrList.add("houseType");
        }
        finishOrOpenLocation();
    }

    @Click
    void selectHouseType6(View view) {
        if (TimeUtil.isFastClick(view)) {
            return;
        }
        house.houseType = 6;
        if (!house.attrList.contains("houseType")) {
            house.attrList.add("houseType");
        }
        finishOrOpenLocation();
    }

    @Click
    void selectHouseType7(View view) {
        if (TimeUtil.isFastClick(view)) {
            return;
        }
        house.houseType = 7;
        if (!house.attrList.contains("houseType")) {
            house.attrList.add("houseType");
        }
        finishOrOpenLocation();
    }

    @Click
    void selectHouseType8(View view) {
        if (TimeUtil.isFastClick(view)) {
            return;
        }
        house.houseType = 8;
        if (!house.attrList.contains("houseType")) {
            house.attrList.add("houseType");
        }
        finishOrOpenLocation();
    }

    @Click
    void selectHouseType9(View view) {
        if (TimeUtil.isFastClick(view)) {
            return;
        }
        // Type 9 pairs with TYPE_ROW_IDS[8], the castle row.
        house.houseType = 9;
        if (!house.attrList.contains("houseType")) {
            house.attrList.add("houseType");
        }
        finishOrOpenLocation();
    }

    @Click
    void selectHouseType10(View view) {
        if (TimeUtil.isFastClick(view)) {
            return;
        }
        house.houseType = 10;
        if (!house.attrList.contains("houseType")) {
            house.attrList.add("houseType");
        }
        finishOrOpenLocation();
    }

    @Click
    void selectHouseType11(View view) {
        if (TimeUtil.isFastClick(view)) {
            return;
        }
        house.houseType = 11;
        if (!house.attrList.contains("houseType")) {
            house.attrList.add("houseType");
        }
        finishOrOpenLocation();
    }

    @Click
    void selectHouseType12(View view) {
        if (TimeUtil.isFastClick(view)) {
            return;
        }
        house.houseType = 12;
        if (!house.attrList.contains("houseType")) {
            house.attrList.add("houseType");
        }
        finishOrOpenLocation();
    }

    @Click
    void selectHouseType13(View view) {
        if (TimeUtil.isFastClick(view)) {
            return;
        }
        // Type 13 pairs with TYPE_ROW_IDS[12], the plane row.
        house.houseType = 13;
        if (!house.attrList.contains("houseType")) {
            house.attrList.add("houseType");
        }
        finishOrOpenLocation();
    }

    @Click
    void selectHouseType14(View view) {
        if (TimeUtil.isFastClick(view)) {
            return;
        }
        house.houseType = 14;
        if (!house.attrList.contains("houseType")) {
            house.attrList.add("houseType");
        }
        finishOrOpenLocation();
    }

    @Click
    void selectHouseType15(View view) {
        if (TimeUtil.isFastClick(view)) {
            return;
        }
        house.houseType = 15;
        if (!house.attrList.contains("houseType")) {
            house.attrList.add("houseType");
        }
        finishOrOpenLocation();
    }

    @Click
    void selectHouseType16(View view) {
        if (TimeUtil.isFastClick(view)) {
            return;
        }
        house.houseType = 16;
        if (!house.attrList.contains("houseType")) {
            house.attrList.add("houseType");
        }
        finishOrOpenLocation();
    }

    @Click
    void selectHouseType17(View view) {
        if (TimeUtil.isFastClick(view)) {
            return;
        }
        // Type 17 pairs with TYPE_ROW_IDS[16], the ger row.
        house.houseType = 17;
        if (!house.attrList.contains("houseType")) {
            house.attrList.add("houseType");
        }
        finishOrOpenLocation();
    }

    @Click
    void selectHouseType18(View view) {
        if (TimeUtil.isFastClick(view)) {
            return;
        }
        house.houseType = 18;
        if (!house.attrList.contains("houseType")) {
            house.attrList.add("houseType");
        }
        finishOrOpenLocation();
    }

    @Click
    void selectHouseType19(View view) {
        if (TimeUtil.isFastClick(view)) {
            return;
        }
        house.houseType = 19;
        if (!house.attrList.contains("houseType")) {
            house.attrList.add("houseType");
        }
        finishOrOpenLocation();
    }

    @Click
    void selectHouseType20(View view) {
        if (TimeUtil.isFastClick(view)) {
            return;
        }
        house.houseType = 20;
        if (!house.attrList.contains("houseType")) {
            house.attrList.add("houseType");
        }
        finishOrOpenLocation();
    }

    @Click
    void selectHouseType21(View view) {
        if (TimeUtil.isFastClick(view)) {
            return;
        }
        // Type 21 pairs with TYPE_ROW_IDS[20], the wooden row.
        house.houseType = 21;
        if (!house.attrList.contains("houseType")) {
            house.attrList.add("houseType");
        }
        finishOrOpenLocation();
    }

    @Click
    void selectHouseType22(View view) {
        if (TimeUtil.isFastClick(view)) {
            return;
        }
        house.houseType = 22;
        if (!house.attrList.contains("houseType")) {
            house.attrList.add("houseType");
        }
        finishOrOpenLocation();
    }

    @Click
    void selectHouseType23(View view) {
        if (TimeUtil.isFastClick(view)) {
            return;
        }
        house.houseType = 23;
        if (!house.attrList.contains("houseType")) {
            house.attrList.add("houseType");
        }
        finishOrOpenLocation();
    }

    @Click
    void selectHouseType24(View view) {
        if (TimeUtil.isFastClick(view)) {
            return;
        }
        house.houseType = 24;
        if (!house.attrList.contains("houseType")) {
            house.attrList.add("houseType");
        }
        finishOrOpenLocation();
    }

    @Click
    void selectHouseType25(View view) {
        if (TimeUtil.isFastClick(view)) {
            return;
        }
        // Type 25 pairs with TYPE_ROW_IDS[24], the tent row.
        house.houseType = 25;
        if (!house.attrList.contains("houseType")) {
            house.attrList.add("houseType");
        }
        finishOrOpenLocation();
    }

    @Click
    void selectHouseType26(View view) {
        if (TimeUtil.isFastClick(view)) {
            return;
        }
        // Type 26 is the last entry, TYPE_ROW_IDS[25], the others row; refreshHouseTypeLater's
        // upper bound equals this value.
        house.houseType = 26;
        if (!house.attrList.contains("houseType")) {
            house.attrList.add("houseType");
        }
        finishOrOpenLocation();
    }

    private void finishOrOpenLocation() {
        // With creationTag null the house goes back through setResult and this screen finishes;
        // the key matches HOUSE_EXTRA in ActivityHmDetailAbout_.
        if (creationTag == null) {
            Intent intent = new Intent();
            intent.putExtra("houseExtra", house);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            // During creation the house is forwarded along with creationTag "on"; finish is not
            // called, so this screen stays beneath the location screen.
            Intent intent =
                new Intent(this, ActivityHmDetailLocation_.class);
            intent.putExtra("houseExtra", house);
            intent.putExtra("creationTag", "on");
            startActivity(intent);
        }
    }
}
