// Stand-in for the social share and sign-in SDK, which no registry serves: the microblog sign-in handler.
package com.umeng.socialize.sso;

import android.content.Context;

public class SinaSsoHandler extends UMSsoHandler {

	public SinaSsoHandler(Context context) {
		super(5650);
	}
}
