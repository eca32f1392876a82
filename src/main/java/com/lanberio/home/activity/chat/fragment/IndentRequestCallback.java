/*
 * Turns responses to three chat order requests into updates on the owning IndentFragment, choosing
 * the branch by api_name. Each callback first returns when the fragment is not added. Order info
 * fills the fragment's order and house and renders them. Order status sets host texts C and D and
 * orderState, then requests the preview. An audit result may hide the operate view and always
 * reloads order status. Errors show a dialog or toast, and every error callback ends by hiding the
 * load dialog.
 */
package com.lanberio.home.activity.chat.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lanberio.home.R;
import com.lanberio.home.bean.BeanOrderStatusChat;
import com.lanberio.home.network.ApiPaths;
import com.lanberio.home.network.ResponseHandler;
import com.lanberio.home.util.DialogManager;
import com.lanberio.home.util.OrderStatusHelper;

import java.util.HashMap;

import org.json.JSONObject;

class IndentRequestCallback extends ResponseHandler {

    final IndentFragment fragment;

    IndentRequestCallback(IndentFragment param)
    {
        super();
        this.fragment = param;
    }

    @Override
    public void onSuccess(String api_name, Object... data) {
        // Fragment resources and the child fragment manager need an attached fragment, so late
        // responses are dropped.
        if (!fragment.isAdded()) {
            return;
        }

        if (ApiPaths.orderInfoForChat.equals(api_name)) {
            JSONObject orderInfo = (JSONObject) data[0];
            // A null data[0] is treated like a network error.
            if (orderInfo != null) {
                JSONObject houseInfo = orderInfo.optJSONObject("houseInfo");
                fragment.order.fromJSONObject(orderInfo.optJSONObject("infoResult"));
                fragment.house.apiFromJSON(houseInfo, houseInfo.optJSONArray("pictureList"), houseInfo.optJSONObject("userInfo"), houseInfo.optJSONArray("likeHouseList"), fragment.precisionMode);
                // optInt gives 0 when isConsult is missing or not numeric.
                fragment.renderOrder(orderInfo.optInt("isConsult"), fragment.order);
            } else {
                fragment.showErrorDialog(fragment.getString(R.string.network_err), false);
            }
            DialogManager.hideFragment(fragment.loadDialog, fragment.getChildFragmentManager());
        } else if (ApiPaths.orderStatusForChat.equals(api_name)) {
            BeanOrderStatusChat orderStatus = (BeanOrderStatusChat) data[0];

            // TextUtils.isEmpty also covers null, so a missing houseTime shows no_local_time.
            if (TextUtils.isEmpty(orderStatus.houseTime)) {
                fragment.chatHost.onTextD(fragment.getString(R.string.no_local_time));
            } else {
                fragment.chatHost.onTextD(orderStatus.houseTime);
            }

            // Consult orders (isConsult 1) skip buildOrderStatus: text C becomes ask_question and
            // orderState becomes Consult.
            if (orderStatus.isConsult == 1) {
                fragment.chatHost.onTextC(fragment.getString(R.string.ask_question));
                fragment.orderState = OrderStatusHelper.OrderStatus.Consult;
            } else {
                // The role passed is 1 for the owner and 2 otherwise; the returned map's title
                // entry gives text C and its status entry gives orderState.
                HashMap<String, Object> orderStatusMap = OrderStatusHelper.buildOrderStatus(fragment.isOwner ? 1 : 2, orderStatus.status, orderStatus.payStatus, orderStatus.otherPayed, orderStatus.refundStatus, orderStatus.hasOwnerComment);
                fragment.chatHost.onTextC(orderStatusMap.get("title").toString());
                fragment.orderState = (OrderStatusHelper.OrderStatus) orderStatusMap.get("status");
            }
            // The preview is requested only after orderState is set, on either branch.
            fragment.requestOrderPreview();
        } else if (ApiPaths.auditOrder.equals(api_name)) {
            // data[1] holds the audit status as an Integer, unboxed by the cast.
            int status = (int) data[1];

            // Status 1 hides the operate view, shows wait_pay and sets the local order status to 1
            // before the reload.
            if (status == 1) {
                fragment.operateView.setVisibility(View.GONE);

                fragment.chatHost.onTextC(fragment.getString(R.string.wait_pay));
                fragment.order.status = 1;
            }
            fragment.loadOrderStatus();
            DialogManager.hideFragment(fragment.loadDialog, fragment.getChildFragmentManager());
        }
    }

    @Override
    public void onApiError(String api_name, int errorCode, String message, Object obj) {
        if (!fragment.isAdded()) {
            return;
        }

        if (ApiPaths.orderInfoForChat.equals(api_name)) {
            // Server messages are shown with true as the second argument, unlike network errors,
            // and needsRefresh is cleared.
            fragment.showErrorDialog(message, true);
            fragment.needsRefresh = false;
        } else if (ApiPaths.auditOrder.equals(api_name)) {
            Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
        } else if (ApiPaths.orderStatusForChat.equals(api_name)) {
            fragment.chatHost.onTextD(fragment.getString(R.string.no_local_time));
            fragment.showErrorDialog(message, true);
        }
        DialogManager.hideFragment(fragment.loadDialog, fragment.getChildFragmentManager());
    }

    @Override
    public void onNetworkError(String api_name, Object obj) {
        if (!fragment.isAdded()) {
            return;
        }

        if (ApiPaths.orderInfoForChat.equals(api_name)) {
            fragment.showErrorDialog(fragment.getString(R.string.network_err), false);
        } else if (ApiPaths.orderStatusForChat.equals(api_name)) {
            fragment.chatHost.onTextD(fragment.getString(R.string.no_local_time));
            fragment.showErrorDialog(fragment.getString(R.string.network_err), false);
        } else {
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.network_err), Toast.LENGTH_SHORT).show();
        }
        DialogManager.hideFragment(fragment.loadDialog, fragment.getChildFragmentManager());
    }

    @Override
    public void onErrorCode(String api_name, int errorCode, Object obj) {
        if (!fragment.isAdded()) {
            return;
        }

        // The error code itself is not shown; the two reads get the network_err dialog and audits
        // get the opert_failed toast.
        if (ApiPaths.orderInfoForChat.equals(api_name)) {
            fragment.showErrorDialog(fragment.getString(R.string.network_err), false);
        } else if (ApiPaths.auditOrder.equals(api_name)) {
            Toast.makeText(fragment.getActivity(), R.string.opert_failed, Toast.LENGTH_SHORT).show();
        } else if (ApiPaths.orderStatusForChat.equals(api_name)) {
            fragment.chatHost.onTextD(fragment.getString(R.string.no_local_time));
            fragment.showErrorDialog(fragment.getString(R.string.network_err), false);
        }
        DialogManager.hideFragment(fragment.loadDialog, fragment.getChildFragmentManager());
    }
}
