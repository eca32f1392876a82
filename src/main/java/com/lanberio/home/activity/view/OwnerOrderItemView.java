/*
 * Shows one order in an order list and turns the order's displayed status into the actions that
 * are offered. The caller sets the user role and activity, and bind stores the order, fragment
 * type and update callback. updateButtons then fills every text and image view and chooses an
 * actionState code from the status and role. The click handlers read that shared actionState to
 * decide what a tap does: deny, change price, pay, comment, share, or call the server through
 * cancelOrder. cancelOrder's result returns on the UI thread to the OnOrderButtonClickListener.
 */
package com.lanberio.home.activity.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.activity.browse.ActivityHouseDetails_;
import com.lanberio.home.activity.order.ActivityDenyOrder;
import com.lanberio.home.activity.order.ActivityOederOwnerChangPrice_;
import com.lanberio.home.activity.order.ActivityOrderComment_;
import com.lanberio.home.activity.order.ActivityOrderOwnerDetail_;
import com.lanberio.home.activity.order.ActivitySelectePayMode_;
import com.lanberio.home.api.OrderApi;
import com.lanberio.home.bean.BeanHouseV2;
import com.lanberio.home.bean.BeanOrder;
import com.lanberio.home.bean.DictRoomType;
import com.lanberio.home.callback.order.OrderUpdateCallback;
import com.lanberio.home.common.DialogUtil;
import com.lanberio.home.chat.WebPageLauncher;
import com.lanberio.home.util.AnalyticsUtil;
import com.lanberio.home.util.NumberRounding;
import com.lanberio.home.util.TimeUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.lv_item_order_owner)
public class OwnerOrderItemView extends LinearLayout {

    @ViewById
    ImageView houseImage;

    @ViewById
    TextView orderTitle;

    @ViewById
    TextView roomInfo;

    @ViewById
    TextView dateRange;

    @ViewById
    TextView totalPriceText;

    @ViewById
    TextView statusText;

    @ViewById
    TextView primaryButton;

    @ViewById
    TextView secondaryButton;

    @ViewById
    TextView shareCouponView;
    @ViewById
    TextView extraButton;

    @ViewById
    LinearLayout buttonBar;

    /**
     * Action code set by updateButtons and read by the click handlers: -1 none, 1 comment, 2 to 5
     * the debook cases, 6 change price, 7 the agree/deny pair; it stays -1 until updateButtons
     * runs.
     */
    private int actionState = -1;

    private BeanOrder order = null;

    /**
     * Compared only against 1 and 2; role 1 browses the house with isOwnerBrowse true and gets the
     * agree/deny and price-change actions in updateButtons.
     */
    private int userRole;

    /**
     * Used only by formatDate, which updateButtons calls; SimpleDateFormat keeps internal state,
     * so this shared instance is not meant for concurrent use.
     */
    private SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Resolved in a field initializer, which runs after the LinearLayout constructor; formatDate
     * shows it when a date cannot be parsed.
     */
    private String normalDesc = getResources().getString(R.string.order_detail_normal_desc);

    private int fragmentType;
    private Activity activity;
    private Dialog loadingDialog;
    private OrderUpdateCallback orderHandler;

    public OwnerOrderItemView(Activity context) {
        super(context);
    }

    public void setUserRole(int role){
        userRole = role;
    }

    public void setActivityContext(Activity activity){
        this.activity = activity;
    }

    @Click
    void onHouseClicked(View view){
        if(!TimeUtil.isFastClick(view)){
            // Role 1 opens the house detail with isOwnerBrowse true and role 2 with false; any
            // other role, or a tap for which TimeUtil.isFastClick returns true, does nothing.
            if(userRole == 1){
                Intent intent = new Intent(activity,
                        ActivityHouseDetails_.class);
                intent.putExtra("id", order.houseId);
                intent.putExtra("isOwnerBrowse", true);
                activity.startActivity(intent);
            }else{
                if(userRole == 2){
                    Intent intent = new Intent(activity,
                            ActivityHouseDetails_.class);
                    intent.putExtra("id", order.houseId);
                    intent.putExtra("isOwnerBrowse", false);
                    activity.startActivity(intent);
                }
            }
        }
    }

