// Stand-in for the credit-score authorisation SDK, which no registry serves: the client configuration serialised into each authorisation request.
package com.android.moblie.zmxy.antgroup.creditsdk.auth;

public class CreditConfig {
	public AuthConfig authConfig;
	public String version;
	public String buildType;
	public String platform;
	public String appId;
	public String token;
	public String signature;
	public String channel;
}
