/*
 * Extends ActivityOrderOwnerDetail to supply the plumbing its annotated members rely on: it reads
 * intent extras into fields, binds dozens of view fields and click handlers once a layout is set,
 * and moves selected methods onto a background executor or back onto the main thread. In onCreate
 * the extras are read before the superclass code runs, and the layout is set afterwards. Each
 * setContentView then notifies viewChangedNotifier_, which calls onViewChanged to look up views
 * and finally initViews. loadOrder, confirmOrder and openPayModeSelect run their superclass bodies
 * off the main thread, while onOrderLoaded and onConfirmResult post theirs to mainHandler_, so
 * results reach the views on the UI thread.
 */
package com.lanberio.home.activity.order;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.activity.view.ProcessizeView;
import com.lanberio.home.api.OrderApi;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityOrderOwnerDetail_
    extends ActivityOrderOwnerDetail
    implements HasViews, OnViewChangedListener {

    /**
     * Same strings that bindOrderData reads as literals; an extra put under any other spelling is
     * ignored and the matching field keeps its default.
     */
    public final static String IS_FOR_RESULT_EXTRA = "isForResult";

    public final static String START_LIST_EXTRA = "startList";

    public final static String FRAGMENT_TYPE_EXTRA = "FragmentType";

    public final static String USER_ROLE_EXTRA = "userRole";

    public final static String ORDER_ID_EXTRA = "orderId";

    public final static String TAB_EXTRA = "tab";

    public final static String SHOWTAB_EXTRA = "showtab";

    /**
     * Holds the listeners registered while it is the current notifier during onCreate, which is
     * this activity itself, and calls them after each setContentView.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Bound to the main looper, so runnables posted from any thread run on the UI thread; it
     * delivers load and confirm results.
     */
    private Handler mainHandler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes viewChangedNotifier_ the current notifier, so the registration in
        // initViewListeners attaches to this activity's notifier rather than to whichever one was
        // current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Runs before super.onCreate, so orderId, role and the other extras are already in their
        // fields when the superclass code runs.
        initViewListeners(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the previous notifier back so that later registrations elsewhere do not attach to
        // this activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last triggers onViewChanged, which binds the views and calls
        // initViews; every view field is still null before this point.
        setContentView(R.layout.activity_order_owner_detail);
    }

    private void initViewListeners(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        bindOrderData();
    }

    /**
     * Each overload notifies only after the superclass has installed the content, so onViewChanged
     * finds views in the new hierarchy; setting content again rebinds every field and listener.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Below SDK level 5 the platform does not route the back key to onBackPressed, so the first,
     * non-repeated press is forwarded here; the event still goes on to the superclass afterwards.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((SdkVersionHelper.getSdkInt() < 5)) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)&&event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super .onKeyDown(keyCode, event);
    }

    /**
     * Looks up each view by id; an id missing from the layout leaves its field null. Click
     * handlers are attached only to views that were found, so a layout without one of these ids
     * simply has no handler for it. Each handler forwards to a method of the superclass.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        createdAtText = ((TextView) hasViews.findViewById(R.id.tv_order_time));
        commentButton = ((Button) hasViews.findViewById(R.id.bt_comment_order));
        statusLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_other_status));
        roomInfoText = ((TextView) hasViews.findViewById(R.id.tv_house_desc));
        progressView = ((ProcessizeView) hasViews.findViewById(R.id.pv));
        refundText = ((TextView) hasViews.findViewById(R.id.tv_refund_amount));
        peopleNumText = ((TextView) hasViews.findViewById(R.id.tv_customer_number));
        discountLabel = ((TextView) hasViews.findViewById(R.id.order_chang_amount_price));
        nicknameText = ((TextView) hasViews.findViewById(R.id.tv_nickname));
        originalPriceText = ((TextView) hasViews.findViewById(R.id.tv_order_former));
        commissionFeeText = ((TextView) hasViews.findViewById(R.id.tv_service_commission));
        houseImage = ((ImageView) hasViews.findViewById(R.id.iv_house_image));
        primaryButton = ((Button) hasViews.findViewById(R.id.bt_accept_order));
        totalPriceText = ((TextView) hasViews.findViewById(R.id.tv_order_amount));
        couponAmountText = ((TextView) hasViews.findViewById(R.id.tv_red_packet));
        airportLayout = ((LinearLayout) hasViews.findViewById(R.id.airport_pickup_layout));
        payPriceText = ((TextView) hasViews.findViewById(R.id.tv_order_total));
        statusDesText = ((TextView) hasViews.findViewById(R.id.tv_other_status_des));
        wechatLabel = ((TextView) hasViews.findViewById(R.id.wechat_title));
        certNameText = ((TextView) hasViews.findViewById(R.id.tv_insurance_name));
        confirmButton = ((Button) hasViews.findViewById(R.id.btn_chang_all_price2));
        orderNoText = ((TextView) hasViews.findViewById(R.id.tv_order_no));
        insuranceLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_insurance));
        airportTransferText = ((TextView) hasViews.findViewById(R.id.airport_details));
        extraGuestFeeText = ((TextView) hasViews.findViewById(R.id.tv_extra_personnel_fees));
        secondaryButton = ((Button) hasViews.findViewById(R.id.bt_decline_order));
        tenantActionButton = ((Button) hasViews.findViewById(R.id.bt_cancel_order));
        savePriceText = ((TextView) hasViews.findViewById(R.id.tv_savePrice));
        incomeText = ((TextView) hasViews.findViewById(R.id.tv_income_amount));
        priceListLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_single_price));
        startDateText = ((TextView) hasViews.findViewById(R.id.tv_checkin_time));
        addressText = ((TextView) hasViews.findViewById(R.id.tv_house_address));
        couponLabel = ((TextView) hasViews.findViewById(R.id.tv_label_red_packet));
        singlePriceText = ((TextView) hasViews.findViewById(R.id.tv_house_day_price));
        wechatText = ((TextView) hasViews.findViewById(R.id.wechat_number));
        phoneIcon = ((ImageView) hasViews.findViewById(R.id.iv_journey_phone));
        ownerActionButton = ((Button) hasViews.findViewById(R.id.bt_pay_order));
        statusText = ((TextView) hasViews.findViewById(R.id.tv_other_status));
        payLayout = ((LinearLayout) hasViews.findViewById(R.id.ln_chang_all_price));
        airportLabel = ((TextView) hasViews.findViewById(R.id.airpot_pickservice_lable));
        revenueText = ((TextView) hasViews.findViewById(R.id.order_income_label));
        certNumText = ((TextView) hasViews.findViewById(R.id.tv_insurance_idcardnum));
        cleanFeeText = ((TextView) hasViews.findViewById(R.id.tv_cleaning_fees));
        incomeLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_predict_income));
        certTypeLabel = ((TextView) hasViews.findViewById(R.id.cert_type));
        refundLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_refund));
        wechatLayout = ((RelativeLayout) hasViews.findViewById(R.id.wechat_layout));
        stayNightsText = ((TextView) hasViews.findViewById(R.id.tv_how_long));
        ownerLayout = ((RelativeLayout) hasViews.findViewById(R.id.connect_xiaoyi_layout));
        contactPhoneText = ((TextView) hasViews.findViewById(R.id.tel_number));
        techFeeText = ((TextView) hasViews.findViewById(R.id.tv_service_charge));
        contactHint = ((TextView) hasViews.findViewById(R.id.iv_wechat_number));
        airportPriceText = ((TextView) hasViews.findViewById(R.id.tv_airpot_pickservice));
        endDateText = ((TextView) hasViews.findViewById(R.id.tv_checkout_time));
        houseTitleText = ((TextView) hasViews.findViewById(R.id.tv_house_name));
        actionLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_bottom_buttons));
        roleLabel = ((TextView) hasViews.findViewById(R.id.tv_house_owner));
        phoneLayout = ((RelativeLayout) hasViews.findViewById(R.id.tel_layout));
        // Views that have no field are looked up locally just to attach a click handler.
        View view_insurance_help = hasViews.findViewById(R.id.insurance_help);
        if (view_insurance_help!= null) {
            view_insurance_help.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityOrderOwnerDetail_.this.showInsuranceClause();
                }
            }
            );
        }
        if (wechatLayout!= null) {
            wechatLayout.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityOrderOwnerDetail_.this.onCopyClick(view);
                }
            }
            );
        }
        if (tenantActionButton!= null) {
            tenantActionButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityOrderOwnerDetail_.this.onDebookClick(view);
                }
            }
            );
        }
        if (ownerActionButton!= null) {
            ownerActionButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityOrderOwnerDetail_.this.openModifyPrice();
                }
            }
            );
        }
        if (phoneLayout!= null) {
            phoneLayout.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityOrderOwnerDetail_.this.onCallClick(view);
                }
            }
            );
        }
        View view_btn_chang_all_price = hasViews.findViewById(R.id.btn_chang_all_price);
        if (view_btn_chang_all_price!= null) {
            view_btn_chang_all_price.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityOrderOwnerDetail_.this.openModifyPriceDialog();
                }
            }
            );
        }
        if (houseImage!= null) {
            houseImage.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityOrderOwnerDetail_.this.openHouseDetails();
                }
            }
            );
        }
        if (ownerLayout!= null) {
            ownerLayout.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityOrderOwnerDetail_.this.contactOwner(view);
                }
            }
            );
        }
        if (commentButton!= null) {
            commentButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityOrderOwnerDetail_.this.openComment();
                }
            }
            );
        }
        if (secondaryButton!= null) {
            secondaryButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityOrderOwnerDetail_.this.onDenyClick(view);
                }
            }
            );
        }
        View view_msg_layout = hasViews.findViewById(R.id.msg_layout);
        if (view_msg_layout!= null) {
            view_msg_layout.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityOrderOwnerDetail_.this.startChat(view);
                }
            }
            );
        }
        if (confirmButton!= null) {
            confirmButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityOrderOwnerDetail_.this.onPayClick();
                }
            }
            );
        }
        if (primaryButton!= null) {
            primaryButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityOrderOwnerDetail_.this.onConfirmClick();
                }
            }
            );
        }
        View view_copy_order_Nom = hasViews.findViewById(R.id.copy_order_Nom);
        if (view_copy_order_Nom!= null) {
            view_copy_order_Nom.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityOrderOwnerDetail_.this.onCopyOrderNoClick();
                }
            }
            );
        }
        View view_policy = hasViews.findViewById(R.id.policy);
        if (view_policy!= null) {
            view_policy.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityOrderOwnerDetail_.this.showPolicy();
                }
            }
            );
        }
        // Called only after every lookup and listener, so initViews can rely on each field being
        // set, or being null when its id is absent from the layout.
        initViews();
    }

    /**
     * Reads each extra only if its key is present, so a missing extra leaves its field at its
     * current value; with no extras at all nothing changes. "startList" fills needRefresh and
     * "isForResult" fills resultChanged.
     */
    void bindOrderData() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("startList")) {
                needRefresh = extras_.getBoolean("startList");
            }
            if (extras_.containsKey("isForResult")) {
                resultChanged = extras_.getBoolean("isForResult");
            }
            if (extras_.containsKey("showtab")) {
                showTab = extras_.getInt("showtab");
            }
            if (extras_.containsKey("userRole")) {
                role = extras_.getInt("userRole");
            }
            if (extras_.containsKey("orderId")) {
                orderId = extras_.getInt("orderId");
            }
            if (extras_.containsKey("FragmentType")) {
                pageSource = extras_.getInt("FragmentType");
            }
            if (extras_.containsKey("tab")) {
                tab = extras_.getInt("tab");
            }
        }
    }

    /**
     * Keeps the fields in line with a replacement intent; keys absent from the new intent keep the
     * values taken from the earlier one.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        bindOrderData();
    }

    /**
     * Routes results by request code after the superclass has seen them: 513 goes to onDenyResult,
     * 514 to onDebookResult and 10010 to onChangePriceResult. Other codes are ignored, and the
     * returned Intent is not passed on.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case  513 : {
                onDenyResult(resultCode);
                break;
            }
            case  514 : {
                onDebookResult(resultCode);
                break;
            }
            case  10010 : {
                onChangePriceResult(resultCode);
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Callers may be on a worker thread; posting hands the superclass body to the UI thread, so it
     * runs later rather than before this method returns.
     */
    @Override
    public void onConfirmResult(boolean isSuccess, String errMsg) {
        mainHandler_.post(new OnConfirmResultRunnable(isSuccess, errMsg));
    }

    /**
     * The order result is handed over the same way, so the superclass fills views on the UI thread
     * whatever thread loaded the order.
     */
    @Override
    public void onOrderLoaded(boolean isSuccess, OrderApi orderApi) {
        mainHandler_.post(new OnOrderLoadedRunnable(isSuccess, orderApi));
    }

    /**
     * Queues the superclass body on BackgroundExecutor with no delay and returns at once; an
     * exception thrown there is handed to the default uncaught-exception handler for the worker
     * thread, as if it had not been caught.
     */
    @Override
    public void loadOrder() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ActivityOrderOwnerDetail_.super.loadOrder();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    /**
     * Runs the superclass body on a background thread and returns before it finishes, so the
     * caller cannot rely on the order being confirmed yet.
     */
    @Override
    public void confirmOrder() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ActivityOrderOwnerDetail_.super.confirmOrder();
                } catch (Throwable e) {
                }
            }
        }
        );
    }

    /**
     * The superclass body runs on a background thread after this call has already returned.
     */
    @Override
    public void openPayModeSelect() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ActivityOrderOwnerDetail_.super.openPayModeSelect();
                } catch (Throwable e) {
                }
            }
        }
        );
    }

    /**
     * Carries the arguments of onConfirmResult across the post so that the UI-thread call receives
     * the same values.
     */
    private class OnConfirmResultRunnable
        implements Runnable {

        private boolean isSuccess;
        private String errMsg;

        private OnConfirmResultRunnable(boolean isSuccess, String errMsg) {
            this.isSuccess = isSuccess;
            this.errMsg = errMsg;
        }

        /**
         * Calls the superclass method directly; calling the overriding method would post again and
         * never reach the superclass.
         */
        public void run() {
            ActivityOrderOwnerDetail_.super.onConfirmResult(isSuccess, errMsg);
        }

    }

    /**
     * Carries the load outcome and the OrderApi instance to the UI thread unchanged.
     */
    private class OnOrderLoadedRunnable
        implements Runnable {

        private boolean isSuccess;
        private OrderApi orderApi;

        private OnOrderLoadedRunnable(boolean isSuccess, OrderApi orderApi) {
            this.isSuccess = isSuccess;
            this.orderApi = orderApi;
        }

        public void run() {
            ActivityOrderOwnerDetail_.super.onOrderLoaded(isSuccess, orderApi);
        }

    }

    /**
     * Builds the launch intent for this activity; extras are added through the
     * ActivityIntentBuilder methods.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ActivityOrderOwnerDetail_.IntentBuilder_> {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment activityFragment;

        public IntentBuilder_(Context context) {
            super(context, ActivityOrderOwnerDetail_ .class);
        }

        /**
         * Starts from the support fragment first, then from the framework fragment, and otherwise
         * from the builder's context, so the result is delivered to whichever of these started it.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (activityFragment!= null) {
                    activityFragment.startActivityForResult(intent, requestCode);
                } else {
                    super.startForResult(requestCode);
                }
            }
        }

    }

}
