/*
 * Screen where the user picks one of three room types for the house in the houseInfo extra. Each
 * choice writes roomType, records it once in attrList and calls goNext, which either returns the
 * house or moves on to the house type screen.
 */
package com.lanberio.home.activity.house;

import android.content.Intent;
import android.view.View;

import com.lanberio.home.R;
import com.lanberio.home.activity.base.ActivityBase;
import com.lanberio.home.bean.BeanHouseV2;
import com.lanberio.home.util.TimeUtil;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(R.layout.activity_hm_detail_home_type)
public class ActivityHmDetailRoomType extends ActivityBase {

    @Extra
    BeanHouseV2 houseInfo;
    @Extra
    String creationTag;

    @Click
    void onBackClicked() {
        finish();
    }

    @Click
    void onRoomType1Clicked(View v) {
        // TimeUtil.isFastClick drops fast repeated clicks, and the same guard sits on all three
        // choices.
        if (!TimeUtil.isFastClick(v)) {
            this.houseInfo.roomType = 1;
            if(!houseInfo.attrList.contains("roomType")){
                houseInfo.attrList.add("roomType");
            }

            goNext();
        }
    }

    @Click
    void onRoomType2Clicked(View v) {
        if (!TimeUtil.isFastClick(v)) {
            this.houseInfo.roomType = 2;
            if(!houseInfo.attrList.contains("roomType")){
                houseInfo.attrList.add("roomType");
            }
            goNext();
        }
    }

    @Click
    void onRoomType3Clicked(View v) {
        if (!TimeUtil.isFastClick(v)) {
            this.houseInfo.roomType = 3;
            if(!houseInfo.attrList.contains("roomType")){
                houseInfo.attrList.add("roomType");
            }
            goNext();
        }
    }

    void goNext() {
        // Without creationTag, the house goes back to the caller and this screen ends. With it,
        // ActivityHmDetailHouseType_ starts with the house and creationTag "on", and this screen
        // stays open.
        if(creationTag == null){
            Intent intent = new Intent();
            intent.putExtra("houseExtra", this.houseInfo);
            setResult(RESULT_OK, intent);
            finish();
        }else{
            Intent intent = new Intent(this, ActivityHmDetailHouseType_.class);
            intent.putExtra("houseExtra", this.houseInfo);
            intent.putExtra("creationTag", "on");
            startActivity(intent);
        }
    }

}
