package com.lanberio.home.activity.browse;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.activity.order.ActivityOrderCalendarDetail_;
import com.lanberio.home.api.MessageApi;
import com.lanberio.home.bean.BeanChatMsg;
import com.lanberio.home.bean.BeanHouseV2;
import com.lanberio.home.common.AddAndSubView;
import com.lanberio.home.util.ActivityManager;
import com.lanberio.home.util.CurrencyUtil;
import com.lanberio.home.util.ToastUtil;

import java.util.ArrayList;
import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;

/**
 * 咨询房东: the guest picks the stay dates and the number of guests for a house and sends them to
 * the host as the consult of the conversation; what was sent before is loaded first.
 */
@EActivity(R.layout.activity_browse_touch_in)
public class ActivityBrowseTouch extends BaseActivity {

    static final int REQUEST_DATES = 1;

    @Extra("houseExtra")
    BeanHouseV2 house;
    @Extra("wantFinishActivityClassList")
    ArrayList<Class> finishActivityList;
    @Extra("isFinishActivityClassList")
    boolean isFinishActivity;

    LinearLayout houseTouchLayout;
    TextView dateBeginView;
    TextView dateEndView;
    Button submitButton;
    AddAndSubView guestNumView;

    String startDate;
    String endDate;
    int peopleCount = 1;

    Handler handler = new TouchMessageHandler(this);

    @Override
    public void setContentView(int layoutResID) {
        super.showLayout(layoutResID, 1);
    }

    @AfterViews
    void refreshViews() {
        setTitleText(house != null ? house.title : "");
        guestNumView.setMinValue(1);
        if (house != null) {
            guestNumView.setMaxValue(house.accommodateNum);
        }
        guestNumView.setInitValue(peopleCount);
        guestNumView.setListener(new TouchCountListener(this));
        updateViews();
        handler.post(new TouchRefreshTask(this));
    }

    /** Loads the dates and guests already sent for this house; TouchMessageHandler shows them. */
    void refreshData() {
        if (house != null && AppConfig.currentUser != null) {
            CurrencyUtil.runInBackground(new HouseOrderFetchTask(this));
        }
    }

    /** Sending needs both dates. */
    void updateViews() {
        submitButton.setEnabled(!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate) && peopleCount > 0);
    }

    /** ll_select_date_touch_start: picks the stay on the house's calendar. */
    void goNext() {
        if (house == null) {
            return;
        }
        Intent intent = new Intent(this, ActivityOrderCalendarDetail_.class);
        intent.putExtra("houseId", house.id);
        intent.putExtra("startDateStr", startDate == null ? "" : startDate);
        intent.putExtra("endDateStr", endDate == null ? "" : endDate);
        intent.putExtra("startDateTag", "");
        intent.putExtra("endDateTag", "");
        startActivityForResult(intent, REQUEST_DATES);
    }

    /** ll_select_date_touch_end: the same calendar, from the check-out side. */
    void submit() {
        goNext();
    }

    /** btn_submit_up_touch: sends the consult and goes back to the conversation. */
    void goBack() {
        if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) {
            ToastUtil.showToast(this, R.string.please_select_living_date);
            return;
        }
        submitButton.setEnabled(false);
        showProgressDialog();
        runInBackground(startDate, endDate, String.valueOf(peopleCount));
    }

    @Background
    void runInBackground(String start, String end, String people) {
        submitFactAndPrice(start, end, people);
    }

    /** Stores the consult on the server; the reply is "Successful" or the server's error text. */
    public void submitFactAndPrice(String start, String end, String people) {
        String reply = new MessageApi(0).setOrderConsultInfo(start, end, people, "1", house.id);
        notifyResult("Successful".equals(reply), reply);
    }

    @UiThread
    void notifyResult(boolean success, String message) {
        see_updateButtonVisible(success, message);
    }

    public void see_updateButtonVisible(boolean success, String message) {
        dismissProgressDialog();
        updateViews();
        if (success) {
            Intent data = new Intent();
            data.putExtra("startDate", startDate);
            data.putExtra("endDate", endDate);
            data.putExtra("peopleNum", peopleCount);
            setResult(Activity.RESULT_OK, data);
            // The screens that opened this one for the consult close with it when asked to.
            if (isFinishActivity && finishActivityList != null) {
                for (Class screen : finishActivityList) {
                    ActivityManager.getInstance().finishActivity(screen);
                }
            }
            finish();
        } else {
            ToastUtil.showToast(this, TextUtils.isEmpty(message) ? getString(R.string.network_err) : message);
        }
    }

    @Background
    void sendChatMsgAsync(BeanChatMsg message, long sentTime) {
        see_saveMessage(message, sentTime);
    }

    /** Sends the first consult message of the conversation about this house. */
    public void see_saveMessage(BeanChatMsg message, long sentTime) {
        if (message.chatMsgSendTime == null) {
            message.chatMsgSendTime = new Date(sentTime);
        }
        boolean success = new MessageApi(0).addFirstConsultMessage(message, this);
        notifyResult(success, success ? "Successful" : null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_DATES && resultCode == Activity.RESULT_OK && data != null) {
            startDate = data.getStringExtra("startDate");
            endDate = data.getStringExtra("endDate");
            dateBeginView.setText(startDate);
            dateBeginView.setTextColor(getResources().getColor(R.color.text_grey_333));
            dateEndView.setText(endDate);
            dateEndView.setTextColor(getResources().getColor(R.color.text_grey_333));
            updateViews();
        }
    }
}
