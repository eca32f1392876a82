/*
 * Starts the credit authorisation flow by opening a container page. The constructor packs the
 * caller's ids, signed params and extra parameters into a Bundle under the keys
 * ZhimaAuthCoder.encode reads. It also wires a CreditAuthCallback that loads
 * CreditRequest.BASE_URL once the page exists. start then hands that Bundle, the coder's class
 * name and the listener to ContainerManager in a PageRequest, with request code 8001.
 */
package com.android.moblie.zmxy.antgroup.creditsdk.auth;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.elmevik.json.ParamEncoder;
import com.android.moblie.zmxy.antgroup.creditsdk.log.CreditLogger;
import com.antgroup.zmxy.mobile.android.container.ContainerManager;
import com.antgroup.zmxy.mobile.android.container.page.ContainerListener;
import com.antgroup.zmxy.mobile.android.container.page.PageRequest;

import java.util.Map;

public class CreditAuthenticator extends CreditRequest {

   private ContainerListener listener;
   /**
    * These keys must match the ones ZhimaAuthCoder.encode looks up; a renamed key means encode
    * skips that value.
    */
   private Bundle coderParams = new Bundle();
   String pageUrl;

   public CreditAuthenticator(@NonNull Activity activity, @NonNull String appId, @NonNull String scene,
                              @NonNull String params, @NonNull String sign, @NonNull Map<String, String> extParams) {
      coderParams.putString("app_id", appId);
      coderParams.putString("params", params);
      coderParams.putString("scene", scene);
      coderParams.putString("sign", sign);
      try {
         // extParams travels as JSON under auth_code, and encode merges it over the serialized
         // CreditRequest.config. If serialization throws, the key is absent and encode uses an
         // empty string.
         String param = ParamEncoder.toJson(extParams);
         coderParams.putString("auth_code", param);
      } catch (Exception e) {
         CreditLogger.getInstance().error("extParams:", "The Exception is:" + e.toString());
      }
      this.activity = activity;
      // BASE_URL is copied here, so a later change affects only authenticators built afterwards.
      pageUrl = CreditRequest.BASE_URL;
      listener = new CreditAuthCallback(this);
      requestCode = 8001;
   }

   public void start() {
      CreditLogger.getInstance().info("CreditAuthenticate", "ca process");
      Bundle pageParams = new Bundle();
      pageParams.putString("dt", "芝麻信用授权");
      pageParams.putString("loading_tips", "正在加载授权页面...");
      pageParams.putString("coder_name", ZhimaAuthCoder.class.getName());
      pageParams.putBundle("coder_params", coderParams);
      PageRequest pageRequest = new PageRequest();
      pageRequest.setParams(pageParams);
      pageRequest.setListener(listener);
      ContainerManager.getInstance().openPage(activity, pageRequest, getRequestCode());
   }
}
