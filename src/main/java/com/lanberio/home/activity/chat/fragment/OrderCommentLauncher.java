/*
 * Opens the order comment screen for the H5 bridge. The ids come from the caller, and the house
 * image URL, title and nickname are read from the JSON object, each defaulting to an empty string
 * when the key is absent. The activity is started from the fragment's activity.
 */
package com.lanberio.home.activity.chat.fragment;

import android.content.Intent;

import com.lanberio.home.AppConfig;
import com.lanberio.home.activity.order.ActivityOrderComment_;

import org.json.JSONObject;

class OrderCommentLauncher implements Runnable {

    final NotificationFragmentH5.JsBridge jsBridge;
    final JSONObject object;
    final int userId;
    final int ownerId;
    final int houseId;
    final int orderId;

    OrderCommentLauncher(NotificationFragmentH5.JsBridge jsBridge, JSONObject object, int userId, int ownerId, int houseId, int orderId) {
        this.jsBridge = jsBridge;
        this.object = object;
        this.userId = userId;
        this.ownerId = ownerId;
        this.houseId = houseId;
        this.orderId = orderId;
    }

    @Override
    public void run() {
        String houseImageUrl = object.optString("houseImageUrl", "");
        String houseTitle = object.optString("houseTitle", "");
        String nickName = object.optString("nickName", "");
        Intent intent = new Intent(jsBridge.fragment.getActivity(), ActivityOrderComment_.class);
        intent.putExtra("userId", userId);
        intent.putExtra("ownerId", ownerId);
        intent.putExtra("houseId", houseId);
        intent.putExtra("orderId", orderId);
        // Example: when currentUser._id is 42 and ownerId is 42, RoleOwner is 1; any other user id
        // gives 2.
        intent.putExtra("RoleOwner", AppConfig.currentUser._id == ownerId ? 1 : 2);
        intent.putExtra("houseTitle", houseTitle);
        intent.putExtra("nickName", nickName);
        // The extra key is spelled "houseImangeUrl" while the JSON key is "houseImageUrl"; the
        // receiving screen must read this exact spelling.
        intent.putExtra("houseImangeUrl", houseImageUrl);
        jsBridge.fragment.getActivity().startActivity(intent);

    }
}
