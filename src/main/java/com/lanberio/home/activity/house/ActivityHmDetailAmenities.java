/*
 * Lists a house's amenities through an AmenitiesAdapter and, when the screen is editable, lets the
 * user confirm them. The OK click returns the same amenities object to the caller under the
 * "amenities" key with RESULT_OK.
 */
package com.lanberio.home.activity.house;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.activity.base.ActivityBase;
import com.lanberio.home.activity.hm.adpter.AmenitiesAdapter;
import com.lanberio.home.bean.BeanHouseAmenities;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_hm_detail_accessory)
public class ActivityHmDetailAmenities extends ActivityBase {

    @ViewById
    ListView amenitiesList;
    @ViewById
    TextView okView;
    @Extra
    boolean editable;
    @Extra
    BeanHouseAmenities amenities;

    private AmenitiesAdapter adapter;

    @AfterViews
    void setupAdapter() {
        // Runs once the views are bound; refreshOnUiThread needs this adapter to exist before it
        // is called.
        adapter = new AmenitiesAdapter(this, amenities);
        amenitiesList.setAdapter(adapter);
        // Only the read-only case is handled here; when editable the button keeps its layout
        // visibility.
        if (!editable) {
            okView.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws the list from the amenities object.
     */
    @UiThread
    void refreshOnUiThread() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the confirm button only while the screen is editable.
     */
    @UiThread
    void updateOnUiThread() {
        okView.setVisibility(editable ? View.VISIBLE : View.GONE);
    }

    @Click
    void onBackClick() {
        // No result is set, so the caller receives the default RESULT_CANCELED.
        finish();
    }

    @Click
    void onOkClick() {
        Intent intent = new Intent();
        // The key matches AMENITIES_EXTRA in the generated subclass, so the caller can read the
        // result back with that constant.
        intent.putExtra("amenities", amenities);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