    @Click
    void onOrderDetailClicked(){
        Intent intent = new Intent(activity, ActivityOrderOwnerDetail_.class);
        intent.putExtra("isForResult", true);
        intent.putExtra("userRole", userRole);
        intent.putExtra("orderId", order._id );
        intent.putExtra("FragmentType", fragmentType);
        // Request code 1 is also used for the price-change and payment screens.
        activity.startActivityForResult(intent, 1);
    }

    /**
     * Only stores references; nothing is shown until updateButtons runs, and orderHandler must be
     * non-null whenever cancelOrder can run.
     */
    public void bind(BeanOrder order, int fragmentType, OrderUpdateCallback orderHandler) {
        this.order = order;
        this.fragmentType = fragmentType;
        this.orderHandler = orderHandler;

    }

    /**
     * Returns null for a non-positive id or before setActivityContext; the status comparisons call
     * equals on this result, so the activity must be set before updateButtons.
     */
    private String getStringOrNull(int resId, Object... formatArgs){
        return resId > 0 && activity != null
                ? activity.getString(resId, formatArgs)
                : null;
    }

    public void updateButtons(int primayColor, int secondaryColor) {
        loadingDialog= DialogUtil.createLoadingDialog(activity, true, true);

        // The branches below compare this localized text with resource strings, so a status text
        // that matches none of them lands in the no-action branch.
        String statusString = order.getStatusStr();
        statusText.setText(statusString);
        String totalPrice = getResources().getString(R.string.total_price);
        // A modifiedPrice of 0 shows the original totalPrice as is; any other value goes through
        // NumberRounding.round. For example, modifiedPrice 0 and totalPrice 300 show the
        // total_price label, the exchange-rate symbol and 300.
        if(order.modifiedPrice == 0){
            totalPrice += order.beanExchangeRate.symbol + order.totalPrice;
        }else{
            int price = NumberRounding.round(order.modifiedPrice);
            totalPrice += order.beanExchangeRate.symbol +price;
        }
        totalPriceText.setText(totalPrice);

        String startDate =formatDate(order.startDate);
        String endDate = formatDate(order.endDate);
        // Joins the two formatted dates with a full-width dash; the stay_night text formatted with
        // useDays follows after a space.
        String date = startDate+"－"+endDate;
        String timeString = getResources().getString(R.string.stay_night, order.useDays);
        dateRange.setText(date +" "+timeString);

        String roomType = DictRoomType.getNameByType(order.roomType);
        // peopleNum is turned into a string before formatting, so order_detail_desc receives a
        // string argument.
        String peopleNum = getResources().getString(R.string.order_detail_desc, order.peopleNum+"");
        roomInfo.setText(roomType+"－"+peopleNum);

        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.displayImage(order.getHouseMainPictureUrl("large"), houseImage);

        orderTitle.setText(order.houseTitle);

        // The bar, coupon view and both buttons are reset before branching so a reused row does
        // not keep state from an earlier order; each branch then hides what it does not use.
        buttonBar.setVisibility(View.VISIBLE);
        shareCouponView.setVisibility(GONE);
        secondaryButton.setVisibility(View.VISIBLE);
        primaryButton.setVisibility(View.VISIBLE);

        // Role 1 handles three statuses; every other role goes to the else branch, which handles
        // five.
        if(userRole == 1){
            // The comfirm status shows deny and agree plus the extra button and sets state 7:
            // primary runs cancelOrder, while onActionClicked opens the pre-order deny screen.
            if(getStringOrNull(R.string.comfirm).equals(statusString)){
                secondaryButton.setTextColor(secondaryColor);
                primaryButton.setTextColor(primayColor);
                secondaryButton.setBackgroundResource(R.drawable.shape_round_solid_custom_gray_frame);
                primaryButton.setBackgroundResource(R.drawable.shape_round_solid_custom_red_frame);
                secondaryButton.setText(R.string.deny);
                primaryButton.setText(R.string.agree);
                extraButton.setVisibility(View.VISIBLE);

                actionState = 7;
            }else if(getStringOrNull(R.string.wait_pay).equals(statusString)){
                secondaryButton.setText(R.string.modify_total_fee);
                secondaryButton.setTextColor(secondaryColor);
                secondaryButton.setBackgroundResource(R.drawable.shape_round_solid_custom_gray_frame);
                primaryButton.setVisibility(View.GONE);
                extraButton.setVisibility(View.GONE);

                actionState = 6; // toShow: open change price
            }else if(getStringOrNull(R.string.wait_comment).equals(statusString)){
                // Awaiting comment shows only the gray primary button, which opens the comment
                // screen through onPrimaryClicked in state 1.
                secondaryButton.setVisibility(View.GONE);
                primaryButton.setTextColor(secondaryColor);
                primaryButton.setBackgroundResource(R.drawable.shape_round_solid_custom_gray_frame);
                primaryButton.setText(R.string.comment);
                extraButton.setVisibility(View.GONE);

                actionState = 1;
            } else{
                // Any other status hides the whole button bar; state -1 still lets onShareClicked
                // open the share page.
                buttonBar.setVisibility(View.GONE);
                extraButton.setVisibility(View.GONE);

                actionState = -1;
            }
        }else{
            // Same comment button as for role 1; the share coupon appears only when
            // displayShareCoupon is 1.
            if(getStringOrNull(R.string.wait_comment).equals(statusString)){
                secondaryButton.setVisibility(View.GONE);
                primaryButton.setTextColor(secondaryColor);
                primaryButton.setBackgroundResource(R.drawable.shape_round_solid_custom_gray_frame);
                primaryButton.setText(R.string.comment);
                if(order.displayShareCoupon == 1) {
                    shareCouponView.setVisibility(VISIBLE);
                }

                actionState = 1;
            } else if(getStringOrNull(R.string.living).equals(statusString)){
                // Living (state 2) and wait_live (state 3) both show only the debook button, which
                // onActionClicked sends to openDenyOrder, as it does for states 4 and 5.
                primaryButton.setVisibility(View.GONE);
                secondaryButton.setTextColor(secondaryColor);
                secondaryButton.setBackgroundResource(R.drawable.shape_round_solid_custom_gray_frame);
                secondaryButton.setText(R.string.debook_order);

                actionState = 2;
            }else if(getStringOrNull(R.string.wait_live).equals(statusString)){
                primaryButton.setVisibility(View.GONE);
                secondaryButton.setTextColor(secondaryColor);
                secondaryButton.setBackgroundResource(R.drawable.shape_round_solid_custom_gray_frame);
                secondaryButton.setText(R.string.debook_order);

                actionState = 3;
            }else if(getStringOrNull(R.string.wait_pay).equals(statusString)){
                // Awaiting payment shows pay in red on the primary button, leading to startPayMode
                // in state 4, with debook on the secondary button.
                primaryButton.setText(R.string.pay);
                primaryButton.setTextColor(primayColor);
                primaryButton.setBackgroundResource(R.drawable.shape_round_solid_custom_red_frame);
                secondaryButton.setTextColor(secondaryColor);
                secondaryButton.setBackgroundResource(R.drawable.shape_round_solid_custom_gray_frame);
                secondaryButton.setText(R.string.debook_order);

                actionState = 4;
            }else if(getStringOrNull(R.string.comfirm).equals(statusString)){
                // The comfirm status for this role shows only debook and uses state 5.
                primaryButton.setVisibility(View.GONE);
                secondaryButton.setTextColor(secondaryColor);
                secondaryButton.setBackgroundResource(R.drawable.shape_round_solid_custom_gray_frame);
                secondaryButton.setText(R.string.debook_order);

                actionState = 5;
            } else{
                // finished orders may offer a share coupon
                if (order.displayShareCoupon == 1
                        && getStringOrNull(R.string.finished).equals(statusString)
                ) {
                    shareCouponView.setVisibility(View.VISIBLE);
                }
                buttonBar.setVisibility(View.GONE);

                actionState = -1;
            }
        }
    }

