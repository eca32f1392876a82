/*
 * Asks the server for a verification-code image URL and imports a user's houses from another
 * platform with that platform's account, password and code. importHouseList maps the failed
 * request's errorCode to the STATUS constants. It stores the imported count in successNum, which
 * callers read after the call returns.
 */
package com.lanberio.home.api;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyApi extends ApiBase {
    // wrong password
    public static final int STATUS_WRONG_PWD = -2;
    //fail
    public static final int STATUS_FAIL = -1;
    // success all
    public static final int STATUS_OK = 0;
    // success part
    public static final int STATUS_PART_OK = 1;
    // wrong verification code
    public static final int STATUS_WRONG_VERIFY = -3;
    // zero houses
    public static final int STATUS_0_HOUSER = -4;
    /**
     * Updated only on STATUS_OK or STATUS_PART_OK; after any other status it keeps its previous
     * value.
     */
    public int successNum = 0;

    public String getVerifyCodeUrl(int platformType) {
        ApiParams params = new ApiParams();
        try {
            params.put("platformType", platformType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (request("house/getVerifyCode", params, true, HttpMethod.POST)) {
            try {
                // Reads the inherited response directly; optString gives an empty string when
                // verifyCodeUrl is absent, and null is returned when the request fails or has no
                // result object.
                JSONObject result = response.getJSONObject("result");
                return result.optString("verifyCodeUrl");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
    public int importHouseList(String account, String password, String verifyCode, int platformType,String filePath) {
        ApiParams params = new ApiParams();
        try {
            params.put("account", account);
            params.put("password", password);
            params.put("platformType", platformType);
            params.put("verifyCode", verifyCode);
            params.put("filePath", filePath);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (request("house/getHouseListInOtherPlatform", params, true,
                HttpMethod.POST)) {
            try {
                JSONObject result = response.getJSONObject("result");
                successNum = result.getInt("success_num");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // STATUS_OK is returned even when success_num could not be read.
            return STATUS_OK;
        } else {
            // errorCode comes from the failed request. 40034, 103 and 40008 map straight to a
            // status, and any code not listed gives STATUS_FAIL.
            switch (errorCode) {
                case 40034:
                    return STATUS_WRONG_PWD;
                case 103:
                    return STATUS_WRONG_VERIFY;
                case 40008:
                    return STATUS_0_HOUSER;
                case 40007:
                    try {
                        // For a partial import the count is read from the failure response itself.
                        JSONObject result = response.getJSONObject("result");
                        successNum = result.getInt("success_num");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return STATUS_PART_OK;
                default:
                    return STATUS_FAIL;
            }
        }
    }
}
