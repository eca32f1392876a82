/*
 * Holds one bank account record, filled from a JSON object by apiFromJson.
 */
package com.lanberio.home.bean;

import org.json.JSONObject;

public class BeanAccount extends BeanBase {
    public String bankName;
    public String bankAddress;
    public String switfCode;
    public String cardNum;
    public String userName;
    public int bankType;
    public String version;

    /**
     * Does nothing on null; otherwise every field is overwritten, missing string keys becoming
     * empty strings and a missing bankType becoming 0, so no value from an earlier call survives.
     */
    public void apiFromJson(JSONObject json) {
        if (json != null) {
            this.bankName = json.optString("bankName");
            this.bankAddress = json.optString("bankAddress");
            this.switfCode = json.optString("switfCode");
            this.cardNum = json.optString("cardNum");
            this.userName = json.optString("userName");
            this.bankType = json.optInt("bankType");
            this.version = json.optString("version");
        }
    }
}