    @Click
    void onActionClicked(View view){
        // Ignored when TimeUtil.isFastClick returns true; otherwise actionState picks the action,
        // and states -1 and 1 do nothing here.
        if(TimeUtil.isFastClick(view)) return;

        switch(actionState){
            case 5:
            case 4:
            case 3:
            case 2:
                openDenyOrder();
                break;
            case 6:
                // Builds the same Intent as openChangePrice: the price-change screen, started for
                // result with request code 1.
                Intent intent = new Intent(activity, ActivityOederOwnerChangPrice_.class);
                intent.putExtra("currency", order.currency);
                intent.putExtra("totalPrice", order.totalPrice);
                intent.putExtra("orderId", order._id);
                intent.putExtra("mOrder", order);
                activity.startActivityForResult(intent, 1);

                break;
            case 7:
                // State 7 opens the pre-order deny screen, the counterpart of the agree button.
                openPreOrderDeny();
        }
    }

    @Background
    void startPayMode(){
        // Opens the payment-mode screen for this order with isFinish false, for result with
        // request code 1; the annotation runs this call on a background thread.
        Intent intent = new Intent(activity, ActivitySelectePayMode_.class);
        intent.putExtra("isFinish", false);
        intent.putExtra("mOrder", order);
        intent.putExtra("userRole", userRole);
        intent.putExtra("FragmentType", fragmentType);
        activity.startActivityForResult(intent, 1);
    }

