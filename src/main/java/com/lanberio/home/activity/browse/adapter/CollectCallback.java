/*
 * Handles the responses to the add-favorite and cancel-favorite requests that
 * HouseListAdapter.requestCollect sends, telling them apart by the request path passed in as
 * method. On success it shows a toast, updates the collected ids held by AccountManager and sends
 * a local broadcast with a fixed action. On any of the three failure callbacks it flips the check
 * box back to its state before the tap and shows a failure toast. The check box carried with each
 * request links the two sides, and its tag holds the BeanHouseItem that names the house.
 */
package com.lanberio.home.activity.browse.adapter;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.CheckBox;
import android.widget.Toast;

import com.lanberio.home.R;
import com.lanberio.home.bean.BeanHouseItem;
import com.lanberio.home.state.AccountManager;
import com.lanberio.home.network.ApiPaths;
import com.lanberio.home.network.ResponseHandler;
import com.lanberio.home.util.ToastUtil;

class CollectCallback extends ResponseHandler {

    final HouseListAdapter adapter;

    CollectCallback(HouseListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(String method, Object... params) {
        // The check box is at index 1 of params, and its tag must be the BeanHouseItem set in
        // onBindViewHolder, or the cast and the _id read fail.
        CheckBox checkBox = (CheckBox) params[1];
        BeanHouseItem item = (BeanHouseItem) checkBox.getTag();
        int houseId = item._id;
        // Any path other than the two favorite paths has no effect.
        if (ApiPaths.addCollect.equals(method)) {
            ToastUtil.showToast(adapter.activity, R.string.collect_succ, Toast.LENGTH_SHORT);
            AccountManager.getInstance().addCollect(houseId);
            LocalBroadcastManager.getInstance(adapter.activity).sendBroadcast(new Intent(
                    "com.lanberio.home.FavoriteBroadcastReceiver"));
        } else if (ApiPaths.cancelCollect.equals(method)) {
            ToastUtil.showToast(adapter.activity, R.string.cancel_collect_succ, Toast.LENGTH_SHORT);
            AccountManager.getInstance().removeCollect(houseId);
            LocalBroadcastManager.getInstance(adapter.activity).sendBroadcast(new Intent(
                    "com.lanberio.home.FavoriteBroadcastReceiver"));
        }
    }

    @Override
    public void onApiError(String method, int resCode, String errorMsg, Object extra) {
        // On an API error the box is reverted: a failed add unchecks it and a failed cancel checks
        // it again, undoing the toggle the tap made.
        CheckBox checkBox = (CheckBox) extra;
        if (ApiPaths.addCollect.equals(method)) {
            checkBox.setChecked(false);
            ToastUtil.showToast(adapter.activity, R.string.collect_failed, Toast.LENGTH_SHORT);
        } else if (ApiPaths.cancelCollect.equals(method)) {
            checkBox.setChecked(true);
            ToastUtil.showToast(adapter.activity, R.string.cancel_collect_failed,
                    Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onNetworkError(String method, Object extra) {
        // Network failures take the same revert path as API errors.
        CheckBox checkBox = (CheckBox) extra;
        if (ApiPaths.addCollect.equals(method)) {
            checkBox.setChecked(false);
            ToastUtil.showToast(adapter.activity, R.string.collect_failed, Toast.LENGTH_SHORT);
        } else if (ApiPaths.cancelCollect.equals(method)) {
            checkBox.setChecked(true);
            ToastUtil.showToast(adapter.activity, R.string.cancel_collect_failed,
                    Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onErrorCode(String method, int httpCode, Object extra) {
        // A non-success HTTP code is handled the same way, so all three failure callbacks put the
        // box back to its state before the tap.
        CheckBox checkBox = (CheckBox) extra;
        if (ApiPaths.addCollect.equals(method)) {
            checkBox.setChecked(false);
            ToastUtil.showToast(adapter.activity, R.string.collect_failed, Toast.LENGTH_SHORT);
        } else if (ApiPaths.cancelCollect.equals(method)) {
            checkBox.setChecked(true);
            ToastUtil.showToast(adapter.activity, R.string.cancel_collect_failed,
                    Toast.LENGTH_SHORT);
        }
    }
}
