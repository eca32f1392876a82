/*
 * Handles the buttons on a chat's order card. Tenant cancel and landlord refuse open
 * ActivityDenyOrder for a result, with role 2 or 1. Other buttons open the house, price-change,
 * comment, reservation, payment, calendar or map screens, or they copy text, dial a number,
 * message customer service, or show the insurance terms in a child dialog. Taps are ignored while
 * the fragment is detached or when TimeUtil reports a fast repeat. Several launches set
 * needsRefresh on the fragment, since startActivity returns no result.
 */
package com.lanberio.home.activity.chat.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanberio.home.AppConfig;
import com.lanberio.home.HouseHolder;
import com.lanberio.home.R;
import com.lanberio.home.activity.browse.ActivityBrowseHouseWebMap_;
import com.lanberio.home.activity.browse.ActivityHouseDetails_;
import com.lanberio.home.activity.fragment.BrowserFragment;
import com.lanberio.home.activity.order.ActivityDenyOrder;
import com.lanberio.home.activity.order.ActivityOederOwnerChangPrice_;
import com.lanberio.home.activity.order.ActivityOrderCalendarSetNoSelected_;
import com.lanberio.home.activity.order.ActivityOrderComment_;
import com.lanberio.home.activity.order.ActivityOrderOpSubscribe_;
import com.lanberio.home.activity.order.ActivitySelectePayMode_;
import com.lanberio.home.activity.order.fragment.CopyResultFragment;
import com.lanberio.home.api.ApiBase;
import com.lanberio.home.chat.WebPageLauncher;
import com.lanberio.home.util.AnalyticsUtil;
import com.lanberio.home.util.ClipboardUtil;
import com.lanberio.home.util.NetworkUtil;
import com.lanberio.home.util.TimeUtil;
import com.lanberio.home.util.ToastUtil;

class IndentClickListener implements View.OnClickListener {

    final IndentFragment fragment;

