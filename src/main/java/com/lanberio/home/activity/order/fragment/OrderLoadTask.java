/*
 * Background job that requests one page of orders and posts the outcome to the fragment's handler:
 * what 0 carries the OrderApi with its results, and what 1 carries the error text.
 */
package com.lanberio.home.activity.order.fragment;

import android.os.Message;

import com.lanberio.home.api.OrderApi;

import org.json.JSONException;
import org.json.JSONObject;

class OrderLoadTask implements Runnable {
    final OrderOwnerFragment fragment;

    OrderLoadTask(OrderOwnerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        OrderApi api = new OrderApi(2);
        JSONObject json = new JSONObject();
        try {
            json.put("page", fragment.page);
            // Page size 10 is also the full-page count that OrderResultHandler uses to decide
            // whether more pages may follow.
            json.put("pageSize", 10);
        } catch (JSONException ignored) {
        }
        Message message = new Message();
        if (api.loadOrderList(fragment.role, json, fragment.type)) {
            message.what = 0;
            message.obj = api;
            fragment.handler.sendMessage(message);
        } else {
            Message.obtain(fragment.handler, 1, api.getErrorMessage()).sendToTarget();
        }
    }
}
