/*
 * Screen that edits five counts of a house (guests, bedrooms, beds, bathrooms and public toilets)
 * held in the houseInfo extra. initViews fills the counters from houseInfo and labels the button
 * according to whether creationTag is set. On save, the counts are written back and their
 * attribute names are recorded in attrList. Without creationTag, the edited house is returned to
 * the caller. With it, the house is created through HouseApi on a background thread and the
 * outcome is shown on the UI thread.
 */
package com.lanberio.home.activity.house;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.activity.base.ActivityBase;
import com.lanberio.home.api.HouseApi;
import com.lanberio.home.bean.BeanHouseV2;
import com.lanberio.home.common.AddAndSubView;
import com.lanberio.home.util.TimeUtil;
import com.lanberio.home.util.ToastUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_hm_detail_room_and_bed)
public class ActivityHmDetailRoomAndBed extends ActivityBase {

    @ViewById
    TextView saveButton;
    @Extra
    BeanHouseV2 houseInfo;
    @Extra
    boolean editable;
    @Extra
    String creationTag;

    @ViewById
    AddAndSubView maxGuestView;

    @ViewById
    AddAndSubView bedroomNumView;

    @ViewById
    AddAndSubView bedNumView;

    @ViewById
    AddAndSubView bathroomNumView;

    @ViewById
    AddAndSubView publicToiletNumView;

    /**
     * Runs once the views are bound; houseInfo must be non-null here because its counts are read
     * directly.
     */
    @AfterViews
    void initViews() {
        maxGuestView.setInitValue(houseInfo.accommodateNum);
        bedroomNumView.setInitValue(houseInfo.bedroomNum);
        bedNumView.setInitValue(houseInfo.bedNum);
        bathroomNumView.setInitValue(houseInfo.bathroomNum);
        publicToiletNumView.setInitValue(houseInfo.publicToiletNum);

        maxGuestView.setListener(new AddAndSubView.CallBackListener() {
            @Override
            public void getValue(int value) {

            }
        });
        bedroomNumView.setListener(new AddAndSubView.CallBackListener() {
            @Override
            public void getValue(int value) {

            }
        });
        bedNumView.setListener(new AddAndSubView.CallBackListener() {
            @Override
            public void getValue(int value) {

            }
        });
        bathroomNumView.setListener(new AddAndSubView.CallBackListener() {
            @Override
            public void getValue(int value) {

            }
        });
        publicToiletNumView.setListener(new AddAndSubView.CallBackListener() {
            @Override
            public void getValue(int value) {

            }
        });

        // With no creationTag the screen returns its result, so the button reads save; with any
        // tag it goes on to create the house, so it reads next step.
        if (creationTag == null) {
            saveButton.setText(R.string.save);
        } else {
            saveButton.setText(R.string.nextstep);
        }
    }

    @Click
    void onBackClicked() {
        finish();
    }

    @Click
    void onSaveClicked(View v) {
        // A click that TimeUtil.isFastClick flags does nothing.
        if (!TimeUtil.isFastClick(v)) {
            houseInfo.accommodateNum = maxGuestView.getIntValue();
            // Each name is added only if absent, so repeated saves leave one entry per name. For
            // example, attrList [roomType] becomes [roomType, accommodateNum, bedroomNum, bedNum,
            // bathroomNum, publicToiletNum].
            if (!houseInfo.attrList.contains("accommodateNum")) {
                houseInfo.attrList.add("accommodateNum");
            }
            houseInfo.bedroomNum = bedroomNumView.getIntValue();
            if (!houseInfo.attrList.contains("bedroomNum")) {
                houseInfo.attrList.add("bedroomNum");
            }
            houseInfo.bedNum = bedNumView.getIntValue();
            if (!houseInfo.attrList.contains("bedNum")) {
                houseInfo.attrList.add("bedNum");
            }
            houseInfo.bathroomNum = bathroomNumView.getIntValue();
            if (!houseInfo.attrList.contains("bathroomNum")) {
                houseInfo.attrList.add("bathroomNum");
            }
            houseInfo.publicToiletNum = publicToiletNumView.getIntValue();
            if (!houseInfo.attrList.contains("publicToiletNum")) {
                houseInfo.attrList.add("publicToiletNum");
            }

            if (creationTag == null) {
                Intent intent = new Intent();
                // The house goes back under the houseExtra key, the same key the HOUSE_EXTRA
                // constant of this screen's subclass holds.
                intent.putExtra("houseExtra", houseInfo);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                // The dialog is shown here on the UI thread and is dismissed at the end of
                // saveHouse, on success or failure.
                showProgressDialog("", false, null);
                //...save house info, ready to commit
                saveHouse();
            }
        }
    }

    /**
     * Runs on a background thread. It stamps the current user's id on the house, records userId in
     * attrList and asks HouseApi to create the house.
     */
    @Background
    void saveHouse() {
        beginLoading();
        houseInfo.userId = AppConfig.currentUser._id;
        houseInfo.attrList.add("userId");
        HouseApi api = new HouseApi(5);
        // On success the new id comes from api.houseId; on failure 0 is passed, which
        // showCreateResult does not use.
        if (api.createHouse(houseInfo)) {
            showCreateResult(true, api.houseId);
        } else { //create house failed
            showCreateResult(false, 0);
        }
        // Loading state and dialog are cleared after both branches, so the screen stays usable
        // after a failed create.
        endLoading();
        dismissProgressDialog();
    }

    /**
     * Runs on the UI thread because it shows toasts and starts an activity. On success,
     * ActivityHmDetail_ opens with the new id under houseId, and this screen is not finished.
     */
    @UiThread
    void showCreateResult(boolean state, int houseId) {
        if(state){
            ToastUtil.showToast(this, R.string.create_house_succ);
            Intent intent = new Intent(this, ActivityHmDetail_.class);
            intent.putExtra("houseId",houseId);
            startActivity(intent);
        }else{
            ToastUtil.showToast(this, R.string.create_house_failed);
        }
    }

}