    IndentClickListener(IndentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        if (fragment.isAdded()) {
            // isFastClick is checked per view; when it returns true, the tap ends here before any
            // screen is opened.
            if (TimeUtil.isFastClick(v)) {
                return;
            }
            switch (v.getId()) {
                // Cancel uses role 2 and request code 514, and refuse below uses role 1 and 513,
                // so the two outcomes come back under different request codes.
                case R.id.cancel: //租客撤销请求
                    if (fragment.order != null) {
                        intent = new Intent(fragment.getContext(), ActivityDenyOrder.class);
                        intent.putExtra("role", 2);
                        intent.putExtra("title", fragment.getString(R.string.debook_order));
                        intent.putExtra("mOrder", fragment.order);
                        fragment.startActivityForResult(intent, 514);
                    }
                    break;
                case R.id.houseImage: //浏览房源
                    if (fragment.order != null) {
                        // With CLEAR_TOP, if a house details activity is already in the task, the
                        // activities above it are closed rather than a second copy being stacked
                        // on top.
                        intent = new Intent(fragment.getActivity(), ActivityHouseDetails_.class);
                        intent.putExtra("id", fragment.order.houseId);
                        intent.putExtra("isOwnerBrowse", fragment.isOwner);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        fragment.startActivity(intent);
                    }
                    break;
                case R.id.alter:
                    if (fragment.order != null) {
                        // The price screen gets the whole order and also its id, currency and
                        // totalPrice as separate extras. needsRefresh is set as soon as the screen
                        // starts.
                        intent = new Intent(fragment.getActivity(), ActivityOederOwnerChangPrice_.class);
                        intent.putExtra("mOrder", fragment.order);
                        intent.putExtra("orderId", fragment.order._id);
                        intent.putExtra("currency", fragment.order.currency);
                        intent.putExtra("totalPrice", fragment.order.totalPrice);
                        fragment.startActivity(intent);
                        fragment.needsRefresh = true;
                    }
                    break;
                case R.id.comment:
                    if (fragment.order != null) {
                        intent = new Intent(fragment.getActivity(), ActivityOrderComment_.class);
                        intent.putExtra("userId", fragment.order.userId);
                        intent.putExtra("ownerId", fragment.order.ownerId);
                        intent.putExtra("houseId", fragment.order.houseId);
                        intent.putExtra("orderId", fragment.order._id);
                        // RoleOwner is 1 for the landlord and 2 for the tenant, the same mapping
                        // OrderCommentLauncher uses.
                        if (fragment.isOwner) {
                            intent.putExtra("RoleOwner", 1);
                        } else {
                            intent.putExtra("RoleOwner", 2);
                        }
                        intent.putExtra("houseInfo", fragment.house);
                        intent.putExtra("mOrder", fragment.order);
                        fragment.startActivity(intent);
                        fragment.needsRefresh = true;
                    }
                    break;
                case R.id.reserve:
                    // This branch checks house rather than order and hands the house over through
                    // the static HouseHolder.currentHouse, which is assigned before the activity
                    // starts.
                    if (fragment.house != null) {
                        HouseHolder.currentHouse = fragment.house;
                        intent = new Intent(fragment.getActivity(), ActivityOrderOpSubscribe_.class);
                        intent.putExtra("isNeedToChat", false);
                        fragment.startActivity(intent);
                        fragment.needsRefresh = true;
                    }
                    break;
                case R.id.payment:
                    if (fragment.order != null) {
                        intent = new Intent(fragment.getActivity(), ActivitySelectePayMode_.class);
                        intent.putExtra("mOrder", fragment.order);
                        intent.putExtra("isFinish", true);
                        fragment.startActivity(intent);
                        fragment.needsRefresh = true;
                    }
                    break;
                case R.id.consent: //房东同意接受订单
                    fragment.requestAdopt(1);
                    break;
                case R.id.refuse: //房东拒绝接受订单
                    if (fragment.order != null) {
                        intent = new Intent(fragment.getActivity(), ActivityDenyOrder.class);
                        intent.putExtra("role", 1);
                        intent.putExtra("title", fragment.getString(R.string.deny_order));
                        intent.putExtra("mOrder", fragment.order);
                        fragment.startActivityForResult(intent, 513);
                    }
                    break;
                case R.id.examine://房东身份查看房间状态
                    if (fragment.order != null) {
                        intent = new Intent(fragment.getActivity(), ActivityOrderCalendarSetNoSelected_.class);
                        // Although the guard checks order, the calendar extras are read from
                        // fragment.house.
                        intent.putExtra("houseId", fragment.house.id);
                        intent.putExtra("currency", fragment.house.currency);
                        fragment.startActivity(intent);
                    }
                    break;
                case R.id.location:
                    if (fragment.order != null) {
                        intent = new Intent(fragment.getActivity(), ActivityBrowseHouseWebMap_.class);
                        intent.putExtra("longitude", fragment.order.longitude);
                        intent.putExtra("latitude", fragment.order.latitude);
                        // The map page receives the order's coordinates and the web base URL as
                        // methodPrefix.
                        intent.putExtra("methodPrefix", AppConfig.WEB_BASE_URL);
                        fragment.startActivity(intent);
                    }
                    break;
                case R.id.connect_xiaoyi://客服咨询
                    AnalyticsUtil.trackEvent("kUmengAnalyticConsult");
                    // Logs an analytics event, then sends a customer-service message about
                    // fragment.house.id, with a ChatFragmentHandlerCallback built on this listener
                    // as the callback.
                    WebPageLauncher.sendCustomerServiceMessage(fragment.getActivity(), new ChatFragmentHandlerCallback(this), fragment.house.id, true);
                    break;
                case R.id.policy:
                    // chatHost can be null, in which case the policy tap does nothing.
                    if (fragment.chatHost != null) {
                        fragment.chatHost.onTextA(fragment.policyText);
                    }
                    break;
                case R.id.tel_layout:
                    try {
                        // The phone row's tag holds the number as a String. Any other tag type
                        // throws ClassCastException, which is shown as a toast asking the user to
                        // leave and try again.
                        NetworkUtil.dial(fragment.getActivity(), (String) v.getTag(), false);
                    } catch (ClassCastException e) {
                        ToastUtil.showText(fragment.getContext(), "电话号码异常，请退出后重试");
                    }
                    break;
                case R.id.wechat_layout:
                    String msg = v.getTag().toString();
                    CopyResultFragment copyResultFragment = new CopyResultFragment();
                    // commitAllowingStateLoss lets the copy confirmation be added even if the
                    // fragment's state has already been saved, where a plain commit would throw.
                    fragment.getChildFragmentManager().beginTransaction().add(R.id.frameLayout, copyResultFragment).commitAllowingStateLoss();
                    ClipboardUtil.copyText(fragment.getContext(), msg);
                    break;
                case R.id.insurance_help: // 保险条款说明
                    // One BrowserFragment is created lazily and reused; its arguments are replaced
                    // on each tap.
                    if (fragment.browserFragment == null) {
                        fragment.browserFragment = new BrowserFragment();
                    }
                    Bundle bundle = new Bundle();
                    // The terms URL is the web base URL plus the clause path, with an empty JSON
                    // param and system params built with no extra keys.
                    String url = AppConfig.WEB_BASE_URL + "insurance/p_insuranceClause?param={}&systemParam=" + ApiBase.buildSystemParams(new String[0]);
                    bundle.putString("url", url);
                    fragment.browserFragment.setArguments(bundle);
                    fragment.showChildDialog(fragment.browserFragment);
                    break;
            }
        }
    }
}
