/*
 * Runs on the handler's thread and applies the results posted by the deny-order runnables.
 * Messages 256 and 258 close the activity with RESULT_OK after a cancel or a denial. Messages 257
 * and 259 show the error text, and 260 fills the reason list.
 */
package com.lanberio.home.activity.order;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.lanberio.home.R;
import com.lanberio.home.activity.order.adapter.ReasonAdapter;
import com.lanberio.home.state.CacheManager;
import com.lanberio.home.util.ToastUtil;

class DenyOrderResultHandler extends Handler {
    private final ActivityDenyOrder order;

    DenyOrderResultHandler(ActivityDenyOrder order) {
        this.order = order;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 256:
                // The progress indicator is hidden first so it doesn't stay visible over the
                // toast. RESULT_OK then tells the calling screen that the order changed.
                order.hideProgress();
                CacheManager.getInstance().clearCache();
                ToastUtil.showToast(order, R.string.canceled);
                order.setResult(Activity.RESULT_OK);
                order.finish();
                break;

            // Both failure codes put the API error text in obj, and the activity stays open so the
            // user can try again.
            case 257:
            case 259:
                order.hideProgress();
                ToastUtil.showTextToast(order, (CharSequence) msg.obj);
                break;

            case 258:
                order.hideProgress();
                CacheManager.getInstance().clearCache();
                ToastUtil.showToast(order, R.string.denyed);
                order.setResult(Activity.RESULT_OK);
                order.finish();
                break;

            // A null reasons list means loading failed, so the text in obj goes to the error view.
            // Otherwise a new adapter is built over the reasons and the earlier selection is
            // restored.
            case 260:
                if (order.reasons == null) {
                    order.showError((String) msg.obj);
                } else {

                    order.showContentView();
                    order.reasonAdapter = new ReasonAdapter(order, order.reasons);
                    order.reasonList.setAdapter(order.reasonAdapter);
                    // setSelected receives the string form of selectedReasons.
                    order.reasonAdapter.setSelected(order.selectedReasons.toString());
                }
                break;
            default:
                break;
        }
    }
}
