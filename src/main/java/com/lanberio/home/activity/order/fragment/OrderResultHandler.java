/*
 * Applies load results on the handler's thread and ignores them once the fragment is detached. On
 * success it sets the adapter's load-more state, picks between full-page and overlay states using
 * destroyed, shows the orders and updates the owner tabs. On failure it shows the error in the
 * same two ways.
 */
package com.lanberio.home.activity.order.fragment;

import android.os.Handler;
import android.os.Message;

import com.lanberio.home.R;
import com.lanberio.home.api.OrderApi;
import com.lanberio.home.util.ToastUtil;

class OrderResultHandler extends Handler {
    final OrderOwnerFragment fragment;

    OrderResultHandler(OrderOwnerFragment context) {
        super();
        this.fragment = context;
    }

    @Override
    public void handleMessage(Message msg) {

        super.handleMessage(msg);

        if (fragment.isAdded()) {
            switch (msg.what) {
                case 0:

                    OrderApi api = (OrderApi) msg.obj;

                    if (api.orderList.size() > 0) {


                        // A page of exactly 10 matches the requested pageSize, so more may follow;
                        // a page of 7 rows means the last page was reached.
                        if (api.orderList.size() == 10) {

                            fragment.adapter.setLoadingMore(true);
                        } else {

                            fragment.adapter.setLoadingMore(false);
                        }


                        // The first non-empty result since a refresh replaces the full loading
                        // view with content and sets destroyed, so later loads use the overlay.
                        if (!fragment.destroyed) {

                            fragment.destroyed = true;

                            fragment.showEmptyLoading();

                        } else {

                            fragment.hideLoadingOnUi();
                        }


                        fragment.showOrders(api.orderList);

                    } else {

                        fragment.adapter.setLoadingMore(false);

                        // An empty pull-down on the first load shows an empty-state message chosen
                        // by role; an empty pull-up only hides the overlay.
                        if (fragment.pullDownType.equals(fragment.loadMode)) {

                            if (!fragment.destroyed) {

                                if (fragment.role == 1) {

                                    String text = fragment.getString(R.string.empty_order_owner);

                                    fragment.showTitle(text);
                                    fragment.setErrorIcon(R.drawable.no_trip_icon, true);
                                } else {

                                    String text = fragment.getString(R.string.empty_order);
                                    fragment.showTitle(text);
                                    fragment.setErrorIcon(R.drawable.no_trip_icon, true);

                                }

                            } else {

                                fragment.hideLoadingOnUi();
                            }

                        } else {

                            fragment.hideLoadingOnUi();
                        }

                    }

                    fragment.loading = false;

                    // Only role 1 reports unread counts and tab status to the activity's listener.
                    if (fragment.role == 1) {

                        fragment.ownerListener.onRedPointsChanged(api.hasReadCounts);
                        fragment.ownerListener.onTabChanged(fragment.type, true);
                    }

                    fragment.refreshLayout.setRefreshing(false);

                    break;

                case 1:

                    // Before orders have been shown the error fills the page; after that it is
                    // shown as a toast over the existing list.
                    if (!fragment.destroyed) {

                        String error = (String) msg.obj;
                        fragment.showLoading(error);

                    } else {

                        ToastUtil.showToast(fragment.getActivity(), (String) msg.obj);
                        fragment.hideLoadingOnUi();
                    }

                    if (fragment.role == 1) {

                        fragment.ownerListener.onTabChanged(fragment.type, false);
                    }

                    fragment.refreshLayout.setRefreshing(false);

                    break;
            }

            // Both cases already stop the spinner; this check also stops it for any other message
            // code.
            if (fragment.refreshLayout.isRefreshing()) {

                fragment.refreshLayout.setRefreshing(false);
            }
        }
    }
}
