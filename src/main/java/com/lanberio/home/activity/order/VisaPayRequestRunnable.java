package com.lanberio.home.activity.order;

import android.os.Message;

import com.lanberio.home.api.UserApi;
import com.lanberio.home.util.NetworkUtil;
import com.lanberio.home.util.TextUtil;

/**
 * Collects the card, cardholder and billing fields from the card payment activity and sends them
 * in one payByInternationalCredit call. It posts 100 with the API object when the payment is
 * approved, or 200 with an error text otherwise.
 */
class VisaPayRequestRunnable implements Runnable {
    private final ActivityVisaPay owner;

    VisaPayRequestRunnable(ActivityVisaPay owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        UserApi api = new UserApi();
        String goodsname = "样例客栈:4支付";

        String tracking_params = owner.buildTrackingParams();
        // Unlike the other text fields, the card number is read with getTextNoSpaces instead of
        // getTrimmedText. The order id becomes a string by concatenation with "", and the country
        // code is passed unchanged.
        boolean result = api.payByInternationalCredit(goodsname, TextUtil.getTrimmedText(owner.expirationYearView),
                NetworkUtil.getIpAddress(owner), TextUtil.getTrimmedText(owner.safetyCode), TextUtil.getTrimmedText(owner.email), "" + owner.orderId,
                TextUtil.getTextNoSpaces(owner.cardNumber), TextUtil.getTrimmedText(owner.firstName), TextUtil.getTrimmedText(owner.expirationMonthView),
                "goodsname", tracking_params, TextUtil.getTrimmedText(owner.bindPhone), TextUtil.getTrimmedText(owner.lastName),
                TextUtil.getTrimmedText(owner.billLastName), TextUtil.getTrimmedText(owner.billFirstName), TextUtil.getTrimmedText(owner.billAddress),
                TextUtil.getTrimmedText(owner.billPostalCode), TextUtil.getTrimmedText(owner.billPhone), TextUtil.getTrimmedText(owner.billEmail),
                TextUtil.getTrimmedText(owner.billCityView), TextUtil.getTrimmedText(owner.billProvinceView), owner.countryCode);

        // Approval needs both a true return and resultCode "0000". A true return with any other
        // code posts the server's resultMsg under 200.
        if (result) {
            if (api.resultCode.equals("0000")) {

                Message.obtain(owner.handler, 100, api).sendToTarget();

            } else {
                Message.obtain(owner.handler, 200, api.resultMsg).sendToTarget();
            }

        } else {
            // A false return posts an empty string, which the result handler replaces with the
            // generic pay_error text.
            Message.obtain(owner.handler, 200, "").sendToTarget();
        }
    }
}
