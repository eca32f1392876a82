/*
 * Shows one order, loaded by the orderId extra, to a viewer whose role extra is 1 or 2, and
 * launches the actions that change it. onResume calls loadOrder on a background thread every time.
 * onOrderLoaded then stores the request and its order on the UI thread, and bindOrderData fills
 * the views, with updateButtons choosing the action row and updateProgress choosing the progress
 * step. Confirm, deny, debook, price change and comment either call the API or open another
 * screen. Their results set resultChanged and then patch fields of the local order or reload it.
 * The phone and wechat rows carry view tags that onCallClick and onCopyClick read back.
 * PaymentActivity.callback is pointed at this instance in initViews and cleared in onDestroy.
 */
package com.lanberio.home.activity.order;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.activity.base.BaseLayout;
import com.lanberio.home.activity.browse.ActivityHouseDetails_;
import com.lanberio.home.activity.fragment.BrowserFragment;
import com.lanberio.home.activity.fragment.DebookFragment;
import com.lanberio.home.activity.order.fragment.CopyResultFragment;
import com.lanberio.home.activity.order.payment.PaymentActivity;
import com.lanberio.home.activity.view.ProcessizeView;
import com.lanberio.home.api.ApiBase;
import com.lanberio.home.api.OrderApi;
import com.lanberio.home.api.UploadApi;
import com.lanberio.home.bean.BeanAirPortPickService;
import com.lanberio.home.bean.BeanHouseV2;
import com.lanberio.home.bean.BeanOrder;
import com.lanberio.home.bean.DictRoomType;
import com.lanberio.home.chat.WebPageLauncher;
import com.lanberio.home.util.AnalyticsUtil;
import com.lanberio.home.util.ClipboardUtil;
import com.lanberio.home.util.CurrencyUtil;
import com.lanberio.home.util.NetworkUtil;
import com.lanberio.home.util.NumberRounding;
import com.lanberio.home.util.TextUtil;
import com.lanberio.home.util.TimeUtil;
import com.lanberio.home.util.ToastUtil;
import com.lanberio.home.util.AddressFormatter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.activity_order_owner_detail)
public class ActivityOrderOwnerDetail extends BaseActivity implements PaymentActivity.PaymentListener {
    /**
     * Created on the first insurance click and reused on later clicks, getting fresh arguments
     * each time.
     */
    private BrowserFragment insuranceFragment;
    /**
     * Set in initViews and used by showDialogFragment as the fragment container, so it stays 0
     * until the views are injected.
     */
    private int containerId;


    @Override
    public void showDialogFragment(DialogFragment dialog) {
        // Adds the fragment as a child of the page with an enter animation and no exit animation.
        // It is not put on the back stack. commitAllowingStateLoss lets this run even after the
        // activity state was saved.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.browse_house_dialog_enter, 0)
                .add(containerId, dialog).commitAllowingStateLoss();
    }

    @Click
    void showInsuranceClause() {
        if (insuranceFragment == null) {
            insuranceFragment = new BrowserFragment();
        }
        Bundle bundle = new Bundle();
        // The page URL carries an empty JSON object as param, plus the system parameters built by
        // ApiBase.
        bundle.putString("url", AppConfig.WEB_BASE_URL + "insurance/p_insuranceClause?param=" + "{}&systemParam=" + ApiBase.buildSystemParams());
        insuranceFragment.setArguments(bundle);
        showDialogFragment(insuranceFragment);
    }

    /**
     * Passed by openComment to startActivityForResult and matched again in onActivityResult.
     */
    public static final int REQ_CODE_COMMENT = 1;

    // inject by caller
    @Extra
    int orderId;
    /**
     * When true, finish() opens the order list before closing. It is reset first so that a second
     * finish call does not open the list again.
     */
    @Extra
    boolean backToList;
    @Extra
    boolean needRefresh;
    /**
     * Only 1 and 2 are handled in bindOrderData, openHouseDetails and startChat. Any other value
     * leaves the role-specific rows as the layout defines them.
     */
    @Extra
    int role;

    @ViewById
    ImageView houseImage;
    @ViewById
    TextView createdAtText;
    @ViewById
    TextView orderNoText;
    @ViewById
    TextView houseTitleText;
    @ViewById
    TextView roomInfoText;
    @ViewById
    TextView singlePriceText;
    @ViewById
    TextView startDateText;
    @ViewById
    TextView endDateText;
    @ViewById
    TextView stayNightsText;
    @ViewById
    TextView peopleNumText;
    @ViewById
    TextView airportPriceText;
    @ViewById
    TextView totalPriceText;
    @ViewById
    TextView nicknameText;
    @ViewById
    TextView wechatText;
    @ViewById
    TextView contactPhoneText;
    @ViewById
    TextView contactHint;
    @ViewById
    TextView incomeText;
    @ViewById
    TextView refundText;


    @ViewById
    TextView statusText, statusDesText;
    @ViewById
    ProcessizeView progressView;
    @ViewById
    TextView payPriceText;
    @ViewById
    RelativeLayout wechatLayout;
    @ViewById
    LinearLayout priceListLayout;

