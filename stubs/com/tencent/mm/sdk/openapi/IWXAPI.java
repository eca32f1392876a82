// Stand-in for the messaging app's open SDK, which no registry serves: the API to the messaging app.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {

	boolean registerApp(String appId);
}
