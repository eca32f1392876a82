/*
 * Shows the booking order linked to a chat conversation and lets either party act on it. onAttach
 * reads the owner id, order id, peer user id and house id from the arguments and decides whether
 * the current user is the owner. onViewCreated binds the views and starts loadOrderStatus. The
 * response handler stores the result in order and orderState and calls renderOrder, which fills
 * the listing, dates, insurance, airport pickups, price breakdown, contact rows and buttons, with
 * different layouts for owner and guest. Clicks, retries and network responses are handled by
 * helper classes that receive this fragment and share its package-private state.
 */
package com.lanberio.home.activity.chat.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.activity.chat.ActivityChatSingle4H5;
import com.lanberio.home.activity.fragment.BrowserFragment;
import com.lanberio.home.api.ApiParams;
import com.lanberio.home.api.UploadApi;
import com.lanberio.home.bean.BeanAirPortPickService;
import com.lanberio.home.bean.BeanBase;
import com.lanberio.home.bean.BeanHouseV2;
import com.lanberio.home.bean.BeanOrder;
import com.lanberio.home.bean.BeanOrderStatusChat;
import com.lanberio.home.bean.DictRoomType;
import com.lanberio.home.fragment.LoadDialogFragment;
import com.lanberio.home.fragment.LoadErrorFragment;
import com.lanberio.home.network.ApiPaths;
import com.lanberio.home.network.BaseResp;
import com.lanberio.home.network.NetworkTask;
import com.lanberio.home.network.ResponseHandler;
import com.lanberio.home.util.AddressUtil;
import com.lanberio.home.util.CurrencyUtil;
import com.lanberio.home.util.DialogManager;
import com.lanberio.home.util.NumberRounding;
import com.lanberio.home.util.OrderStatusHelper;
import com.lanberio.home.util.PreferenceUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both the fragment and IndentClickListener handle clicks: onClick here handles only the chat
 * icon, and every other clickable view goes through clickListener.
 */
public class IndentFragment extends Fragment implements View.OnClickListener {

    /**
     * Taken from the host context in onAttach and used by renderPrices to inflate price rows, so
     * onAttach must run before any render.
     */
    private LayoutInflater inflater;
    private TextView indentIdView;
    private ImageView houseImageView;
    private TextView titleView;
    private TextView evaluateView;
    private TextView priceView;
    private TextView examineView;
    private TextView nameView;
    private TextView addressView;
    private View locationView;
    private TextView phoneNumberView;
    private TextView wechatNumberView;
    private TextView startDateView;
    private TextView endDateView;
    private TextView stayNightsView;

    private TextView populationView;
    private TextView wechatView;
    private LinearLayout priceListLayout;
    private TextView techFeeView;
    private TextView commissionFeeView;
    private TextView insuranceIdCardNumView;
    private TextView certTypeView;
    private TextView insuranceNameView;
    private LinearLayout insuranceLayout;

    /**
     * Contact rows; when contact is allowed their tag holds the raw phone number or chat id, set
     * in updatePhoneRow and updateWechatRow.
     */
    private View telLayout;
    private View wechatLayout;
    /**
     * 联系占位符
     */
    private String contactHint;
    private ImageView phoneIcon;

    private ImageView insuranceHelpIcon;

    View operateView;
    private View abolishView;
    private View reserveView;
    private View connectView;
    private View cancelView;
    private View paymentView;
    private View consentView;
    private View refuseView;
    private View commentView;

    private View alterView;
    /**
     * When something sets this to true, every later onResume reloads the order status; nothing in
     * this class resets it.
     */
    boolean needsRefresh = false;
    /**
     * These ids come from the arguments and are sent with every status and preview request.
     */
    private int houseId;
    private ImageView chatImage;

    String policyText;
    private View policyView;
    private View totalLayout;
    private TextView totalPriceView;
    private TextView formerPriceView;

    private LinearLayout airportPickupLayout;
    private TextView airportDetailsView;
    private TextView amountPriceView;
    private TextView orderTotalView;
    private TextView createTimeView;
    private TextView predictIncomeView;
    private View anticipateLayout;

    /**
     * 当前显示的订单订单
     */
    BeanOrder order = new BeanOrder();

    /**
     * 当前房源
     */
    BeanHouseV2 house = new BeanHouseV2();
    /**
     * True when ownerId equals the logged-in user's id. It selects the owner or guest layout in
     * renderOrder and renderPrices, and whether loadOrderStatus sends typeNum.
     */
    boolean isOwner;
    /**
     * Read by the switch statements in renderOrder, so it must be set before renderOrder runs with
     * a state other than 1.
     */
    OrderStatusHelper.OrderStatus orderState;
    /**
     * 精算模式
     */
    boolean precisionMode = PreferenceUtil.getBoolean("isPrecision", false);

    /**
     * Holds only the most recently started task; onDestroyView cancels this one.
     */
    private NetworkTask request;
    LoadDialogFragment loadDialog;
    LoadErrorFragment loadErrorDialog;
    ActivityChatSingle4H5.ChatTextListener chatHost;
    BrowserFragment browserFragment;
    /**
     * Set at the start of renderOrder from order.currency. renderPrices and the fee rows prefix
     * every amount with it, so it must be set before they run.
     */
    private String currencySymbol;