    @ViewById
    LinearLayout statusLayout;
    @ViewById
    Button primaryButton;
    @ViewById
    Button secondaryButton;
    @ViewById
    Button tenantActionButton;
    @ViewById
    Button commentButton;
    @ViewById
    Button confirmButton;
    @ViewById
    Button ownerActionButton;

    @ViewById
    LinearLayout payLayout;
    @ViewById
    LinearLayout actionLayout;
    @ViewById
    RelativeLayout refundLayout, incomeLayout;

    @ViewById
    LinearLayout airportLayout, priceSectionLayout, insuranceLayout;
    @ViewById
    TextView airportTransferText;
    @ViewById
    TextView certNumText, certNameText, certTypeLabel;
    @ViewById
    TextView revenueText, airportLabel;
    @ViewById
    RelativeLayout phoneLayout;
    @ViewById
    TextView savePriceText, originalPriceText;
    @ViewById
    TextView discountLabel;
    @ViewById
    TextView techFeeText;
    @ViewById
    TextView commissionFeeText;
    @ViewById
    TextView addressText;
    @ViewById
    TextView cleanFeeText, extraGuestFeeText;

    @ViewById
    TextView roleLabel, couponLabel, wechatLabel;
    @ViewById
    TextView couponAmountText;
    @ViewById
    RelativeLayout ownerLayout;
    @ViewById
    ImageView phoneIcon;

    /**
     * Request from the last successful load. bindOrderData and the price-change screens read the
     * order currency from its order field.
     */
    protected OrderApi orderRequest;
    /**
     * Null until the first successful load. openHouseDetails and showPolicy return early while it
     * is still null.
     */
    protected BeanOrder order = null;

    /**
     * Set to true after a confirm, deny, debook, price change or comment succeeds.
     */
    boolean resultChanged = false;


    private Dialog loadingDialog = null;
    /**
     * tab and showTab are only forwarded to the order list that finish() opens.
     */
    @Extra
    int tab;
    @Extra
    int showTab;
    @Extra
    int pageSource;
    /**
     * Handles the title-bar back button. onBackPressed also routes through it, so both back paths
     * behave the same.
     */
    private BaseLayout.BaseLayoutCallback backListener = new OrderDetailTitleListener(this);

