// Stand-in for the renamed mobile-security SDK, which no registry serves: the device and endpoint details of a request.
package com.elmevik.apmobilesecuritysdk.model;

public class DeviceInfo {
	public String version;
	public String method;
	public String accessToken;
	public String url;
}
