/*
 * Mutable holder for auth settings, filled by CreditRequest.buildConfig from device info.
 */
package com.android.moblie.zmxy.antgroup.creditsdk.auth;

public class AuthConfig {
   public String method;
   public String url;
   public String version;
   public String accessToken;
}