    @Override
    protected void onDestroy() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Clears the static field so it no longer points at this destroyed activity.
        PaymentActivity.callback = null;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        backListener.onBackClick(null);
    }

    @Override
    public void setContentView(int layoutResID) {
        // AndroidAnnotations calls setContentView with the @EActivity layout. This override sends
        // that layout to the base class's setContentLayout with 4 as its second argument.
        super.setContentLayout(layoutResID, 4);
    }

    @AfterViews
    void initViews() {
        setTitleText(getString(R.string.order_detail));
        setBaseLayoutCallback(backListener);
        setRightButtonVisible(false);
        // Registers this activity as the static payment listener until onDestroy clears it.
        PaymentActivity.callback = this;
        // The first child of the content root is used as the container for dialog fragments, so
        // that child must have an id of its own.
        containerId = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0).getId();
    }


    @Background
    void loadOrder() {
        // A new OrderApi is built for each call, so loads that overlap do not share request state.
        OrderApi request = new OrderApi(1);
        // Asks for the amounts in the currency the user currently has selected, then hands the
        // outcome to the UI thread.
        boolean loaded = request.loadOrderInfo(orderId, CurrencyUtil.getCurrentCurrency());
        onOrderLoaded(loaded, request);
    }

    @UiThread
    void onOrderLoaded(boolean loaded, OrderApi orderRequest) {

        if (loaded) {
            // contentReady decides how a result is shown. Before the first success, a failure
            // replaces the whole screen with the error view. After it, a failure only dismisses
            // the dialog and leaves the previously bound order visible.
            if (contentReady == false) {
                contentReady = true;
                showContentView();
            } else {
                dismissProgressDialog();
            }
            // The parameter shadows the field, hence the this. prefix. Storing the request
            // together with order keeps the currency lookups on the same load as the bound data.
            this.orderRequest = orderRequest;
            order = orderRequest.order;
            bindOrderData();
        } else {
            if (contentReady == false) {
                showErrorView(orderRequest.getErrorMessage());
            } else {
                dismissProgressDialog();
            }
        }
    }

    /**
     * Writes every field of the current order into the views, so order and orderRequest must
     * already be set. The button row is chosen first, then the role-specific rows, then the shared
     * fields, insurance, airport services, price list and refund, and finally the progress step.
     * It runs again after every reload.
     */
    private void bindOrderData() {
        updateButtons(role);

        // Role 1 shows the tenant side: the user's nickname, no coupon rows, and an income
        // breakdown.
        if (role == 1) {
            roleLabel.setText(R.string.tenant);
            nicknameText.setText(order.userNickName);
            couponLabel.setVisibility(View.GONE);
            couponAmountText.setVisibility(View.GONE);
            wechatLabel.setText(getResources().getString(R.string.order_detail_user_wechat));
            // A modifiedPrice of exactly 0.0 means no modified price. Otherwise the modified price
            // is rounded and shown as both the pay and the total amount, while the original total
            // is shown struck through.
            if (order.modifiedPrice == 0.0) {
                totalPriceText.setText(order.beanExchangeRate.symbol + order.totalPrice);
                payPriceText.setText(order.beanExchangeRate.symbol + order.totalPrice);
            } else {
                originalPriceText.setVisibility(View.VISIBLE);
                discountLabel.setVisibility(View.VISIBLE);
                int price = NumberRounding.round(order.modifiedPrice);
                payPriceText.setText(order.beanExchangeRate.symbol + price);
                // The struck-through original uses the symbol of the order's own currency. The
                // other amounts use order.beanExchangeRate.
                String totalPrice = CurrencyUtil.getExchangeRate(orderRequest.order.currency).symbol + order.totalPrice;
                originalPriceText.setText(totalPrice);
                originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                totalPriceText.setText(order.beanExchangeRate.symbol + price);
            }

            //订单收入
            incomeLayout.setVisibility(View.VISIBLE);
            incomeText.setText(order.beanExchangeRate.symbol + order.allIncome);
            // Fees get a leading minus to read as deductions from income. For example, a symbol of
            // "$" and allTechFee 12 give "-$12".
            this.techFeeText.setText("-" + order.beanExchangeRate.symbol + order.allTechFee);
            commissionFeeText.setText("-" + order.beanExchangeRate.symbol + order.commissionFee);


            // Status 9, or a refundStatus of 2, shows the revenue label. Every other state shows
            // the pre-revenue label.
            if (order.status == 9 || order.refundStatus == 2) {
                revenueText.setText(R.string.revenue);
            } else {
                revenueText.setText(R.string.pre_revenue);
            }
            // For role 1 the full street address is shown whether or not the order is paid.
            bindAddress(true);
            if (order.getAfterPayed()) {
                if (TextUtils.isEmpty(order.userWechatId)) {
                    wechatLayout.setVisibility(View.GONE);
                } else {
                    bindWechat(true, order.userWechatId);
                }

                // When the order's user is the signed-in user, the owner's number is shown in
                // "owner" mode, where tapping only shows a toast. Otherwise the user's number is
                // shown in "action" mode, where tapping dials it.
                if (order.userId != AppConfig.currentUser._id) {

                    if (TextUtils.isEmpty(order.userPhone) == false) {
                        bindContact("action", order.userPhone);
                    } else {
                        phoneLayout.setVisibility(View.GONE);
                    }

                } else {
                    if (TextUtils.isEmpty(order.ownerPhone) == false) {
                        bindContact("owner", order.ownerPhone);
                    } else {
                        phoneLayout.setVisibility(View.GONE);
                    }
                }
            } else {

                // Before payment, the wechat and phone rows show the after-payment hint. "lock"
                // mode stores no number, so onCallClick does nothing.
                bindWechat(false, null);
    
                phoneLayout.setVisibility(View.VISIBLE);
                bindContact("lock", order.ownerPhone);
            }
            ownerLayout.setVisibility(View.GONE);
        } else if (role == 2) {
            roleLabel.setText(R.string.house_owner);
            wechatLabel.setText(getResources().getString(R.string.order_detail_owner_wechat));
            nicknameText.setText(order.ownerNickName);
            couponLabel.setVisibility(View.VISIBLE);
            couponAmountText.setVisibility(View.VISIBLE);

            couponAmountText.setText("-" + order.beanExchangeRate.symbol + order.couponAmount);


            // Same price rule as role 1, except that payPriceText is not written in this branch.
            if (order.modifiedPrice == 0.0) {
                totalPriceText.setText(order.beanExchangeRate.symbol + order.totalPrice);

            } else {
                originalPriceText.setVisibility(View.VISIBLE);
                discountLabel.setVisibility(View.VISIBLE);
                String totalPrice = CurrencyUtil.getExchangeRate(orderRequest.order.currency).symbol + order.totalPrice;
                originalPriceText.setText(totalPrice);
                originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                int price = NumberRounding.round(order.modifiedPrice);
                totalPriceText.setText(order.beanExchangeRate.symbol + price);
            }
            //订单收入
            incomeLayout.setVisibility(View.GONE);

            // For role 2 the street, wechat and phone are revealed only after payment.
            if (order.getAfterPayed()) {
                bindAddress(true);
                if (TextUtils.isEmpty(order.ownerWechatId)) {
                    wechatLayout.setVisibility(View.GONE);
                } else {
                    bindWechat(true, order.ownerWechatId);
                }

                if (TextUtils.isEmpty(order.ownerPhone) == false) {
                    bindContact("action", order.ownerPhone);
                } else {
                    phoneLayout.setVisibility(View.GONE);
                }
            } else {
                bindAddress(false);
                bindWechat(false, null);
                bindContact("lock", null);
            }
            ownerLayout.setVisibility(View.VISIBLE);
        }


        orderNoText.setText(order.orderNo);
        createdAtText.setText(order.createdAt);

        // The value returned for the stored picture path with the "large" argument is passed to
        // Universal Image Loader as the image URI, and loaded asynchronously.
        String imgUrl = UploadApi.uploadFile(order.houseMainPictureUrl, "large");
        ImageLoader.getInstance().displayImage(imgUrl, houseImage);
        houseTitleText.setText(order.houseTitle);
        String houseAddress = AddressFormatter.format(order.levelName3, order.levelName2, order.levelName1, getString(R.string.no_set));
        // Joins the room type name, the formatted area and the comment count with hyphens.
        roomInfoText.setText(DictRoomType.getNameByType(order.roomType) + "-" + houseAddress + "-" + getString(R.string.x_comments, order.commentNum));
        singlePriceText.setText(order.beanExchangeRate.symbol + order.singlePrice);
        startDateText.setText(order.startDate);
        endDateText.setText(order.endDate);
        // Concatenating "" turns the int into a String. Passing the int to setText would make it
        // be read as a resource id.
        peopleNumText.setText(order.peopleNum + "");
        stayNightsText.setText(getString(R.string.stay_night, order.useDays));
        savePriceText.setText("-" + order.beanExchangeRate.symbol + order.savePrice);
        // Only the cleaning and extra-guest fees go through NumberRounding. The other amounts are
        // shown as stored.
        cleanFeeText.setText(order.beanExchangeRate.symbol + NumberRounding.round(order.cleanFee));
        extraGuestFeeText.setText(order.beanExchangeRate.symbol + NumberRounding.round(order.extraGuestFee));
        airportPriceText.setText(order.beanExchangeRate.symbol + order.airportTransferPrice);

        //证件保险
        try {
            // order.insurance is JSON text. Null or malformed text throws, and the catch hides the
            // section.
            JSONObject json = new JSONObject(order.insurance);
            // Shown only when both name and certNum are present. A missing certType defaults to 1,
            // which gets the ID card label; any other value gets the passport label.
            if (json.has("name") && json.has("certNum")) {
                String docNumber = json.optString("certNum", "");
                int docType = json.optInt("certType", 1);
                if (docType == 1) {
                    certTypeLabel.setText(R.string.id_card_num);
                } else {
                    certTypeLabel.setText(R.string.passport_num);
                }
                certNumText.setText(docNumber);
                certNameText.setText(json.optString("name", ""));
                insuranceLayout.setVisibility(View.VISIBLE);
            } else {
                insuranceLayout.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            insuranceLayout.setVisibility(View.GONE);
        }

        if (order.airportTransferList != null && order.airportTransferList.size() > 0) {
            String mString = "";
            for (BeanAirPortPickService pickService : order.airportTransferList) {
                String addressStr = pickService.getDisplayContent();
                // Each service is followed by a blank line, and trim drops the trailing one. For
                // example, services "A" and "B" become "A\n\nB\n\n", which is trimmed to "A\n\nB".
                mString += addressStr + "\n\n";
            }
            airportTransferText.setText(mString.toString().trim());
            airportLayout.setVisibility(View.VISIBLE);
        } else {
            // With no services, the section and the airport price label and value are all hidden.
            airportLayout.setVisibility(View.GONE);
            airportLabel.setVisibility(View.GONE);
            airportPriceText.setVisibility(View.GONE);
        }

        // Cleared first because this method runs on every reload; without it the price rows would
        // pile up.
        priceListLayout.removeAllViews();
        // Adds one row per entry of the parsed price list, in the map's iteration order. A null
        // map adds nothing.
        Map<String, String> map = CurrencyUtil.parsePriceList(order.priceList);
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                SinglePriceRow priceView = SinglePriceItemView.build(this, entry.getKey(), entry.getValue());
                priceListLayout.addView(priceView);
            }
        }

        // The refund row appears only for status 7 together with refundStatus 2.
        if (order.status == 7 && order.refundStatus == 2) {
            refundLayout.setVisibility(View.VISIBLE);
            refundText.setText(order.beanExchangeRate.symbol + order.userRefund);
        } else {
            refundLayout.setVisibility(View.GONE);
        }

        updateProgress();
    }

    /**
     * Shows the progress view by default. The first matching status case picks step 1 to 5, and
     * any state that matches none of them swaps in the status text from getStatusStr and
     * statusDes.
     */
    private void updateProgress() {
        progressView.setVisibility(View.VISIBLE);
        statusLayout.setVisibility(View.GONE);

        if (order.status == 2 && order.payStatus == 3) {
            progressView.setProgress(1);
        } else if (order.status == 1 && order.payStatus == 1) {
            progressView.setProgress(2);
        } else if (order.status == 6) {
            progressView.setProgress(3);
        } else if (order.status == 10) {
            progressView.setProgress(4);
        } else if (order.status == 9 && role == 2 && order.payStatus == 5 || order.status == 9 && role == 1 && order.hasOwnerComment == 0) {
            progressView.setTv5TextAndImage(getString(R.string.wait_comment), R.mipmap.finsh1_ing);
            progressView.setProgress(5);
        } else if (order.status == 9 && role == 1 && order.hasOwnerComment == 1 || order.status == 9 && role == 2 && order.payStatus == 6) {
            progressView.setTv5TextAndImage(getString(R.string.commented), R.mipmap.finsh_ing);
            progressView.setProgress(5);
        } else {
            updateStatus(order.getStatusStr(), order.statusDes);
        }
    }

    //支付后才显示街道地址
    private void bindAddress(boolean after) {
        // The parts are joined with no separators. Unset parts become empty strings and simply
        // drop out.
        String country = orEmpty(order.levelName2);
        String province = orEmpty(order.levelName3);
        String city = orEmpty(order.levelName4);
        String street = (after) ? orEmpty(order.street) : getResources().getString(R.string.show_detail_address_after_pay);
        addressText.setText(country + province + city + street);
    }

    /**
     * The R.id.bean tag keeps the wechat id for onCopyClick. Without an id, the contact hint is
     * hidden and the after-payment text is shown instead.
     */
    private void bindWechat(boolean after, String wechat) {
        wechatLayout.setVisibility(View.VISIBLE);
        if (after && TextUtils.isEmpty(wechat) == false) {
            wechatLayout.setTag(R.id.bean, wechat);
            wechatText.setText(wechat);
        } else {
            contactHint.setVisibility(View.GONE);
            wechatText.setText(R.string.show_detail_contact_after_pay);
        }
    }

    /**
     * Three modes are stored in the R.id.call tag for onCallClick. "action" shows the number,
     * keeps it in R.id.bean for dialing, and uses the on icon. "owner" shows the number with the
     * on icon but keeps no number. Any other tag shows the off icon and the hint, and ignores
     * phone.
     */
    private void bindContact(String moudleTag, String phone) {

        phoneLayout.setVisibility(View.VISIBLE);
        phoneLayout.setTag(R.id.call, moudleTag);
        if ("action".equals(moudleTag)) {
            contactPhoneText.setText(phone);
            phoneLayout.setTag(R.id.bean, phone);
            phoneIcon.setImageResource(R.drawable.travel_phone_on);
        } else if ("owner".equals(moudleTag)) {
            contactPhoneText.setText(phone);
            phoneIcon.setImageResource(R.drawable.travel_phone_on);
        } else {
            phoneIcon.setImageResource(R.drawable.travel_phone_off);
            contactPhoneText.setText(R.string.show_detail_contact_after_pay);
        }
    }

    /**
     * Returns "" for anything TextUtil.isEmptyOrUnset rejects, so bindAddress can concatenate the
     * parts directly.
     */
    private String orEmpty(String s) {
        if (TextUtil.isEmptyOrUnset(s)) {
            return "";
        }
        return s;
    }

    /**
     * Takes the role as a parameter so onConfirmResult can redraw the buttons as role 1. Each
     * branch sets only the views it names, so views it leaves out keep their state from the layout
     * or from an earlier call. The first matching status case wins.
     */
    protected void updateButtons(int role2) {

        ownerActionButton.setVisibility(View.GONE);
        if (role2 == 1) {
            // Status 2 with payStatus 3 shows both buttons and the owner action button. payLayout
            // is left as it was.
            if (order.status == 2 && order.payStatus == 3) {
                actionLayout.setVisibility(View.VISIBLE);
                commentButton.setVisibility(View.GONE);
                secondaryButton.setVisibility(View.VISIBLE);
                primaryButton.setVisibility(View.VISIBLE);
                ownerActionButton.setVisibility(View.VISIBLE);

            } else if (order.status == 2 && order.payStatus == 4) {
                actionLayout.setVisibility(View.GONE);
                commentButton.setVisibility(View.GONE);
                primaryButton.setVisibility(View.GONE);
                secondaryButton.setVisibility(View.GONE);
                payLayout.setVisibility(View.GONE);
            } else if (order.status == 1 && order.payStatus == 2) {
                actionLayout.setVisibility(View.GONE);
                commentButton.setVisibility(View.GONE);
                primaryButton.setVisibility(View.GONE);
                secondaryButton.setVisibility(View.GONE);
                payLayout.setVisibility(View.GONE);
            } else if (order.status == 9 && order.hasOwnerComment == 0) {
                actionLayout.setVisibility(View.VISIBLE);
                commentButton.setVisibility(View.VISIBLE);
                primaryButton.setVisibility(View.GONE);
                secondaryButton.setVisibility(View.GONE);
                payLayout.setVisibility(View.GONE);
            } else if (order.status == 9 && order.hasOwnerComment == 1) {
                actionLayout.setVisibility(View.GONE);
                commentButton.setVisibility(View.GONE);
                primaryButton.setVisibility(View.GONE);
                secondaryButton.setVisibility(View.GONE);
            } else if (order.status == 1 && order.payStatus == 1) {
                commentButton.setVisibility(View.GONE);
                primaryButton.setVisibility(View.GONE);
                secondaryButton.setVisibility(View.GONE);
                actionLayout.setVisibility(View.VISIBLE);
                payLayout.setVisibility(View.VISIBLE);

            } else {
                actionLayout.setVisibility(View.GONE);
            }
        } else if (role2 == 2) {
            // These three start hidden so each role 2 branch only has to turn on what it needs.
            tenantActionButton.setVisibility(View.GONE);
            commentButton.setVisibility(View.GONE);
            confirmButton.setVisibility(View.GONE);
            if (order.status == 2 && order.payStatus == 3) {
                actionLayout.setVisibility(View.VISIBLE);
                tenantActionButton.setVisibility(View.VISIBLE);
                commentButton.setVisibility(View.GONE);
                confirmButton.setVisibility(View.GONE);
            } else if (order.status == 1) {
                //then别人代订
                if (order.otherPayed == 1) {
                    // otherPayed 1 hides the whole row before payStatus is looked at. payStatus
                    // values other than 1, 2 or 4 leave the row as it was.
                    actionLayout.setVisibility(View.GONE);
                } else if (order.payStatus == 2) {
                    actionLayout.setVisibility(View.GONE);
                    commentButton.setVisibility(View.GONE);
                    tenantActionButton.setVisibility(View.GONE);
                    confirmButton.setVisibility(View.GONE);
                } else if (order.payStatus == 4) {
                    actionLayout.setVisibility(View.GONE);
                    commentButton.setVisibility(View.GONE);
                    tenantActionButton.setVisibility(View.GONE);
                    confirmButton.setVisibility(View.GONE);
                } else if (order.payStatus == 1) {
                    actionLayout.setVisibility(View.VISIBLE);
                    tenantActionButton.setVisibility(View.VISIBLE);
                    confirmButton.setVisibility(View.VISIBLE);
                    commentButton.setVisibility(View.GONE);
                }
            } else if (order.status == 6 || order.status == 10) {
                actionLayout.setVisibility(View.VISIBLE);
                tenantActionButton.setVisibility(View.VISIBLE);
                confirmButton.setVisibility(View.GONE);
                commentButton.setVisibility(View.GONE);
            } else if (order.status == 9) {
                // Status 9 with a payStatus other than 5 or 6 leaves the row unchanged.
                if (order.payStatus == 6) {
                    actionLayout.setVisibility(View.GONE);
                    commentButton.setVisibility(View.GONE);
                    tenantActionButton.setVisibility(View.GONE);
                    confirmButton.setVisibility(View.GONE);
                } else if (order.payStatus == 5) {
                    actionLayout.setVisibility(View.VISIBLE);
                    commentButton.setVisibility(View.VISIBLE);
                    tenantActionButton.setVisibility(View.GONE);
                    confirmButton.setVisibility(View.GONE);
                }

            } else {
                actionLayout.setVisibility(View.GONE);
            }
        }

    }

    @Click
    void onPayClick() {
        openPayModeSelect();
    }

    @Background
    void openPayModeSelect() {
        // Passes the whole order as "mOrder", with isFinish set to true, to the pay-mode screen.
        Intent intent2 = new Intent(ActivityOrderOwnerDetail.this, ActivitySelectePayMode_.class);
        intent2.putExtra("mOrder", order);
        intent2.putExtra("isFinish", true);
        startActivity(intent2);
    }

    @Click
    void onConfirmClick() {
        confirmOrder();
    }


    @Click
    void onCopyOrderNoClick() {
        // Passes contactHint rather than the clicked view to the fast-click check, just as
        // onCopyClick does.
        if (TimeUtil.isFastClick(contactHint)) {
            return;
        }
        CopyResultFragment result = new CopyResultFragment();
        // Adds the copy-result fragment into R.id.relativeLayout, then copies the trimmed order
        // number.
        getSupportFragmentManager().beginTransaction().add(R.id.relativeLayout, result).commitAllowingStateLoss();
        ClipboardUtil.copyText(ActivityOrderOwnerDetail.this, TextUtil.getTrimmedText(orderNoText));
    }

    @Background
    void confirmOrder() {
        showProgressDialog();
        OrderApi orderApi = new OrderApi(1);
        // Audits the order with the signed-in user's sid. The result and the server message go to
        // onConfirmResult on the UI thread before the dialog is dismissed.
        boolean success = orderApi.auditOrder(AppConfig.currentUser.sid, order._id, 1, null, 0);
        onConfirmResult(success, orderApi.getErrorMessage());
        dismissProgressDialog();
    }

    @UiThread
    void onConfirmResult(boolean success, String message) {
        // On success the local order is moved to status 1 with payStatus 1 instead of being
        // reloaded. That matches updateProgress's step 2 case and the role 1 pay-layout button
        // case.
        if (success) {
            progressView.setVisibility(View.VISIBLE);
            statusLayout.setVisibility(View.GONE);
            progressView.setProgress(2);
            order.status = 1;
            order.payStatus = 1;
            resultChanged = true;
            updateButtons(1);
        } else {
            ToastUtil.showToast(this, message);
        }
    }

    /**
     * Request 513 comes from onDenyClick. Activity results arrive before onResume, so this local
     * refused state is shown until the reload in onResume replaces it.
     */
    @OnActivityResult(513)
    void onDenyResult(int resultCode) {
        if (resultCode == RESULT_OK) {
            actionLayout.setVisibility(View.GONE);
            order.status = 5;
            updateStatus(getString(R.string.refused), "");
            resultChanged = true;
        }
    }

    /**
     * The first argument is the headline and the second the description. The progress view is
     * hidden while the text is shown.
     */
    private void updateStatus(String progressTip, String status) {
        progressView.setVisibility(View.GONE);
        statusLayout.setVisibility(View.VISIBLE);
        statusText.setText(progressTip);
        statusDesText.setText(status);
    }

    @Click
    void onDenyClick(View view) {
        if (TimeUtil.isFastClick(view)) {
            return;
        }
        // The same deny screen as debook, opened with a different title and with request code 513
        // instead of 514.
        Intent intent = new Intent(this, ActivityDenyOrder.class);
        intent.putExtra("role", role);
        intent.putExtra("mOrder", order);
        intent.putExtra("title", getString(R.string.deny_pre_order));
        startActivityForResult(intent, 513);
    }

    /**
     * Request 10010 comes from both price-change openers. Only the flag is set here; the reload in
     * onResume brings in the new price.
     */
    @OnActivityResult(10010)
    void onChangePriceResult(int resultCode) {
        if (resultCode == RESULT_OK) {
            resultChanged = true;
        }
    }

    @OnActivityResult(514)
    void onDebookResult(int resultCode) {
        if (resultCode == RESULT_OK) {
            actionLayout.setVisibility(View.GONE);
            // Reloads straight away, in addition to the load that onResume starts on return.
            loadOrder();
            resultChanged = true;
        }
    }

    @Click
    void onDebookClick(View view) {
        if (TimeUtil.isFastClick(view)) {
            return;
        }
        Intent intent = new Intent(this, ActivityDenyOrder.class);
        intent.putExtra("role", role);
        intent.putExtra("mOrder", order);
        intent.putExtra("title", getString(R.string.debook_order));
        startActivityForResult(intent, 514);
    }

    @Click
    void openModifyPrice() {
        // openModifyPrice and openModifyPriceDialog build the same intent for two different views.
        // The currency comes from the stored request's order.
        Intent modifyPriceIntent = new Intent(ActivityOrderOwnerDetail.this, ActivityOederOwnerChangPrice_.class);
        modifyPriceIntent.putExtra("mOrder", order);
        modifyPriceIntent.putExtra("orderId", orderId);
        modifyPriceIntent.putExtra("totalPrice", order.totalPrice);
        modifyPriceIntent.putExtra("currency", orderRequest.order.currency);
        startActivityForResult(modifyPriceIntent, 10010);
    }


    @Click
    void openModifyPriceDialog() {
        Intent modifyPriceIntent = new Intent(ActivityOrderOwnerDetail.this, ActivityOederOwnerChangPrice_.class);
        modifyPriceIntent.putExtra("mOrder", order);
        modifyPriceIntent.putExtra("orderId", orderId);
        modifyPriceIntent.putExtra("totalPrice", order.totalPrice);
        modifyPriceIntent.putExtra("currency", orderRequest.order.currency);
        startActivityForResult(modifyPriceIntent, 10010);
    }

    @Click
    void openHouseDetails() {
        if (order == null) {
            return;
        }
        // Role 1 opens the house with isOwnerBrowse true, role 2 with false. Any other role does
        // nothing.
        if (role == 1) {
            Intent houseDetailIntent = new Intent(this, ActivityHouseDetails_.class);
            houseDetailIntent.putExtra("id", order.houseId);
            houseDetailIntent.putExtra("isOwnerBrowse", true);
            startActivity(houseDetailIntent);
        } else if (role == 2) {
            Intent houseDetailIntent = new Intent(this, ActivityHouseDetails_.class);
            houseDetailIntent.putExtra("id", order.houseId);
            houseDetailIntent.putExtra("isOwnerBrowse", false);
            startActivity(houseDetailIntent);
        }
    }

    @Click
    void showPolicy() {
        if (order == null) {
            return;
        }
        String policy;
        // A non-empty newCustomedPolicy that is not the literal text "null" wins. Otherwise
        // isCustomedPolicy 0 builds the text from the refund days and fine percent, 1 uses
        // customedPolicy, and any other value asks the guest to contact the owner.
        if(!TextUtils.isEmpty(order.newCustomedPolicy) && !"null".equals(order.newCustomedPolicy)){
            policy = order.newCustomedPolicy;
        }else{
            if (order.isCustomedPolicy == 0) {
                policy = CurrencyUtil.buildDebookPolicy(order.dayFullDrawback, order.dayFinePercent);
            } else if (order.isCustomedPolicy == 1) {
                policy = order.customedPolicy;
            } else {
                policy = getResources().getString(R.string.ask_house_owner);
            }
        }
        DebookFragment debookFragment = new DebookFragment();
        Bundle bundle = new Bundle();
        bundle.putString("policy", policy);
        debookFragment.setArguments(bundle);
        showDialogFragment(debookFragment);

    }

    @Click
    void contactOwner(View view) {
        if (TimeUtil.isFastClick(view)) {
            return;
        }
        AnalyticsUtil.trackEvent("kUmengAnalyticConsult");
        // Logs the analytics event, then sends a customer-service message about this house.
        WebPageLauncher.sendCustomerServiceMessage(this, new OrderDetailHandlerCallback(this), order.houseId, true);
    }


    @Click
    void startChat(View v) {
        if (TimeUtil.isFastClick(v)) {
            return;
        }
        if (role == 2) {
            // Role 2 chats with the owner, so ownerId is passed as both the peer and the owner.
            // Role 1 chats with the order's user. The order id goes in as a string.
            WebPageLauncher.openChat(this, order.ownerId, order.houseId, order.ownerId, String.valueOf(orderId), order.ownerNickName, order.ownerUrl, null);
        } else if (role == 1) {
            WebPageLauncher.openChat(this, order.userId, order.houseId, order.ownerId, String.valueOf(orderId), order.userNickName, order.userUrl, null);
        }
    }

    @Click
    void openComment() {
        // A minimal house bean for the comment screen, with the title also used as the summary.
        BeanHouseV2 houseInfo = new BeanHouseV2();
        houseInfo.title = order.houseTitle;
        houseInfo.summary = order.houseTitle;
        houseInfo._id = order.houseId;

        Intent intent = new Intent(this, ActivityOrderComment_.class);
        intent.putExtra("userId", order.userId);
        intent.putExtra("ownerId", order.ownerId);
        intent.putExtra("houseId", order.houseId);
        intent.putExtra("orderId", order._id);
        intent.putExtra("RoleOwner", role);
        intent.putExtra("houseInfo", houseInfo);
        intent.putExtra("mOrder", order);
        startActivityForResult(intent, REQ_CODE_COMMENT);
    }

    @Override
    protected void onResume() {
        // The first load shows the full loading view, and later loads show a dialog over the
        // current content. Reloading on every resume picks up changes made on any screen this one
        // opened.
        if (contentReady == false) {
            showLoadingView();
        } else {
            showProgressDialog();
        }
        loadOrder();
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CODE_COMMENT && resultCode == RESULT_OK) {
            // Only a true isComment extra counts. In that case the comment button is hidden and
            // step 5 is relabelled as commented, without changing its image.
            if (data.hasExtra("isComment") && data.getBooleanExtra("isComment", false)) {
                resultChanged = true;
                commentButton.setVisibility(View.GONE);
                order.status = 9;
                progressView.setVisibility(View.VISIBLE);
                statusLayout.setVisibility(View.GONE);
                progressView.setTv5Text(getString(R.string.commented));
                progressView.setProgress(5);
            }
        }
    }

    @Override
    public void finish() {
        if (backToList) {
            backToList = false;

            // Reopens the order list with this role as userRole, the incoming tab values and
            // startHome true. Note the key "showtab" is lowercase.
            Intent intent = new Intent(ActivityOrderOwnerDetail.this, ActivityOrderOwner.class);
            intent.putExtra("userRole", role);
            intent. putExtra("tab", tab);
            intent.putExtra("startHome", true);
            intent.putExtra("showtab", showTab);
            startActivity(intent);
        }
        super.finish();
    }

    @Click
    void onCallClick(View view) {
        // The R.id.call tag comes from bindContact. "action" dials the number kept in R.id.bean,
        // "owner" shows a toast, and "lock" or no tag does nothing.
        if (view.getTag(R.id.call) != null) {
            String moudleTag = (String) view.getTag(R.id.call);
            if ("action".equals(moudleTag)) {
                String phone2 = (String) view.getTag(R.id.bean);
                NetworkUtil.callPhone(this, phone2, false);
            } else if ("owner".equals(moudleTag)) {
                ToastUtil.showToast(this, R.string.no_call_your_owner);
            }
        }
    }

    @Click
    void onCopyClick(View view) {
        if (TimeUtil.isFastClick(contactHint)) {
            return;
        }
        // Copies the R.id.bean tag of the clicked view, which bindWechat or bindContact set. A
        // view without a tag is ignored.
        if (view.getTag(R.id.bean) == null) {
            return;
        }
        String text = view.getTag(R.id.bean).toString();
        CopyResultFragment result = new CopyResultFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.relativeLayout, result).commitAllowingStateLoss();
        ClipboardUtil.copyText(ActivityOrderOwnerDetail.this, text);
    }

}