    /**
     * Peer user of the chat, sent to the server as userId_to.
     */
    private int userIdTo;
    private int ownerId;
    private String orderIdText;


    /**
     * 点击事件
     */
    private View.OnClickListener clickListener = new IndentClickListener(this);

    /**
     * Argument keys must match those read in loadArguments. The host activity must be
     * ActivityChatSingle4H5, because the cast that fetches chatListener would otherwise fail.
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        ownerId = getArguments().getInt("ownerId");
        orderIdText = getArguments().getString("orderId");
        userIdTo = getArguments().getInt("userId_to");
        houseId = getArguments().getInt("chatRelHouseId");
        inflater = LayoutInflater.from(activity);
        chatHost = ((ActivityChatSingle4H5) activity).chatListener;
        // Owner detection compares the argument's ownerId with the logged-in user's id; if they
        // differ, the user is treated as the guest.
        if (ownerId == AppConfig.currentUser._id) {
            isOwner = true;
        } else {
            isOwner = false;
        }
        // Cached once here. Contact rows show this text instead of a real number while contact is
        // locked.
        contactHint = getResources().getString(R.string.show_detail_contact_after_pay);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat_indent, container, false);
    }

    /**
     * Order matters: views must be bound before listeners are attached, and both must be done
     * before loadOrderStatus, whose response writes into those views.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        bindClickListeners();
        loadOrderStatus();
    }

    /**
     * Lets the host point an existing fragment at another order without recreating it. It re-reads
     * the same keys as onAttach and reloads at once. Views set up in bindViews, such as the
     * examine button, keep their earlier visibility.
     */
    public void loadArguments(Bundle arguments) {
        ownerId = arguments.getInt("ownerId");
        orderIdText = arguments.getString("orderId");
        userIdTo = arguments.getInt("userId_to");
        houseId = arguments.getInt("chatRelHouseId");
        if (ownerId == AppConfig.currentUser._id) {
            isOwner = true;
        } else {
            isOwner = false;
        }
        loadOrderStatus();
    }

    /**
     * Updates only ownerId and isOwner. Nothing is reloaded, so the change shows on the next
     * renderOrder or loadOrderStatus.
     */
    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
        if (ownerId == AppConfig.currentUser._id) {
            isOwner = true;
        } else {
            isOwner = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // loadOrderStatus also shows the load dialog, so the dialog appears before the request is
        // created either way.
        if (needsRefresh) {
            showLoadDialog();
            loadOrderStatus();
        }
    }

