/*
 * Wraps the server's user-account endpoints behind blocking methods. Each method builds an
 * ApiParams body, calls the inherited request with a path and HttpMethod.POST, and then reads
 * getResult() from this same instance. The login, binding and registration methods share one
 * success path. They parse the returned "User" object into a BeanUser, publish its sid, yyoh and
 * the bean itself through the static AppConfig fields, and persist them with PreferenceUtil so
 * that later calls and restarts see the session. The other methods edit profile fields, payout
 * accounts, interests and push bindings. A few leave their outcome in public fields that the
 * caller must read from the same instance right after the call, before reusing it.
 */
package com.lanberio.home.api;

import android.text.TextUtils;

import com.lanberio.home.AppConfig;
import com.lanberio.home.OneHomeApplication;
import com.lanberio.home.R;
import com.lanberio.home.bean.BeanAccount;
import com.lanberio.home.bean.BeanAliPay;
import com.lanberio.home.bean.BeanBankCardInfo;
import com.lanberio.home.bean.BeanPayPal;
import com.lanberio.home.bean.BeanUser;
import com.lanberio.home.bean.Interest;
import com.lanberio.home.bean.Profession;
import com.lanberio.home.util.EntityMapper;
import com.lanberio.home.util.PreferenceUtil;
import com.lanberio.home.util.CurrencyUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserApi extends ApiBase {
    /**
     * Filled only by payByInternationalCredit, through optString. They hold empty strings when the
     * server omits the keys, and keep their previous values when the request fails.
     */
    public String resultCode;
    public String resultMsg;
    /**
     * Set only by checkIdNumber from the "code" and "reason" keys. optInt gives 0 and optString
     * gives an empty string when a key is absent, and a failed request leaves both fields
     * unchanged.
     */
    public int idCheckCode;
    public String idCheckReason;
    /**
     * Set only by sendVeriCode after a successful request. Both become 0 through optInt when the
     * response lacks them, and neither is reset when a later request fails.
     */
    public int regStatus;
    public int bindStatus;

    // =====================================================
    // ============ 用户登录 =================
    // =====================================================

    public boolean bindOpenId(String openId, String phone, String
            veriCode, String prefixPhoneNum) {
        // The JSONException catch only prints the trace, so a failed put leaves the later keys
        // unset and the request is still sent.
        ApiParams apiParams = new ApiParams();
        try {
            apiParams.put("openid", openId);
            apiParams.put("phone", phone);
            apiParams.put("veriCode", veriCode);
            // vsid carries AppConfig.apiVersion, which sendVeriCode overwrites with the server's
            // "vsid". Calling sendVeriCode first on this process is what makes the value sent here
            // the one the server just issued.
            apiParams.put("vsid", AppConfig.apiVersion);
            apiParams.put("prefixPhoneNum", prefixPhoneNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The return value is this status, not a parse result. If reading "User" below throws, the
        // session is left partly stored or not stored at all, and true is still returned.
        boolean status = request("userInfo/bindUserWithOpenId", apiParams, false, HttpMethod.POST);

        if (status) {
            // ====== 登陆成功, 获得唯一编号
            BeanUser u = new BeanUser();
            try {
                // "User" is read twice. It is read once as raw text, to be persisted under
                // "userBean", and once as a JSONObject, to fill the BeanUser.
                String userStr = getResult().getString("User");
                u.apiFromJSON(getResult().getJSONObject("User"));
                // AppConfig is updated before the preference writes because the "userId" write
                // reads its value back from AppConfig.currentUser._id.
                AppConfig.sessionSid = u.sid;
                AppConfig.sessionYyoh = u.yyoh;
                AppConfig.currentUser = u;
                PreferenceUtil.putString("sid", AppConfig.sessionSid);
                PreferenceUtil.putString("yyoh", AppConfig.sessionYyoh);
                PreferenceUtil.putString("userId", AppConfig.currentUser._id);
                PreferenceUtil.putString("userBean", userStr);
                // This method stores the phone under "phone", the same key the password login
                // uses, while the verification-code login uses "loginPhone".
                PreferenceUtil.putString("phone", phone);
                PreferenceUtil.putString("prefixPhoneNum", prefixPhoneNum);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return status;
    }

    /**
     * Delegates to the six-argument login with phone, password and prefix all null. Because openId
     * is non-null there, that method takes the openid branch and sends only openid, unionid and
     * loginFromWX. A null openId here would instead send null phone and password.
     */
    public boolean loginWithOpenId(String openId, int loginFromWX, String unionid) {

        return login(null, null, null, openId, loginFromWX, unionid);
    }

    // =====================================================
    // ============ 用户登录 =================
    // =====================================================
    public boolean loginWithPassword(String phone, String password, String
            prefixPhoneNum, int loginFromWX) {
        // A null openId makes login take the phone/password branch, so unionid is never sent on
        // this path.
        return login(phone, password, prefixPhoneNum, null, loginFromWX, null);

    }

    // =====================================================
    // ============ 用户登录 =================
    // =====================================================
    public boolean login(String phone, String prefixPhoneNum, String veriCode, int loginFromWX) {

        // result turns true only after the User object has been parsed and stored. A successful
        // request with a malformed body therefore still returns false and clears the currency
        // below.
        boolean result = false;
        ApiParams p = new ApiParams();
        try {
            p.put("phone", phone);
            p.put("prefixPhoneNum", prefixPhoneNum);
            p.put("veriCode", veriCode);
            p.put("vsid", AppConfig.apiVersion);
            // Unlike the password overload, this one sends veriCode and vsid and no password. Both
            // overloads post to the same "login/login" path.
            p.put("loginFromWX", loginFromWX);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        boolean status = request("login/login", p, false, HttpMethod.POST);

        if (status) {
            // ====== 登陆成功, 获得唯一编号
            BeanUser u = new BeanUser();
            try {
                String userStr = getResult().getString("User");
                u.apiFromJSON(getResult().getJSONObject("User"));
                AppConfig.sessionSid = u.sid;
                AppConfig.sessionYyoh = u.yyoh;
                AppConfig.currentUser = u;
                PreferenceUtil.putString("sid", AppConfig
                        .sessionSid);
                PreferenceUtil.putString("yyoh", AppConfig
                        .sessionYyoh);
                PreferenceUtil.putString("userId", AppConfig
                        .currentUser._id);
                PreferenceUtil.putString("userBean", userStr);
                // The phone is stored under "loginPhone" rather than "phone", and no password is
                // written on this path.
                PreferenceUtil.putString("loginPhone", phone);
                PreferenceUtil.putString("prefixPhoneNum", prefixPhoneNum);
                result = true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Any failure, whether of the request or of parsing, calls CurrencyUtil.clearCurrency with
        // the application context before returning false.
        if (!result) {
            CurrencyUtil.clearCurrency(AppConfig.applicationContext);
        }
        return result;
    }

    // =====================================================
    // ============ 用户登录 =================
    // =====================================================
    public boolean login(String phone, String password, String prefixPhoneNum, String openId,
                         int loginFromWX, String unionid) {

        boolean result = false;
        ApiParams p = new ApiParams();
        try {
            // openId decides the branch. null sends phone, password and prefixPhoneNum; non-null
            // sends only openid and unionid. loginFromWX is sent in both cases.
            if (null == openId) {
                p.put("phone", phone);
                p.put("password", password);
                p.put("prefixPhoneNum", prefixPhoneNum);
            } else {
                p.put("openid", openId);
                p.put("unionid", unionid);
            }
            p.put("loginFromWX", loginFromWX);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        boolean status = request("login/login", p, false, HttpMethod.POST);

        if (status) {
            // ====== 登陆成功, 获得唯一编号
            BeanUser u = new BeanUser();
            try {
                String userStr = getResult().getString("User");
                u.apiFromJSON(getResult().getJSONObject("User"));
                AppConfig.sessionSid = u.sid;
                AppConfig.sessionYyoh = u.yyoh;
                AppConfig.currentUser = u;
                PreferenceUtil.putString("sid", AppConfig
                        .sessionSid);
                PreferenceUtil.putString("yyoh", AppConfig
                        .sessionYyoh);
                PreferenceUtil.putString("userId", AppConfig
                        .currentUser._id);
                PreferenceUtil.putString("userBean", userStr);
                // In the openid branch, phone, password and prefixPhoneNum are all null, and these
                // preference writes are still made with those null values.
                PreferenceUtil.putString("phone", phone);
                PreferenceUtil.putString("password", password);
                PreferenceUtil.putString("prefixPhoneNum", prefixPhoneNum);
                result = true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (!result) {
            CurrencyUtil.clearCurrency(AppConfig.applicationContext);
        }
        return result;
    }

    /**
     * Sends no body and true as the third argument, unlike the login calls. AppConfig and the
     * stored preferences are not cleared here.
     */
    public boolean logout() {
        return request("login/logout", null, true, HttpMethod.POST);
    }

    public int getOpenIdBindStatus(String openId, String faceUrlFromWX, String
            nickNameFromWX, String unionId) {
        // -1 signals a failed request. After a success, optInt yields 0 when "bindStatus" is
        // missing, so a missing key and a server-sent 0 look the same.
        int result = -1;
        ApiParams apiParams = new ApiParams();
        // Put failures in this method are caught without even printing a trace.
        try {
            apiParams.put("openid", openId);
            apiParams.put("faceUrlFromWX", faceUrlFromWX);
            apiParams.put("nickNameFromWX", nickNameFromWX);
            apiParams.put("unionid", unionId);
        } catch (JSONException e) {
        }
        boolean status = request("userInfo/getOpendIdBindStatus", apiParams, false,
                HttpMethod.POST);
        if (status) {
            // The status is returned to the caller but not stored in the bindStatus field, which
            // only sendVeriCode writes.
            result = getResult().optInt("bindStatus");
        }
        return result;
    }


    // =====================================================
    // ============ 注册前请求验证码 =================
    // =====================================================
    public boolean requestVeriCode(String phone, int state, String prefixPhoneNum) {

        // Passes state for both state and state1, so both "isNewUser" puts in sendVeriCode carry
        // the same value.
        return sendVeriCode(phone, state, prefixPhoneNum, state);
    }

    /**
     * Requests a verification code for phone. On success it refreshes AppConfig.apiVersion from
     * "vsid" and records regStatus and bindStatus for the caller to read afterwards.
     */
    public boolean sendVeriCode(String phone, int state, String prefixPhoneNum, int state1) {

        boolean result = false;
        ApiParams p = new ApiParams();
        try {
            p.put("phone", phone);
            p.put("isNewUser", state);
            // Both puts use the key "isNewUser". Through requestVeriCode the two values are always
            // equal.
            p.put("isNewUser", state1);
            p.put("prefixPhoneNum", prefixPhoneNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        boolean status = request("veriCode/sendVeriCode", p, false, HttpMethod.POST);

        if (status) {
            try {
                // getString throws if "vsid" is absent, which skips the regStatus and bindStatus
                // reads. result is still set to true because that assignment sits outside the try.
                AppConfig.apiVersion = getResult().getString("vsid");
                regStatus = getResult().optInt("regStatus");
                bindStatus = getResult().optInt("bindStatus");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            result = true;
        }

        return result;
    }


    // =====================================================
    // ============ 校验验证码注册 =================
    // =====================================================
    public boolean registerWithVeriCode(String phone, String veriCode, String
            prefixPhoneNum) {
        // Registers with null openid, face URL, nickname and unionid. registerWithThirdParty puts
        // those keys unconditionally, so they are put with null values.
        return registerWithThirdParty(phone, veriCode, prefixPhoneNum, null, null,
                null, null);
    }


    // =====================================================
    // ============ 校验验证码注册 =================
    // =====================================================
    public boolean registerWithThirdParty(String phone, String veriCode, String
            prefixPhoneNum, String openid, String faceUrlFromWX,
                                          String nickNameFromWX, String unionid) {

        boolean result = false;
        ApiParams p = new ApiParams();
        try {
            p.put("phone", phone);
            p.put("vsid", AppConfig.apiVersion);
            p.put("veriCode", veriCode);
            p.put("prefixPhoneNum", prefixPhoneNum);
            // The four third-party keys are always put, null or not. registerWithPassword, by
            // contrast, adds its third-party keys only when openId is non-null.
            p.put("openid", openid);
            p.put("url", faceUrlFromWX);
            p.put("nickName", nickNameFromWX);
            p.put("unionid", unionid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        boolean status = request("register/register", p, false, HttpMethod.POST);

        if (status) {
            try {
                // On success the new account becomes the session exactly as in login. phone is
                // stored under both "phone" and "loginPhone", and no password is stored.
                String userStr = getResult().getString("User");
                BeanUser u = new BeanUser();
                u.apiFromJSON(getResult().getJSONObject("User"));
                AppConfig.sessionSid = u.sid;
                AppConfig.sessionYyoh = u.yyoh;
                AppConfig.currentUser = u;
                PreferenceUtil.putString("sid", AppConfig
                        .sessionSid);
                PreferenceUtil.putString("yyoh", AppConfig
                        .sessionYyoh);
                PreferenceUtil.putString("userId", AppConfig
                        .currentUser._id);
                PreferenceUtil.putString("phone", phone);
                PreferenceUtil.putString("prefixPhoneNum", prefixPhoneNum);
                PreferenceUtil.putString("userBean", userStr);
                PreferenceUtil.putString("loginPhone", phone);
                result = true;

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;

    }

    // =====================================================
    // ============ 校验验证码注册 =================
    // =====================================================
    public boolean registerWithPassword(String phone, String verificate, String
            veriCode, String prefixPhoneNum, String openId, String faceUrlFromWX,
                                        String sex, String nickNameFromWX) {

        boolean result = false;
        ApiParams p = new ApiParams();
        try {
            p.put("phone", phone);
            // The parameter named verificate is the password. It is sent as "password" and stored
            // on success under "password" and "loginPassword".
            p.put("password", verificate);
            p.put("vsid", AppConfig.apiVersion);
            p.put("veriCode", veriCode);
            p.put("prefixPhoneNum", prefixPhoneNum);
            // url, sex and nickName are added only when openId is non-null. unionid is never sent
            // by this method.
            if (openId != null) {
                p.put("openid", openId);
                p.put("url", faceUrlFromWX);
                p.put("sex", sex);
                p.put("nickName", nickNameFromWX);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        boolean status = request("register/register", p, false, HttpMethod.POST);

        if (status) {

            try {
                // ====== 注册成功，保存userid 和sid
                String userStr = getResult().getString("User");
                BeanUser u = new BeanUser();
                u.apiFromJSON(getResult().getJSONObject("User"));
                AppConfig.sessionSid = u.sid;
                AppConfig.sessionYyoh = u.yyoh;
                AppConfig.currentUser = u;
                PreferenceUtil.putString("sid", AppConfig
                        .sessionSid);
                PreferenceUtil.putString("yyoh", AppConfig
                        .sessionYyoh);
                PreferenceUtil.putString("userId", AppConfig
                        .currentUser._id);
                PreferenceUtil.putString("phone", phone);
                PreferenceUtil.putString("password", verificate);
                PreferenceUtil.putString("prefixPhoneNum", prefixPhoneNum);
                PreferenceUtil.putString("userBean", userStr);
                // "loginNumber" and "loginPassword" are written only here among the methods of
                // this class.
                PreferenceUtil.putString("loginNumber", phone);
                PreferenceUtil.putString("loginPassword", verificate);
                result = true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;

    }

    /**
     * 编辑用户信息
     */
    public boolean editUserInfo(BeanUser u) {
        // Sends the whole attribute list from BeanUser.apiToJSONAttrValue in one request.
        // AppConfig.currentUser is left unchanged; refreshUserInfo reloads it from the server.
        ApiParams p = new ApiParams();
        try {
            p.put("attrValueList", u.apiToJSONAttrValue());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return request("userInfo/editUserInfo", p, true, HttpMethod.POST);
    }
    /**
     * Same as fetchUserInfo(0), which leaves the isShowCoupon key out of the request.
     */
    public boolean refreshUserInfo() {
        return fetchUserInfo(0);
    }
    /**
     * Reloads the current user's basic info and "Count" data, then replaces AppConfig.currentUser
     * and the stored "userBean" text.
     */
    public boolean fetchUserInfo(int isShowCoupon) {
        boolean result = false;
        ApiParams apiParams = new ApiParams();
        try {

            // Only the value 1 is sent; any other value leaves the key out. Example:
            // fetchUserInfo(0) with a cached user sends only typeNum.
            if (isShowCoupon==1) {
                apiParams.put("isShowCoupon", isShowCoupon);
            }
            if(null!=AppConfig.currentUser){
                // typeNum carries the cached user's currency. It is omitted when no user is
                // cached, and in that case the method returns false below anyway.
                apiParams.put("typeNum", AppConfig.currentUser.currency);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        boolean status = request("userInfo/getSelfUserBasicInfo", apiParams, true, HttpMethod.POST);
        if (status) {
            // With no cached user the method returns false even though the request succeeded, and
            // the response is discarded without being stored.
            if (null == AppConfig.currentUser) {
                return result;
            } else {
                BeanUser u = new BeanUser();
                if (null != getResult()) {
                    // This response uses the lower-case key "user", unlike the "User" key in the
                    // login responses. Both "user" and "Count" are read with opt methods, so
                    // missing keys do not throw here.
                    u.apiFromJSON(getResult().optJSONObject("user"));
                    u.parseCount(getResult().optJSONObject("Count"));
                    // u is never null at this point, so currentUser is always replaced whenever
                    // getResult() is non-null.
                    if (null != u) {
                        AppConfig.currentUser = u;
                    }
                    // Stores the raw "user" text, or an empty string through optString when that
                    // key is absent.
                    PreferenceUtil.putString("userBean",
                            getResult().optString("user"));
                    result = true;
                }
            }
        }
        return result;
    }

    // =====================================================
    // ============ 重置密码  =================
    // =====================================================
    public boolean resetPassword(String phone, String pwd, String verCode, String
            prefixPhoneNum) {
        // Success is just the request status. No session field or stored "password" preference is
        // changed, so a password stored by an earlier login keeps its old value.
        boolean result = false;
        ApiParams p = new ApiParams();
        try {
            // vsid comes from AppConfig.apiVersion, which sendVeriCode refreshes, as in the other
            // verification-code flows.
            p.put("vsid", AppConfig.apiVersion);
            p.put("phone", phone);
            p.put("newpwd", pwd);
            p.put("veriCode", verCode);
            p.put("prefixPhoneNum", prefixPhoneNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        boolean status = request("userInfo/resetPwd", p, false, HttpMethod.POST);
        if (status) {
            result = true;
        }
        return result;
    }

    /**
     * 上传身份证或者护照
     *
     * @param certPhotoPn         身份证正面或者护照
     * @param certPhotoSecondSide 身份证反面或者护照
     */
    public boolean uploadCertPhoto(String certPhotoPn, String certPhotoSecondSide,
                                   String trueName, String credentialType, String
                                           credentialNumber) {
        // The two photo arguments are sent as strings, as given, together with the holder's name
        // and credential fields.
        ApiParams p = new ApiParams();
        try {
            p.put("certPhotoPn", certPhotoPn);
            p.put("certPhotoSecondSide", certPhotoSecondSide);
            p.put("trueName", trueName);
            p.put("credentialType", credentialType);
            p.put("credentialNumber", credentialNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The result is exactly the request status; nothing is read from the response.
        boolean status = request("userInfo/uploadCertPhoto", p, true, HttpMethod.POST);

        if (!status) return false;
        return true;
    }

    /**
     * 验证证件是否合法
     */
    public boolean checkIdNumber(String credentialType, String credentialNumber) {

        ApiParams p = new ApiParams();
        try {
            p.put("credentialType", credentialType);
            p.put("credentialNumber", credentialNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // true means only that the request succeeded; whether the number is acceptable is in
        // idCheckCode and idCheckReason. On false, those two fields keep the values from the
        // previous check.
        boolean status = request("userInfo/checkIdNumber", p, true, HttpMethod.POST);
        if (status) {
            idCheckCode = getResult().optInt("code");
            idCheckReason = getResult().optString("reason");
            return true;
        }
        return false;
    }

    public boolean editBankCardInfo(String bankName, String bankAddress, String
            switfCode, String cardNum, String userName) {
        // The key "switfCode" is spelled the same way when read back in getBankCardInfo. The two
        // methods must change together, or the stored code will not round-trip.
        ApiParams p = new ApiParams();
        try {
            p.put("bankName", bankName);
            p.put("bankAddress", bankAddress);
            p.put("switfCode", switfCode);
            p.put("cardNum", cardNum);
            p.put("userName", userName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        boolean status = request("bank/editBankCardInfo", p, true, HttpMethod.POST);

        if (!status) return false;
        return true;
    }

    /**
     * Returns null when the request fails or when the "BankInfo" record cannot be read, and
     * otherwise a newly filled BeanBankCardInfo.
     */
    public BeanBankCardInfo getBankCardInfo() {
        ApiParams p = new ApiParams();
        boolean status = request("bank/getBankCardInfo", p, true, HttpMethod.POST);
        BeanBankCardInfo cardInfo = null;
        if (status) {
            try {
                // org.json's getJSONObject throws JSONException when the key is missing or is not
                // an object. That case reaches the catch, and the method returns null.
                JSONObject object = getResult().getJSONObject("BankInfo");
                if (null != object) {
                    // Each field is read with optString, so a missing field becomes an empty
                    // string instead of failing the whole record.
                    BeanBankCardInfo cardInfo1 = new BeanBankCardInfo();
                    cardInfo1.bankName = object.optString("bankName");
                    cardInfo1.bankAddress = object.optString("bankAddress");
                    cardInfo1.switfCode = object.optString("switfCode");
                    cardInfo1.cardNum = object.optString("cardNum");
                    cardInfo1.userName = object.optString("userName");
                    cardInfo = cardInfo1;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return cardInfo;
    }

    /**
     * Unlike the single-account getters, a missing "BankInfo" here yields an account with bankType
     * 0 rather than null. null is returned only when the request itself fails.
     */
    public BeanAccount getBankAccount(int removeType) {
        boolean status = request("bank/getAllBankInfo", new ApiParams(), true, HttpMethod.POST);
        BeanAccount account = null;
        if (status) {
            account = new BeanAccount();
            JSONObject jsonObject = getResult().optJSONObject("BankInfo");
            if (jsonObject == null) {
                account.bankType = 0;
            } else {
                account.apiFromJson(jsonObject);
            }
        }
        return account;
    }

    /**
     * Sends the same "cardNum" and "userName" keys as editPayPalInfo; only the endpoint differs.
     * The stored record is read back by getAliPayInfo under "ZhiFuBaoInfo".
     */
    public boolean editAliPayInfo(String cardNum, String userName) {
        ApiParams p = new ApiParams();
        try {
            p.put("cardNum", cardNum);
            p.put("userName", userName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        boolean status = request("bank/editZhiFuBaoInfo", p, true, HttpMethod.POST);
        if (!status) return false;
        return true;
    }

    /**
     * Follows the getBankCardInfo pattern: null on a failed request or a missing "ZhiFuBaoInfo"
     * object, and empty strings for missing fields.
     */
    public BeanAliPay getAliPayInfo() {
        ApiParams p = new ApiParams();
        BeanAliPay aliPay = null;
        boolean status = request("bank/getZhiFuBaoInfo", p, true, HttpMethod.POST);
        if (status) {
            try {
                JSONObject object = getResult().getJSONObject("ZhiFuBaoInfo");
                if (null != object) {
                    BeanAliPay beanAliPay = new BeanAliPay();
                    beanAliPay.cardNum = object.optString("cardNum");
                    beanAliPay.userName = object.optString("userName");
                    aliPay = beanAliPay;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return aliPay;
    }

    public boolean editPayPalInfo(String cardNum, String userName) {
        ApiParams p = new ApiParams();
        try {
            p.put("cardNum", cardNum);
            p.put("userName", userName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        boolean status = request("bank/editPayPalInfo", p, true, HttpMethod.POST);

        if (!status) return false;
        return true;
    }

    /**
     * Returns null on a failed request or a missing "PayPalInfo" object; otherwise it returns a
     * BeanPayPal with optString-filled fields.
     */
    public BeanPayPal getPayPalInfo() {
        ApiParams p = new ApiParams();
        boolean status = request("bank/getPayPalInfo", p, true, HttpMethod.POST);
        BeanPayPal beanPayPal = null;
        if (status) {
            try {
                JSONObject object = getResult().getJSONObject("PayPalInfo");
                if (null != object) {
                    BeanPayPal pal = new BeanPayPal();
                    pal.cardNum = object.optString("cardNum");
                    pal.userName = object.optString("userName");
                    beanPayPal = pal;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return beanPayPal;
    }

    /**
     * Each single-field setter from here on posts one key to its own endpoint and returns the raw
     * request status. None of them updates AppConfig.currentUser, unlike perfectInformation and
     * completeProfile.
     */
    public boolean setFaceUrl(String url) {
        ApiParams p = new ApiParams();
        try {
            p.put("faceUrl", url);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return request("userInfo/setUserFaceUrl", p, true, HttpMethod.POST);
    }

    public boolean setNickName(String nickName) {
        ApiParams p = new ApiParams();
        try {
            p.put("nickName", nickName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return request("userInfo/setUserNickName", p, true, HttpMethod.POST);
    }

    public boolean setSex(int sex) {
        ApiParams p = new ApiParams();
        try {
            p.put("sex", sex);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return request("userInfo/setUserSex", p, true, HttpMethod.POST);
    }

    public boolean setBirthday(String birthday) {
        ApiParams p = new ApiParams();
        try {
            p.put("birthday", birthday);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return request("userInfo/setUserBirthday", p, true, HttpMethod.POST);
    }

    /**
     * All three levels are sent together as ints, with no check in this method that they form a
     * consistent chain.
     */
    public boolean setAddress(int levelId1, int levelId2, int levelId3) {
        ApiParams p = new ApiParams();
        try {
            p.put("levelId1", levelId1);
            p.put("levelId2", levelId2);
            p.put("levelId3", levelId3);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return request("userInfo/setUserAddress", p, true, HttpMethod.POST);
    }

    public boolean setResume(String resume) {
        ApiParams p = new ApiParams();
        try {
            p.put("resume", resume);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return request("userInfo/setUserResume", p, true, HttpMethod.POST);
    }

    public boolean setWeChat(String weChats) {
        ApiParams p = new ApiParams();
        try {
            p.put("wechat", weChats);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return request("userInfo/setUserWeChat", p, true, HttpMethod.POST);
    }

    public boolean setSchool(String school) {
        ApiParams p = new ApiParams();
        try {
            p.put("school", school);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return request("userInfo/editUserSchool", p, true, HttpMethod.POST);
    }

    /**
     * Only the server record changes. AppConfig.currentUser.currency, which fetchUserInfo sends as
     * typeNum, keeps its old value until the next fetchUserInfo.
     */
    public boolean setCurrency(int currency) {
        ApiParams p = new ApiParams();
        try {
            p.put("currency", currency);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return request("userInfo/setUserCurrency", p, true, HttpMethod.POST);
    }

    /**
     * The parameter order is contactInfo then content, but content is sent under "userFeedback".
     * Swapping the arguments at a call site would silently swap the two fields.
     */
    public boolean addFeedback(String contactInfo, String content) {

        ApiParams apiPar = new ApiParams();
        try {
            apiPar.put("userFeedback", content);
            apiPar.put("contactInfo", contactInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return request("feedback/addFeedback", apiPar, true, HttpMethod.POST);
    }

    /**
     * Returns the request status, with a replaced error message for one failure case below.
     */
    public boolean setEmail(String email) {
        boolean result = false;
        ApiParams p = new ApiParams();
        try {
            p.put("email", email);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        boolean status = request("userInfo/setUserEmail", p, true, HttpMethod.POST);
        if (status) {
            result = true;
        } else {
            // For errorCode -1 the inherited errorMessage is overwritten with the localized
            // no_network string. Other error codes keep whatever message request set.
            if (errorCode == -1) {
                errorMessage = AppConfig.applicationContext.getString(R.string
                        .no_network);
            }
        }
        return result;
    }

    /**
     * Returns null only when the request fails. If "ProfessionList" is missing, the list was
     * already created, so an empty list is returned. A parse error part-way through the array
     * returns the items read so far.
     */
    public List<Profession> getProfessions() {
        List<Profession> list = null;
        boolean status = request("userInfo/getUserProfession", null, true, HttpMethod
                .POST);
        if (status) {
            list = new ArrayList<>();
            try {
                JSONArray array = getResult().getJSONArray("ProfessionList");
                for (int i = 0; i < array.length(); i++) {
                    Profession p = EntityMapper.fromJson(Profession.class, array
                            .getJSONObject(i));
                    list.add(p);
                }

                // The nested try keeps a missing or malformed "UserProfession" from discarding the
                // list. It only sets the static Profession user profession to null.
                try {
                    JSONObject o = getResult().getJSONObject("UserProfession");
                    Profession p = new Profession();
                    p.setName(o.getString("name"));
                    Profession.Item item = new Profession.Item();
                    // From "value" only the id is kept. A missing id becomes an empty string
                    // through optString, but a missing "value" object throws and clears the user
                    // profession.
                    item.setId(o.getJSONObject("value").optString("id"));
                    p.setSleectItem(item);
                    Profession.setUserProfession(p);
                } catch (JSONException je) {
                    Profession.setUserProfession(null);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return list;
    }

    /**
     * Returns null on a failed request; otherwise it returns a list that may be empty or partial
     * if parsing fails.
     */
    public List<Interest> getInterests() {
        List<Interest> list = null;
        boolean status = request("userInfo/getUserInterest", null, true, HttpMethod.POST);
        if (status) {
            list = new ArrayList<>();
            try {
                // The array comes from getResultArray rather than from a named key inside
                // getResult().
                JSONArray array = getResultArray();
                for (int i = 0; i < array.length(); i++) {
                    Interest p = EntityMapper.fromJson(Interest.class, array
                            .getJSONObject(i));
                    list.add(p);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return list;
    }


    /**
     * interIds is sent unchanged as a single string under "ids".
     */
    public boolean addInterestsByIds(String interIds) {
        ApiParams p = new ApiParams();
        try {
            p.put("ids", interIds);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return request("userInfo/addUserInterestByUserId", p, true, HttpMethod.POST);
    }

    /**
     * Returns the new "InterestId", or -1 when the request fails or the key is missing or not a
     * number.
     */
    public long addInterest(String name) {

        long id = -1;
        ApiParams p = new ApiParams();
        try {
            p.put("title", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        boolean status = request("userInfo/addUserInterest", p, true, HttpMethod.POST);

        if (status) {
            try {
                id = getResult().getLong("InterestId");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return id;
    }

    public boolean perfectInformation(String name, String fileName) {

        ApiParams p = new ApiParams();
        try {
            p.put("faceUrl", fileName);
            p.put("nickName", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        boolean status = request("userInfo/perfectInformation", p, true, HttpMethod.POST);
        if (status) {
            // Needs AppConfig.currentUser to be set, because its fields are written directly once
            // the request succeeds.
            AppConfig.currentUser.nickName = name;
            AppConfig.currentUser.faceUrl = fileName;
        } else {
            return false;
        }
        return true;
    }


    /**
     * Posts to the same endpoint as perfectInformation, with sex and interestId added. The cached
     * user is updated only when one exists.
     */
    public boolean completeProfile(String name, String fileName, String sex, String
            interst) {

        ApiParams p = new ApiParams();
        try {
            p.put("faceUrl", fileName);
            p.put("nickName", name);
            p.put("sex", sex);
            p.put("interestId", interst);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        boolean status = request("userInfo/perfectInformation", p, true, HttpMethod.POST);
        if (status) {
            if (null != AppConfig.currentUser) {
                AppConfig.currentUser.nickName = name;
                AppConfig.currentUser.faceUrl = fileName;
                // sex must be a decimal integer string, and it is parsed only after the server
                // accepted the request. Example: "1" stores 1, while "m" throws
                // NumberFormatException after the server-side change already happened.
                AppConfig.currentUser.sex = Integer.parseInt(sex);
                AppConfig.currentUser.interest = interst;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Sends one of the ids from the getProfessions items. The static Profession user profession is
     * not updated here.
     */
    public boolean setProfession(String professionId) {

        ApiParams p = new ApiParams();
        try {
            p.put("id", professionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return request("userInfo/editUserProfession", p, true, HttpMethod.POST);
    }

    /**
     * 获取芝麻信用的签名和参数
     */
    public boolean getZmxyAuthParams(String name, String certNum, String[] result) {
        // result is an out-parameter with at least two slots: result[0] receives "sign" and
        // result[1] receives "params". A null or shorter array fails before any request is made.
        if (null == result || result.length < 2) {
            throw new IllegalArgumentException("get Sign And Param must not null " +
                    "with lengh=2");
        }
        ApiParams apiParams = new ApiParams();
        try {
            apiParams.put("certNum", certNum);
            apiParams.put("name", name);
        } catch (JSONException e) {

        }
        boolean status = request("zmxy/appZmop", apiParams, true, HttpMethod.POST);
        if (status) {
            // optString leaves empty strings in the slots when the keys are absent, yet the method
            // still returns true.
            result[0] = getResult().optString("sign");
            result[1] = getResult().optString("params");
        } else {
            return false;
        }
        return true;
    }

    /**
     * 取消脉脉链接
     */
    public boolean cancelMaiMaiLink() {
        // Sends the session's yyoh and user id, with false as the third argument. Returns the
        // request status.
        boolean result = false;
        ApiParams p = new ApiParams();
        try {
            p.put("yyoh", AppConfig.sessionYyoh);
            // Requires AppConfig.currentUser to be set. Otherwise a NullPointerException escapes,
            // because the surrounding catch handles only JSONException.
            p.put("userId", AppConfig.currentUser._id);

        } catch (JSONException e) {

        }
        boolean status = request("maimai/cancelLinkMaiMai", p, false, HttpMethod.POST);

        if (status) {
            result = true;
        }

        return result;
    }

    /**
     * 获取芝麻分数
     */
    public boolean getZmScore(String params, String sign, String[] result) {
        // result needs at least one slot. Only result[0] is written, and any extra slots are left
        // untouched.
        if (null == result || result.length < 1) {
            throw new IllegalArgumentException("getZimaScore  result  not null And " +
                    "with lengh>=1");
        }
        ApiParams apiParams = new ApiParams();

        try {
            apiParams.put("params", params);
            apiParams.put("sign", sign);
        } catch (JSONException e) {

        }
        boolean status = request("zmxy/callback", apiParams, false, HttpMethod.POST);
        if (status) {
            // A missing "zm_score" yields the string "0" rather than an empty string.
            result[0] = getResult().optString("zm_score", "0");
        } else {
            return false;
        }
        return true;
    }

    /**
     * Resolves the dialing prefix to send with phone numbers for the stored "locationCountry".
     * Every path returns a non-empty value, since the initial empty prefix is always overwritten.
     */
    public String getPhonePrefix() {
        String prefix = "";
        String defaultPrefix = "0086";
        // The stored country is read with getDecodedString and the default country value "中国".
        String currentCountry = PreferenceUtil.getDecodedString(OneHomeApplication
                .getAppContext(), "locationCountry", "中国");
        // The default country returns "0086" without any request.
        if ("中国".equals(currentCountry)) {
            prefix = defaultPrefix;
        } else {
            ApiParams params = new ApiParams();
            try {
                params.put("name", currentCountry);
            } catch (JSONException e) {

            }
            boolean status = request("location/getCountryByName", params, false,
                    HttpMethod.POST);
            if (status) {
                // Any other country is looked up by name. Example: a successful response with an
                // empty "phonePrefixNum" falls back to "0086", just as a failed request does.
                prefix = getResult().optString("phonePrefixNum");
                if (TextUtils.isEmpty(prefix)) {
                    prefix = defaultPrefix;
                }
            } else {
                prefix = defaultPrefix;
            }
        }
        return prefix;
    }


    /**
     * 国际信用卡支付
     */
    public boolean payByInternationalCredit(String goodsDesc, String
            cardExpirationYear, String customerIP, String securityCode, String
            cardHolderEmail, String deviceFingerprintId, String cardHolderNumber, String
            cardHolderFirstName, String cardExpirationMonth, String goodsName,
                                            String remark, String cardHolderPhoneNumber,
                                            String cardHolderLastName, String
                                                    billFirstName, String billLastName,
                                            String billAddress, String billPostalCode,
                                            String billPhoneNumber, String billEmail,
                                            String billCity, String billState, String
                                                    billCountryCode) {
        // All card and billing fields go into one body. The parameter order differs from the put
        // order, so call sites must follow the signature, not this key list.
        ApiParams params = new ApiParams();
        try {
            params.put("goodsDesc", goodsDesc);
            params.put("cardExpirationYear", cardExpirationYear);
            params.put("customerIP", customerIP);
            params.put("securityCode", securityCode);
            params.put("cardHolderEmail", cardHolderEmail);
            params.put("deviceFingerprintId", deviceFingerprintId);
            params.put("cardHolderNumber", cardHolderNumber);
            params.put("cardHolderFirstName", cardHolderFirstName);
            params.put("cardExpirationMonth", cardExpirationMonth);
            params.put("goodsName", goodsName);
            params.put("remark", remark);
            params.put("cardHolderPhoneNumber", cardHolderPhoneNumber);
            params.put("cardHolderLastName", cardHolderLastName);
            params.put("billFirstName", billFirstName);
            params.put("billLastName", billLastName);
            params.put("billAddress", billAddress);
            params.put("billEmail", billEmail);
            params.put("billPhoneNumber", billPhoneNumber);
            params.put("billPostalCode", billPostalCode);
            params.put("billCity", billCity);
            params.put("billState", billState);
            params.put("billCountryCode", billCountryCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        boolean status = request("order/payOrderByInternationalCredit", params, true,
                HttpMethod.POST);
        boolean result = false;
        // true means the request succeeded; the payment outcome itself must be read from
        // resultCode and resultMsg.
        if (status) {
            try {
                // The broad catch turns any exception while reading the result, such as a null
                // result object, into false.
                resultCode = getResult().optString("resultCode");
                resultMsg = getResult().optString("resultMsg");
                result = true;
            } catch (Exception e) {
                result = false;
            }
        }
        return result;
    }

    /**
     * 为个推手机客户端绑定用户
     */
    public boolean bindGetuiClient(String clientId) {
        // Posts clientId to pushMap/bindUserWithGetui with true as the third argument, and returns
        // the request status.
        ApiParams apiParams = new ApiParams();
        try {
            apiParams.put("clientId", clientId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return request("pushMap/bindUserWithGetui", apiParams, true, HttpMethod.POST);
    }

    public boolean unbindGetuiClient(String clientId) {
        // Passes userId 0; both unbinding paths post to pushMap/cancelGetuiOnline.
        return cancelGetuiOnline(clientId, 0);
    }

    /**
     * userId is sent as an int, whereas cancelMaiMaiLink sends AppConfig.currentUser._id for its
     * user id.
     */
    public boolean cancelGetuiOnline(String clientId, int userId) {
        ApiParams apiParams = new ApiParams();
        try {
            apiParams.put("clientId", clientId);
            apiParams.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return request("pushMap/cancelGetuiOnline", apiParams, true, HttpMethod.POST);
    }
}