    @Click
    void onShareClicked(View view){
        if(TimeUtil.isFastClick(view)) return;

        // Share opens the web page when no actions apply (state -1) or in the comment state (1).
        switch(actionState){
            case 1:
            case -1:
                WebPageLauncher.startCommentShare(activity, order._id, 1, (Class) null);
                break;
        }
    }

    private void openDenyOrder(){
        Intent intent = new Intent(activity, ActivityDenyOrder.class);
        intent.putExtra("role", userRole);
        intent.putExtra("title", getStringOrNull(R.string.debook_order));
        intent.putExtra("mOrder", order);
        // When the listener is a support Fragment, the screen is started through it; otherwise the
        // activity starts it.
        if (buttonClickListener != null && buttonClickListener instanceof Fragment) {
            ((Fragment)buttonClickListener).startActivity(intent);
        } else {
            activity.startActivity(intent);
        }
    }

    @Click
    void openChangePrice(){
        // Same Intent and request code as state 6 in onActionClicked.
        Intent intent = new Intent(activity, ActivityOederOwnerChangPrice_.class);
        intent.putExtra("currency", order.currency);
        intent.putExtra("totalPrice", order.totalPrice);
        intent.putExtra("orderId", order._id);
        intent.putExtra("mOrder", order);
        activity.startActivityForResult(intent, 1);
    }

    @Click
    void onPrimaryClicked (View view) {
        if(TimeUtil.isFastClick(view)) return;

        // Primary taps act only in states 7, 4 and 1; other states are ignored.
        switch(actionState){
            case 7:
                // onCancelStarted fires on the UI thread before the background request;
                // onCancelResult later delivers onCancelSuccess or onCancelFailed.
                if (buttonClickListener != null) {
                    buttonClickListener.onCancelStarted();
                }

                cancelOrder();
                break;
            case 4:
                startPayMode();
                break;
            case 1:
                openComment();
                break;
        }
    }