    /**
     * Adds the dialog as a child fragment inside R.id.frameLayout with an enter animation.
     * commitAllowingStateLoss lets it run even after the activity has saved its state, at the cost
     * of losing the change if the state is restored.
     */
    public void showChildDialog(DialogFragment fragment) {
        getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.browse_house_dialog_enter, 0).add(R.id.frameLayout, fragment).commitAllowingStateLoss();
    }

    /**
     * Cleans up after the views are gone: it cancels the latest network task and dismisses both
     * overlay dialogs, allowing state loss because the state may already be saved.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (request != null) {
            request.cancelRequest();
        }
        if (loadDialog != null) {
            loadDialog.dismissAllowingStateLoss();
        }
        if (loadErrorDialog != null) {
            loadErrorDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * The orderState parameter is an int, and the value 1 takes its own branch in both roles. Any
     * other value falls through to the switch on the this.orderState field, so callers must keep
     * the two in step.
     */
    void renderOrder(int orderState, BeanOrder order) {
        // getString and getResources throw IllegalStateException on a detached fragment, so a late
        // response after detaching is ignored rather than rendered.
        if (isAdded()) {
            titleView.setText(textOrPlaceholder(order.houseTitle));
            // Must run before renderPrices and the fee lines below, because they all read
            // currencySymbol.
            currencySymbol = CurrencyUtil.getCurrency(order.currency).symbol;
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(UploadApi.uploadFile(order.newUrl, "large"), houseImageView);
            String addressNullMessgage = getString(R.string.no_set);
            String address = AddressUtil.AddressFormatter.format(order.levelName3, order.levelName2, order.levelName1, addressNullMessgage);
            // Builds "roomTypeName-address-comments". For example, with commentNum 3 the localized
            // "3 comments" text is appended after a dash; with 0 or fewer comments that part and
            // its dash are left out.
            String evaluateS = DictRoomType.getNameByType(order.roomType) + "-" + address + (order.commentNum > 0 ? "-" + getString(R.string.x_comments, order.commentNum) : "");
            evaluateView.setText(textOrPlaceholder(evaluateS));
            priceView.setText(currencySymbol + order.singlePrice);
            startDateView.setText(getString(R.string.live_in_time) + textOrPlaceholder(order.startDate));
            endDateView.setText(getString(R.string.leave_time) + textOrPlaceholder(order.endDate));
            populationView.setText(getString(R.string.liv_guys) + order.peopleNum);
            stayNightsView.setText(getString(R.string.stay_night, order.useDays));
            createTimeView.setText(getResources().getString(R.string.order_detail_create_time) + order.createdAt);

            // Fills policyText from the order's refund fields; nothing in this method displays it.
            resolvePolicy(order);

            // order.insurance is expected to be a JSON object string. A null or non-JSON value
            // makes the constructor throw, and the catch hides the insurance block.
            try {
                JSONObject obj = new JSONObject(order.insurance);
                if (obj.has("name") && obj.has("certNum")) {
                    String certNum = obj.optString("certNum", "");
                    // A missing certType counts as 1 and shows the ID card label. Any other number
                    // shows the passport label.
                    int certType = obj.optInt("certType", 1);
                    if (certType == 1) {
                        certTypeView.setText(R.string.id_card_num);
                    } else {
                        certTypeView.setText(R.string.passport_num);
                    }
                    insuranceIdCardNumView.setText(certNum);
                    insuranceNameView.setText(obj.optString("name", ""));
                    insuranceLayout.setVisibility(View.VISIBLE);
                } else {
                    insuranceLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                insuranceLayout.setVisibility(View.GONE);
            }

            // Each pickup entry is followed by a blank line, and trim drops the final one. For two
            // entries "A" and "B" the text becomes "A\n\nB".
            if (order.airportTransferList != null && order.airportTransferList.size() > 0) {
                StringBuilder details = new StringBuilder();
                for (BeanAirPortPickService service : order.airportTransferList) {
                    details.append(service.getDisplayContent() + "\n\n");
                }
                airportDetailsView.setText(details.toString().trim());
                airportPickupLayout.setVisibility(View.VISIBLE);
            } else {
                airportPickupLayout.setVisibility(View.GONE);
            }

            // renderPrices only appends rows, so the list is cleared here on every render to avoid
            // duplicate rows after a reload.
            priceListLayout.removeAllViews();
            // Owner layout: the street is always shown and the name line shows the tenant. Income
            // and fee lines appear only in the check and payment states.
            if (isOwner) {
                connectView.setVisibility(View.GONE);
                reserveView.setVisibility(View.GONE);
                addressView.setText(formatAddress(order) + " " + OrderStatusHelper.nullToEmpty(order.street));
                nameView.setText(getString(R.string.tenant) + textOrPlaceholder(order.userNickName));
                // In state 1 no order number exists yet, so a "created after" placeholder is
                // shown, totals are hidden and contact details are locked.
                if (orderState == 1) {
                    totalLayout.setVisibility(View.GONE);
                    anticipateLayout.setVisibility(View.GONE);
                    indentIdView.setText(getString(R.string.order_num_x, getString(R.string.created_after_make)));
                    updatePhoneRow(false, order.userPhone);
                    updateWechatRow(false, order.userWechatId, getResources().getString(R.string.order_detail_user_wechat));
                } else {
                    switch (this.orderState) {
                        // Awaiting the owner's check: the full figures and price list are shown,
                        // and the tenant's phone and chat id are unlocked.
                        case WaitForCheck: {
                            indentIdView.setText(getString(R.string.order_num_x, order.orderNo));
                            totalLayout.setVisibility(View.VISIBLE);
                            anticipateLayout.setVisibility(View.VISIBLE);
                            predictIncomeView.setText(currencySymbol + order.allIncome);
                            techFeeView.setText("-" + currencySymbol + order.allTechFee);
                            commissionFeeView.setText("-" + currencySymbol + order.commissionFee);

                            renderPrices();
                            updatePhoneRow(true, order.userPhone);
                            updateWechatRow(true, order.userWechatId, getResources().getString(R.string.order_detail_user_wechat));
                            break;
                        }
                        // Awaiting payment: the owner sees the same figures as in the check state,
                        // but the tenant's contact details stay locked.
                        case WaitForPayment: {
                            totalLayout.setVisibility(View.VISIBLE);
                            anticipateLayout.setVisibility(View.VISIBLE);
                            indentIdView.setText(getString(R.string.order_num_x, order.orderNo));
                            predictIncomeView.setText(currencySymbol + order.allIncome);
                            techFeeView.setText("-" + currencySymbol + order.allTechFee);
                            commissionFeeView.setText("-" + currencySymbol + order.commissionFee);

                            renderPrices();
                            updatePhoneRow(false, order.userPhone);
                            updateWechatRow(false, order.userWechatId, getResources().getString(R.string.order_detail_user_wechat));
                            break;
                        }
                        // Any other state hides totals and income and shows the placeholder order
                        // number with contact locked.
                        default: {
                            totalLayout.setVisibility(View.GONE);
                            anticipateLayout.setVisibility(View.GONE);
                            indentIdView.setText(getString(R.string.order_num_x, getString(R.string.created_after_make)));
                            updatePhoneRow(false, order.userPhone);
                            updateWechatRow(false, order.userWechatId, getResources().getString(R.string.order_detail_user_wechat));
                            break;
                        }
                    }
                }
                // The owner's action buttons are chosen from order.status and payStatus, not from
                // orderState.
                updateTenantButtons(order);
                // Sends the counterpart's nickname to the chat host. The owner sees the tenant's
                // name and the guest sees the owner's.
                chatHost.onTextB(order.userNickName);
            } else {
                // Guest layout: income figures are always hidden and the connect button is shown.
                // The street and map link appear only once the owner is awaiting check.
                anticipateLayout.setVisibility(View.GONE);
                connectView.setVisibility(View.VISIBLE);
                nameView.setText(getString(R.string.house_owner) + textOrPlaceholder(order.ownerNickName));
                // In state 1 the booking is not made yet: the reserve button is shown, and the
                // address ends with the "shown after payment" text instead of the street.
                if (orderState == 1) {
                    totalLayout.setVisibility(View.GONE);
                    locationView.setVisibility(View.GONE);
                    reserveView.setVisibility(View.VISIBLE);
                    indentIdView.setText(getString(R.string.order_num_x, getString(R.string.created_after_make)));
                    addressView.setText(formatAddress(order) + " " + getString(R.string.show_detail_address_after_pay));
                    updatePhoneRow(false, order.ownerPhone);
                    updateWechatRow(false, order.ownerWechatId, getResources().getString(R.string.order_detail_owner_wechat));
                } else {
                    // updateOwnerButtons runs only in this branch, so in state 1 the guest's
                    // cancel, payment, abolish and comment buttons keep their earlier visibility.
                    reserveView.setVisibility(View.GONE);
                    switch (this.orderState) {
                        // Here the guest gets the street, the map link and the owner's contact
                        // details.
                        case WaitForCheck: {
                            totalLayout.setVisibility(View.VISIBLE);
                            locationView.setVisibility(View.VISIBLE);
                            indentIdView.setText(getString(R.string.order_num_x, order.orderNo));
                            addressView.setText(formatAddress(order) + " " + OrderStatusHelper.nullToEmpty(order.street));
                            renderPrices();
                            updatePhoneRow(true, order.ownerPhone);
                            updateWechatRow(true, order.ownerWechatId, getResources().getString(R.string.order_detail_owner_wechat));
                            break;
                        }
                        // While payment is pending, the price list is shown but the street, the
                        // map link and the owner's contact stay hidden.
                        case WaitForPayment: {
                            locationView.setVisibility(View.GONE);
                            totalLayout.setVisibility(View.VISIBLE);
                            indentIdView.setText(getString(R.string.order_num_x, order.orderNo));
                            addressView.setText(formatAddress(order) + " " + getString(R.string.show_detail_address_after_pay));
                            renderPrices();
                            updatePhoneRow(false, order.ownerPhone);
                            updateWechatRow(false, order.ownerWechatId, getResources().getString(R.string.order_detail_owner_wechat));
                            break;
                        }
                        default: {
                            totalLayout.setVisibility(View.GONE);
                            locationView.setVisibility(View.GONE);
                            indentIdView.setText(getString(R.string.order_num_x, getString(R.string.created_after_make)));
                            addressView.setText(formatAddress(order) + " " + getString(R.string.show_detail_address_after_pay));
                            updatePhoneRow(false, order.ownerPhone);
                            updateWechatRow(false, order.ownerWechatId, getResources().getString(R.string.order_detail_owner_wechat));
                            break;
                        }
                    }
                    updateOwnerButtons(order);
                }
                chatHost.onTextB(order.ownerNickName);
            }
        }
    }

    /**
     * 渲染价格单
     */
    private void renderPrices() {
        // A modified price that rounds to 0 counts as no modification. For example,
        // round(modifiedPrice)=450 with totalPrice 500 shows 500 struck through and 450 as the
        // total; with 0, only 500 is shown.
        int modPrice = NumberRounding.round(order.modifiedPrice);
        if (modPrice != 0) {
            amountPriceView.setVisibility(View.VISIBLE);
            formerPriceView.setVisibility(View.VISIBLE);
            formerPriceView.setText(currencySymbol + (order.totalPrice));
            // setFlags replaces the paint's flags with the strike-through flag alone.
            formerPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            totalPriceView.setText(currencySymbol + String.valueOf(modPrice));
            // orderTotalView appears only in the owner's income block, so it is updated only for
            // the owner.
            if (isOwner) {
                orderTotalView.setText(currencySymbol + String.valueOf(modPrice));
            }
        } else {
            amountPriceView.setVisibility(View.GONE);
            formerPriceView.setVisibility(View.GONE);
            totalPriceView.setText(currencySymbol + (order.totalPrice));
            if (isOwner) {
                orderTotalView.setText(currencySymbol + (order.totalPrice));
            }
        }

        // Rows are appended in a fixed order: parsed price entries, the airport pickup row if any,
        // discount, cleaning fee, extra guest fee, and for guests the coupon. A null map skips the
        // first group only.
        Map<String, String> priceMap = CurrencyUtil.parsePriceList(order.priceList);
        if (priceMap != null) {
            for (Map.Entry<String, String> temp : priceMap.entrySet()) {
                // Each row is a separate inflation of the caption and amount layout, with no
                // parent, added to priceListLayout.
                View view = inflater.inflate(R.layout.fragment_chat_indent_linear, null);
                TextView caption = (TextView) view.findViewById(R.id.caption);
                caption.setText(temp.getKey());

                TextView grand = (TextView) view.findViewById(R.id.grand);
                grand.setText(temp.getValue());
                priceListLayout.addView(view);
            }
        }

        if (order.airportTransferList != null && order.airportTransferList.size() > 0) {
            View view = inflater.inflate(R.layout.fragment_chat_indent_linear, null);
            TextView caption = (TextView) view.findViewById(R.id.caption);
            caption.setText(R.string.airport_pick_up);

            TextView grand = (TextView) view.findViewById(R.id.grand);
            grand.setText(currencySymbol + order.airportTransferPrice);
            priceListLayout.addView(view);
        }

        // The discount row is always added, even when savePrice is zero, and is shown with a minus
        // sign.
        View discount = inflater.inflate(R.layout.fragment_chat_indent_linear, null);
        TextView caption = (TextView) discount.findViewById(R.id.caption);
        caption.setText(R.string.discount);

        TextView grand = (TextView) discount.findViewById(R.id.grand);
        grand.setText("-" + currencySymbol + order.savePrice);
        priceListLayout.addView(discount);

        View cleanFee = inflater.inflate(R.layout.fragment_chat_indent_linear, null);
        TextView cleanFeeC = (TextView) cleanFee.findViewById(R.id.caption);
        cleanFeeC.setText(R.string.clean_fee);

        TextView cleanFeeT = (TextView) cleanFee.findViewById(R.id.grand);
        cleanFeeT.setText(currencySymbol + NumberRounding.round(order.cleanFee));
        priceListLayout.addView(cleanFee);

        View extraFee = inflater.inflate(R.layout.fragment_chat_indent_linear, null);
        TextView extraFeeC = (TextView) extraFee.findViewById(R.id.caption);
        extraFeeC.setText(R.string.extra_fee);

        TextView extraFeeT = (TextView) extraFee.findViewById(R.id.grand);
        extraFeeT.setText(currencySymbol + NumberRounding.round(order.extraGuestFee));
        priceListLayout.addView(extraFee);

        // The coupon deduction applies only to the guest's view, shown as a negative amount.
        if (!isOwner) {
            View coupon = inflater.inflate(R.layout.fragment_chat_indent_linear, null);
            TextView couponC = (TextView) coupon.findViewById(R.id.caption);
            couponC.setText(R.string.redPacket);

            TextView couponT = (TextView) coupon.findViewById(R.id.grand);
            couponT.setText("-" + currencySymbol + order.couponAmount);
            priceListLayout.addView(coupon);
        }
    }

    /**
     * Called only from the owner branch of renderOrder. abolishView is always hidden first. Order
     * status 2 with payStatus 3 shows the whole operate block; status 9 with no owner comment
     * shows only the comment button; status 1 with payStatus 1 shows the operate block with only
     * the alter button.
     */
    protected void updateTenantButtons(BeanOrder order) {
        abolishView.setVisibility(View.GONE);
        if (order.status == 2 && order.payStatus == 3) {
            operateView.setVisibility(View.VISIBLE);
            consentView.setVisibility(View.VISIBLE);
            refuseView.setVisibility(View.VISIBLE);
            alterView.setVisibility(View.VISIBLE);
            commentView.setVisibility(View.GONE);
        } else if (order.status == 9 && order.hasOwnerComment == 0) {
            commentView.setVisibility(View.VISIBLE);
            operateView.setVisibility(View.GONE);
        } else if (order.status == 1 && order.payStatus == 1) {
            operateView.setVisibility(View.VISIBLE);
            consentView.setVisibility(View.GONE);
            refuseView.setVisibility(View.GONE);
            alterView.setVisibility(View.VISIBLE);
            commentView.setVisibility(View.GONE);
        } else {
            commentView.setVisibility(View.GONE);
            operateView.setVisibility(View.GONE);
        }
    }

    /**
     * Called only from the guest branch of renderOrder, and the operate block is always hidden
     * first. cancelView and paymentView are set only in the first three branches; the other
     * branches leave them as they were.
     */
    private void updateOwnerButtons(BeanOrder order) {
        operateView.setVisibility(View.GONE);
        // Status 2 with payStatus 3, and status 6 or 10, show cancel and abolish without payment.
        // Status 1 with payStatus 1 also shows payment.
        if (order.status == 2 && order.payStatus == 3) {
            cancelView.setVisibility(View.VISIBLE);
            paymentView.setVisibility(View.GONE);
            abolishView.setVisibility(View.VISIBLE);
            commentView.setVisibility(View.GONE);
        } else if (order.status == 1 && order.payStatus == 1) {
            cancelView.setVisibility(View.VISIBLE);
            paymentView.setVisibility(View.VISIBLE);
            abolishView.setVisibility(View.VISIBLE);
            commentView.setVisibility(View.GONE);
        } else if (order.status == 6 || order.status == 10) {
            cancelView.setVisibility(View.VISIBLE);
            paymentView.setVisibility(View.GONE);
            abolishView.setVisibility(View.VISIBLE);
            commentView.setVisibility(View.GONE);
        } else if (order.status == 9 && order.payStatus == 5) {
            abolishView.setVisibility(View.GONE);
            commentView.setVisibility(View.VISIBLE);
        } else if (order.status == 9 && order.payStatus == 6) {
            abolishView.setVisibility(View.GONE);
            commentView.setVisibility(View.GONE);
        } else if (order.status == 2 && order.payStatus == 4) {
            abolishView.setVisibility(View.GONE);
            commentView.setVisibility(View.GONE);
        } else if (order.status == 1 && order.payStatus == 2) {
            abolishView.setVisibility(View.GONE);
            commentView.setVisibility(View.GONE);
        } else {
            abolishView.setVisibility(View.GONE);
            commentView.setVisibility(View.GONE);
        }
    }

    /**
     * Request for order details.
     */
    final void requestOrderPreview() {
        // Builds the same keys as loadOrderStatus, except that typeNum here always comes from
        // CurrencyUtil.getCurrencyType().
        ApiParams params = new ApiParams();
        try {
            // If a put throws JSONException, the keys after it are skipped and the request is
            // still sent with those already set.
            params.put("isCurrency", "1");
            params.put("houseId", houseId);
            params.put("ownerId", ownerId);
            params.put("userId_to", userIdTo);
            params.put("yyoh", AppConfig.sessionYyoh);
            params.put("userId", AppConfig.currentUser._id);
            params.put("typeNum", CurrencyUtil.getCurrencyType());
            if (!TextUtils.isEmpty(orderIdText)) {
                params.put("orderId", orderIdText);
            }
        } catch (JSONException ignore) {

        }
        // No response class is passed, unlike loadOrderStatus, and the shared responseListener
        // receives the result.
        request = new NetworkTask(ApiPaths.orderInfoForChat, params, null, responseListener, null);
    }

    /**
     * Shows the load dialog before sending. The state is sent as isAdopt and is also passed as the
     * task's last argument, where the other requests pass null.
     */
    void requestAdopt(int state) {
        showLoadDialog();
        ApiParams params = new ApiParams();
        try {
            params.put("isAdopt", state);
            params.put("orderId", order._id);
            params.put("yyoh", AppConfig.sessionYyoh);
            params.put("userId", AppConfig.currentUser._id);
        } catch (JSONException ignore) {

        }
        request = (new NetworkTask(ApiPaths.auditOrder, params, null, responseListener, state));
    }

    /**
     * Callback with no arguments; the public callback field below is built from this fragment.
     */
    public interface ChatActionListener {
        void onAction();
    }

    public ChatActionListener callback = new IndentRetryListener(this);

    /**
     * Request for orders' status.
     */
    final void loadOrderStatus() {
        // Every status load starts by showing the load dialog; the response or error handling is
        // expected to replace or dismiss it.
        showLoadDialog();
        ApiParams params = new ApiParams();
        try {
            params.put("isCurrency", "1");
            params.put("houseId", houseId);
            params.put("ownerId", ownerId);
            params.put("userId_to", userIdTo);
            params.put("yyoh", AppConfig.sessionYyoh);
            params.put("userId", AppConfig.currentUser._id);
            if (!TextUtils.isEmpty(orderIdText)) {
                params.put("orderId", orderIdText);
            }
            // Only the owner sends typeNum, taken from their own currency setting; the guest's
            // request leaves it out.
            if (isOwner) {
                params.put("typeNum", AppConfig.currentUser.currency);
            }
        } catch (JSONException ignore) {

        }
        // The response is parsed as BeanOrderStatusChat and goes to the same responseListener that
        // handles preview and audit results.
        request = (new NetworkTask(ApiPaths.orderStatusForChat, params, BeanOrderStatusChat.class, responseListener, null));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored. Only the local order copy and the visible
        // buttons change; no request is sent, so a later loadOrderStatus replaces these values.
        if (resultCode == Activity.RESULT_OK) {
            // The new status depends on the current pair: status 2 with payStatus 3 becomes 4,
            // status 1 with payStatus 1 becomes 8, and status 6 or 10 becomes 7 with refundStatus
            // 1 and the refund text.
            if (requestCode == 514) {
                abolishView.setVisibility(View.GONE);
                if (order.status == 2 && order.payStatus == 3) {
                    order.status = 4;
                    chatHost.onTextC(getString(R.string.canceled));
                } else if (order.status == 1 && order.payStatus == 1) {
                    order.status = 8;
                    chatHost.onTextC(getString(R.string.canceled));
                } else if (order.status == 6 || order.status == 10) {
                    order.status = 7;
                    order.refundStatus = 1;
                    chatHost.onTextC(getString(R.string.canceled_refund));
                }
            } else if (requestCode == 513) {
                operateView.setVisibility(View.GONE);
                chatHost.onTextC(getString(R.string.refused));
                order.status = 5;
            }
        }
    }


    /**
     * One handler is shared by the status, preview and audit requests.
     */
    private ResponseHandler responseListener = new IndentRequestCallback(this);

    /**
     * With contact allowed, an empty number hides the row, and a real number shows the number, the
     * "on" icon and a tag. With contact locked, the row always shows the hint and the "off" icon,
     * and the tag is left as it was.
     */
    private void updatePhoneRow(boolean canContact, String actualPhone) {
        if (canContact) {
            if (TextUtils.isEmpty(actualPhone)) {
                telLayout.setVisibility(View.GONE);
            } else {
                String text = getResources().getString(R.string.order_detail_tel);
                telLayout.setVisibility(View.VISIBLE);
                phoneNumberView.setText(text + actualPhone);
                phoneIcon.setImageResource(R.drawable.travel_phone_on);
                telLayout.setTag(actualPhone);
            }
        } else {
            telLayout.setVisibility(View.VISIBLE);
            String text = getResources().getString(R.string.order_detail_tel);
            phoneNumberView.setText(text + contactHint);
            phoneIcon.setImageResource(R.drawable.travel_phone_off);
        }
        // A disabled row does not fire its click listener, so a locked row cannot dial.
        telLayout.setEnabled(canContact);
    }

    /**
     * Same rules as updatePhoneRow. The wechatView label is shown only when an id is shown, and
     * wechatLabel picks the owner or user caption.
     */
    private void updateWechatRow(boolean canContact, String actualId, String wechatLabel) {
        if (canContact) {
            if (TextUtils.isEmpty(actualId)) {
                wechatLayout.setVisibility(View.GONE);
            } else {
                String wechatText = wechatLabel;
                wechatLayout.setVisibility(View.VISIBLE);
                wechatNumberView.setText(wechatText + actualId);
                wechatView.setVisibility(View.VISIBLE);
                wechatLayout.setTag(actualId);
            }
        } else {
            String wechatText = wechatLabel;
            wechatLayout.setVisibility(View.VISIBLE);
            wechatNumberView.setText(wechatText + contactHint);
            wechatView.setVisibility(View.GONE);
        }
        wechatLayout.setEnabled(canContact);
    }

    /**
     * examineView visibility is fixed here from isOwner, which onAttach sets before the view is
     * created.
     */
    private void bindViews(View view) {
        indentIdView = (TextView) view.findViewById(R.id.indentId);
        houseImageView = (ImageView) view.findViewById(R.id.houseImage);
        titleView = (TextView) view.findViewById(R.id.title);
        evaluateView = (TextView) view.findViewById(R.id.evaluate);
        priceView = (TextView) view.findViewById(R.id.price);
        examineView = (TextView) view.findViewById(R.id.examine);
        nameView = (TextView) view.findViewById(R.id.name);
        phoneIcon = (ImageView) view.findViewById(R.id.phone);
        chatImage = (ImageView) view.findViewById(R.id.chat_chat);
        // The chat icon uses this fragment's own onClick, not the shared clickListener.
        chatImage.setOnClickListener(this);
        wechatView = (TextView) view.findViewById(R.id.wechat);
        addressView = (TextView) view.findViewById(R.id.address);
        locationView = (View) view.findViewById(R.id.location);
        startDateView = (TextView) view.findViewById(R.id.startDate);
        endDateView = (TextView) view.findViewById(R.id.endDate);
        stayNightsView = (TextView) view.findViewById(R.id.fate);
        populationView = (TextView) view.findViewById(R.id.population);
        totalPriceView = (TextView) view.findViewById(R.id.totalprice);
        amountPriceView = (TextView) view.findViewById(R.id.amountprice);
        formerPriceView = (TextView) view.findViewById(R.id.former);
        predictIncomeView = (TextView) view.findViewById(R.id.predict);
        orderTotalView = (TextView) view.findViewById(R.id.ordertotal);
        techFeeView = (TextView) view.findViewById(R.id.allTechFee);
        commissionFeeView = (TextView) view.findViewById(R.id.commissionFee);

        insuranceHelpIcon = (ImageView) view.findViewById(R.id.insurance_help);
        alterView = view.findViewById(R.id.alter);
        refuseView = view.findViewById(R.id.refuse);
        consentView = view.findViewById(R.id.consent);
        cancelView = view.findViewById(R.id.cancel);
        paymentView = view.findViewById(R.id.payment);
        commentView = view.findViewById(R.id.comment);
        totalLayout = view.findViewById(R.id.total);
        policyView = view.findViewById(R.id.policy);
        connectView = view.findViewById(R.id.connect_xiaoyi);
        anticipateLayout = view.findViewById(R.id.antipate);
        priceListLayout = (LinearLayout) view.findViewById(R.id.addLinear);
        reserveView = view.findViewById(R.id.reserve);
        operateView = view.findViewById(R.id.operate);
        abolishView = view.findViewById(R.id.abolish);
        if (isOwner) {
            examineView.setVisibility(View.VISIBLE);
        } else {
            examineView.setVisibility(View.GONE);
        }

        airportPickupLayout = (LinearLayout) view.findViewById(R.id.airport_pickup_layout);
        airportDetailsView = (TextView) view.findViewById(R.id.airport_details);
        insuranceIdCardNumView = (TextView) view.findViewById(R.id.tv_insurance_idcardnum);
        insuranceNameView = (TextView) view.findViewById(R.id.tv_insurance_name);
        certTypeView = (TextView) view.findViewById(R.id.cert_type);
        insuranceLayout = (LinearLayout) view.findViewById(R.id.ll_insurance);

        telLayout = view.findViewById(R.id.tel_layout);
        wechatLayout = view.findViewById(R.id.wechat_layout);
        phoneNumberView = (TextView) view.findViewById(R.id.phonenumber);
        wechatNumberView = (TextView) view.findViewById(R.id.wechatnumber);
        createTimeView = (TextView) view.findViewById(R.id.createTime);
    }

    private void bindClickListeners() {
        // Every other clickable view shares clickListener. Disabled contact rows still have it but
        // do not fire it.
        telLayout.setOnClickListener(clickListener);
        wechatLayout.setOnClickListener(clickListener);
        policyView.setOnClickListener(clickListener);
        examineView.setOnClickListener(clickListener);
        locationView.setOnClickListener(clickListener);
        houseImageView.setOnClickListener(clickListener);
        connectView.setOnClickListener(clickListener);
        alterView.setOnClickListener(clickListener);
        cancelView.setOnClickListener(clickListener);
        refuseView.setOnClickListener(clickListener);
        consentView.setOnClickListener(clickListener);
        reserveView.setOnClickListener(clickListener);
        paymentView.setOnClickListener(clickListener);
        commentView.setOnClickListener(clickListener);
        insuranceHelpIcon.setOnClickListener(clickListener);
    }

    /**
     * Returns the localized "nothing" text for null or empty input; any other value, including
     * whitespace, is returned unchanged.
     */
    private String textOrPlaceholder(String value)
    {
        if (TextUtils.isEmpty(value))
        {
            return getString(R.string.nothing);
        }
        return value;
    }

    /**
     * format an address
     */
    private String formatAddress(BeanOrder bean) {
        // Joins levelName2, levelName3 and levelName4 with single spaces, each passed through
        // nullToEmpty, so an empty level still leaves its separator.
        StringBuilder text = new StringBuilder();
        text.append(OrderStatusHelper.nullToEmpty(bean.levelName2)).append(" ")
                .append(OrderStatusHelper.nullToEmpty(bean.levelName3)).append(" ")
                .append(OrderStatusHelper.nullToEmpty(bean.levelName4));
        return text.toString();
    }

    /**
     * 解决退款政策的处理
     */
    private void resolvePolicy(BeanOrder order) {
        // A custom policy wins unless it is empty or the literal text "null". Otherwise
        // isCustomedPolicy 0 builds text from dayFullDrawback and dayFinePercent, 1 uses
        // customedPolicy, and any other value asks the guest to contact the owner.
        if (!TextUtils.isEmpty(order.newCustomedPolicy) && !"null".equals(order.newCustomedPolicy)) {
            policyText = order.newCustomedPolicy;
        } else if (order.isCustomedPolicy == 0) {
            policyText = CurrencyUtil.buildPolicyText(order.dayFullDrawback, order.dayFinePercent);
        } else if (order.isCustomedPolicy == 1) {
            policyText = order.customedPolicy;
        } else {
            policyText = getResources().getString(R.string.ask_house_owner);
        }
    }

    /**
     * Passes the existing dialog to DialogManager and stores the one it returns, so repeated
     * errors reuse the same field. The retry flag decides whether errorListener is offered.
     */
    void showErrorDialog(String message, boolean retry) {
        loadErrorDialog = DialogManager.showErrorFragment(loadErrorDialog, getChildFragmentManager(), R.id.frameLayout, message, retry, errorListener);
    }

    /**
     * Like the error dialog, the load dialog is placed into R.id.frameLayout and tracked in
     * loadDialog so onDestroyView can dismiss it.
     */
    final void showLoadDialog() {
        loadDialog = DialogManager.showDialogFragment(loadDialog, getChildFragmentManager(), R.id.frameLayout);
    }

    private LoadErrorFragment.ErrorRetryListener errorListener = new LoadErrorFragment.ErrorRetryListener() {
        @Override
        public void onRetry() {
            // Retry repeats only the status load, not the preview or audit request that may have
            // failed.
            loadOrderStatus();
        }

        public void onLoadMallOrderDetails() {

        }
    };

    @Override
    public void onClick(View v) {
        // Only the chat icon is handled here; it asks the host activity to switch to its chat tab.
        switch (v.getId()) {
            case R.id.chat_chat: {
                ((ActivityChatSingle4H5) getActivity()).showChatTab();
                break;
            }
        }
    }
}
