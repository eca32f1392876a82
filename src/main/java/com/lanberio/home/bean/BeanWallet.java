package com.lanberio.home.bean;

import org.json.JSONObject;

/**
 * Wallet balances, rounded to whole units.
 */
public class BeanWallet extends BeanBase {

    public int sumAsset;//总金额, 账户可用余额
    public int frozenAsset;//冻结金额（单位：元），账户冻结金额

    public void apiFromJson(JSONObject body) {

        if (body != null) {
            JSONObject walletInfo = body.optJSONObject("walletInfo");
            // A body without "walletInfo" leaves both amounts at 0. Rounding is half-up, e.g. 12.5
            // becomes 13; a missing key gives NaN, which the cast turns into 0.
            if (walletInfo != null) {
                sumAsset = (int) Math.round(walletInfo.optDouble("sumAsset"));
                frozenAsset = (int) Math.round(walletInfo.optDouble("frozenAsset"));
            }
        }
    }
}
