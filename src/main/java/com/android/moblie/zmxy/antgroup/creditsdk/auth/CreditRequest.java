/*
 * Base for credit requests, holding a request code and activity for each instance plus one static
 * CreditConfig shared by all callers. buildConfig overwrites that config in place and returns it.
 * ZhimaAuthCoder.encode serializes the same object into ext_params, so buildConfig must run before
 * encoding for its values to appear. buildUrl turns a Bundle into a query URL.
 */
package com.android.moblie.zmxy.antgroup.creditsdk.auth;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.elmevik.apmobilesecuritysdk.model.DeviceInfo;

public abstract class CreditRequest {
   public static String BASE_URL = "https://zmopenapi.zmxy.com.cn/zmsdk.htm";

   /**
    * Shared across the process; each buildConfig call replaces its authConfig and overwrites its
    * other fields.
    */
   public static CreditConfig config = new CreditConfig();

   protected int requestCode;
   protected Activity activity;

   public final int getRequestCode() {
      return requestCode;
   }

   public static CreditConfig buildConfig(DeviceInfo deviceInfo, String appId, String token,
                                          String param, String transaction_id) {
      CreditRequest.config.authConfig = new AuthConfig();
      CreditRequest.config.authConfig.version = deviceInfo.version;
      CreditRequest.config.authConfig.method = deviceInfo.method;
      CreditRequest.config.authConfig.accessToken = deviceInfo.accessToken;
      CreditRequest.config.authConfig.url = deviceInfo.url;
      CreditRequest.config.version = "1.0";
      CreditRequest.config.buildType = "RELEASE";
      CreditRequest.config.platform = "ANDROID";
      CreditRequest.config.appId = appId;
      CreditRequest.config.token = token;
      // The param argument is stored as signature, and transaction_id as channel.
      CreditRequest.config.signature = param;
      CreditRequest.config.channel = transaction_id;
      return CreditRequest.config;
   }

   public static String buildUrl(Bundle bundle) {
      String payloadUrl = "";
      // Returns an empty string for a null Bundle or one without base_url. base_url is removed
      // from the caller's Bundle, so a second call on it returns an empty string.
      if (bundle != null && bundle.containsKey("base_url")) {
         StringBuilder builder = new StringBuilder();
         builder.append(bundle.get("base_url")).append("?");
         bundle.remove("base_url");
         boolean isFirst = false;
         if (bundle != null) {
            for (String key : bundle.keySet()) {
               String value = bundle.getString(key);
               if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                  if (isFirst) {
                     builder.append("&");
                  } else {
                     isFirst = true;
                  }
                  builder.append(key).append("=").append(value);
               }
            }
            payloadUrl = builder.toString();
         }
      }
      return payloadUrl;
   }
}
