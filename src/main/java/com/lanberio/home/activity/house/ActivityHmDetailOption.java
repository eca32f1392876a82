/*
 * Activity declared with AndroidAnnotations that takes a house and an editable flag as extras; its
 * back click finishes it, and its after-views hook has an empty body.
 */
package com.lanberio.home.activity.house;

import com.lanberio.home.R;
import com.lanberio.home.activity.base.ActivityBase;
import com.lanberio.home.bean.BeanHouseV2;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(R.layout.activity_hm_detail_option)
public class ActivityHmDetailOption extends ActivityBase {

    @Extra
    BeanHouseV2 house;

    @Extra
    boolean editable;

    @Click
    void onBackClick() {
        finish();
    }

    @AfterViews
    void initViews() {

    }

}
