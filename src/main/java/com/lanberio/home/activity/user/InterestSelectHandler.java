/*
 * Runs the steps of the interest-selection screen on the main thread, chosen by message.what: 17
 * after the list loads, 18 to build the grid adapter, 19 after a save, 20 after a custom label is
 * added and 21 when adding fails. Case 17 fills selectedMap before it posts 18. Case 18 needs that
 * map and the interests list, so it depends on a successful 17 first. Cases 19 to 21 also hide the
 * progress indicator.
 */
package com.lanberio.home.activity.user;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;

import com.lanberio.home.R;
import com.lanberio.home.activity.user.select.InterestAdapter;
import com.lanberio.home.bean.Interest;
import com.lanberio.home.util.TextUtil;
import com.lanberio.home.util.ToastUtil;

import java.util.Iterator;

class InterestSelectHandler extends Handler {
    final IntrestSelectActivity activity;

    InterestSelectHandler(IntrestSelectActivity intrestselectactivity) {
        super();
        activity = intrestselectactivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 17:
                if (activity.interests == null) {
                    activity.setErrorInfo(activity.getString(R.string.network_err));
                } else {
                    activity.showContent();
                    // The map is rebuilt on each load, keyed by the hashCode of each id with the
                    // id as its value; only interests whose display flag is "1" count as selected.
                    activity.selectedMap = new SparseArray();
                    Interest interest;
                    for (Iterator iterator = activity.interests.iterator(); iterator.hasNext(); ) {
                        interest = (Interest) iterator.next();
                        if ("1".equals(interest.getDisplay())) {
                            activity.selectedMap.put(interest.getId().hashCode(), interest.getId());
                        }
                    }
                    // The adapter is built 100 ms later in case 18, with the selected count taken
                    // from selectedMap.size().
                    activity.handler.sendEmptyMessageDelayed(18, 100L);
                }
                break;
            case 18:
                activity.adapter = new InterestAdapter(activity, activity.interests, activity.selectedMap.size());
                activity.gridView.setAdapter(activity.adapter);
                break;
            case 19:
                activity.dismissProgress();
                if ((Boolean) message.obj) {
                    ToastUtil.showToast(activity, R.string.save_succ);
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                } else {
                    // A failed save keeps the screen open and offers the exit dialog instead of
                    // finishing.
                    activity.showExitDialog();
                }
                break;
            case 20:
                activity.dismissProgress();
                if (activity.dialog != null) {
                    activity.dialog.dismiss();
                }
                Interest interest1 = (Interest) message.obj;
                // indexOf relies on Interest.equals to decide whether the new label is already in
                // the list.
                int index = activity.interests.indexOf(interest1);
                if (index < 0) {
                    // When 8 or more labels are already selected, the new label is still added but
                    // left unselected (display "0").
                    if (activity.adapter.getSelectedCount() >= 8) {
                        interest1.setDisplay("0");
                    }
                    activity.interests.add(interest1);
                    ToastUtil.showToast(activity, R.string.add_succ);
                } else {
                    // An existing matching label is selected again rather than added a second
                    // time.
                    activity.interests.get(index).setDisplay("1");
                    ToastUtil.showToast(activity, R.string.already_has_lable);
                }
                activity.adapter.notifyDataSetChanged();
                break;
            case 21:
                activity.dismissProgress();
                String tips = (String) message.obj;
                // An empty error text falls back to the generic save-failed message.
                if (TextUtil.isEmpty(tips) == true) {
                    ToastUtil.showToast(activity, R.string.save_failed);
                } else {
                    ToastUtil.showTextToast(activity, tips);
                }
                break;
        }
    }
}
