/*
 * Fetches consult data for the browsed house's type and id on whatever thread runs it. The outcome
 * goes to the activity's handler: message 10086 carrying the JSON, or an empty message 10010 when
 * the fetch returns null.
 */
package com.lanberio.home.activity.browse;

import android.os.Message;

import com.lanberio.home.api.OrderApi;

import org.json.JSONObject;

class HouseOrderFetchTask implements Runnable {

    final ActivityBrowseTouch touch;

    HouseOrderFetchTask(ActivityBrowseTouch touch) {
        this.touch = touch;
    }

    @Override
    public void run() {
        OrderApi request = new OrderApi(1);
        JSONObject json = request.fetchConsultJson(touch.house.houseType, touch.house.id);

        if (json != null) {
            Message msg = new Message();
            msg.what = 10086;
            msg.obj = json;
            touch.handler.sendMessage(msg);
        } else {
            touch.handler.sendEmptyMessage(10010);
        }
    }
}
