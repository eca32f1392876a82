/*
 * Applies the result of the consult fetch on the handler's thread. Message 10086 copies the start
 * date, end date and guest count from the OrderConsultInfo object into the booking screen's fields
 * and views. Message 10010 shows a network-error toast. Every message, handled or not, ends with
 * updateViews.
 */
package com.lanberio.home.activity.browse;

import android.os.Handler;
import android.os.Message;

import com.lanberio.home.R;
import com.lanberio.home.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class TouchMessageHandler extends Handler {

    final ActivityBrowseTouch touch;

    TouchMessageHandler(ActivityBrowseTouch touch) {
        this.touch = touch;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 10086:
                JSONObject data = (JSONObject) msg.obj;

                try {
                    // A missing key or a wrong type raises JSONException, which is swallowed.
                    // Fields set before the failing key keep their new values, and the later ones
                    // are left unchanged.
                    JSONObject value = data.getJSONObject("OrderConsultInfo");
                    touch.startDate = value.getString("startDate");
                    touch.endDate = value.getString("endDate");
                    touch.dateBeginView.setText(touch.startDate);
                    touch.dateBeginView.setTextColor(touch.getResources().getColor(R.color.text_grey_333));
                    touch.dateEndView.setText(touch.endDate);
                    touch.dateEndView.setTextColor(touch.getResources().getColor(R.color.text_grey_333));

                    // peopleNum arrives as a string; a non-numeric value throws
                    // JSONException, which the catch below handles.
                    touch.peopleCount = value.getInt("peopleNum");
                    touch.guestNumView.setMinValue(1);
                    // The counter is bounded to the range 1 to the house's accommodateNum before
                    // the fetched count is applied; with 4 allowed and peopleNum 3, it starts at
                    // 3.
                    touch.guestNumView.setMaxValue(touch.house.accommodateNum);
                    touch.guestNumView.setInitValue(touch.peopleCount);
                } catch (JSONException e) {
                }

                break;

            case 10010:
                ToastUtil.showToast(touch, R.string.network_err);
                break;
        }

        // This also runs for unknown codes and after a failed parse, so the views always refresh.
        touch.updateViews();
    }
}