    private void openComment() {
        //友盟点击事件
        AnalyticsUtil.trackEvent("kUmengAnalyticCouponComment");

        // The comment screen gets a minimal BeanHouseV2 built from the order, with houseTitle used
        // for both title and summary.
        BeanHouseV2 houseInfo =new BeanHouseV2();
        houseInfo.title=order.houseTitle;
        houseInfo.summary =order.houseTitle;
        houseInfo._id =order.houseId;
        Intent intent = new Intent(activity, ActivityOrderComment_.class);
        intent.putExtra("userId",order.userId);
        intent.putExtra("ownerId",order.ownerId);
        intent.putExtra("houseId", order.houseId);
        intent.putExtra("orderId", order._id);
        intent.putExtra("RoleOwner", userRole);
        intent.putExtra("houseInfo",houseInfo);
        intent.putExtra("mOrder", order);
        activity.startActivity(intent);
    }

    @Background
    void cancelOrder(){
        // Runs on a background thread, so orderHandler.onOrderUpdated is called from that thread,
        // before order.status is set to 1 locally.
        OrderApi orderApi =new OrderApi(1);
        // Sends the current user's sid and the order id; the boolean result decides whether the
        // update callback runs.
        boolean ret = orderApi.auditOrder(AppConfig.currentUser.sid, order._id, 1, null, 0);

        if(ret) {
            orderHandler.onOrderUpdated();
            order.status = 1;
        }

        // Reported whether or not the call succeeded; the error message is read in both cases, and
        // the UI-thread handler passes it on only on failure.
        onCancelResult(ret, orderApi.getErrorMessage());
    }

    private void openPreOrderDeny() {
        Intent intent = new Intent(activity, ActivityDenyOrder.class);
        intent.putExtra("role", userRole);
        intent.putExtra("title", getStringOrNull(R.string.deny_pre_order));
        intent.putExtra("mOrder", order);
        // With request code 0x201 the result goes to the fragment's onActivityResult when the
        // listener is a support Fragment, otherwise to the activity's.
        if (buttonClickListener != null && buttonClickListener instanceof Fragment) {
            ((Fragment)buttonClickListener).startActivityForResult(intent, 0x201);
        } else {
            activity.startActivityForResult(intent, 0x201);
        }
    }

    @UiThread
    void onCancelResult(boolean isSuccess, String msg) {
        if (buttonClickListener != null) {
            if (isSuccess) {
                buttonClickListener.onCancelSuccess();
            } else {
                buttonClickListener.onCancelFailed(msg);
            }
        }
    }

    /**
     * Turns a yyyy-MM-dd string into month and day with the 月 and 日 characters; Calendar.MONTH is
     * zero-based, so a month field of 03 parses to 2 and prints as 3. A string that fails to parse
     * shows normalDesc.
     */
    private String formatDate(String date) {
        String showDate;
        try {
            Date realDate=dateFormat.parse(date);
            Calendar calendar=Calendar.getInstance();
            calendar.setTime(realDate);
            showDate=(calendar.get(Calendar.MONTH)+1)+"月"+calendar.get(Calendar.DAY_OF_MONTH)+"日";

        } catch (ParseException e) {
            showDate=normalDesc;
        }
        return showDate;
    }

    /**
     * Receives the cancel flow's progress: onCancelStarted from onPrimaryClicked, then
     * onCancelSuccess or onCancelFailed from onCancelResult on the UI thread.
     */
    public interface OnOrderButtonClickListener {
        public void onCancelSuccess();
        public void onCancelStarted();
        public void onCancelFailed(String msg);
    }

    /**
     * Optional: every use is guarded by a null check, and a support Fragment implementation also
     * starts the deny screens.
     */
    private OnOrderButtonClickListener buttonClickListener = null;

    public void setOnButtonClickListener(OnOrderButtonClickListener l) {
        this.buttonClickListener = l;
    }

}
