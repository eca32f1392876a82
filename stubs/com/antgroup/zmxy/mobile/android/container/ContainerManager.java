// Stand-in for the credit-score authorisation SDK, which no registry serves: the web container that shows the authorisation page; there is none, so no page opens.
package com.antgroup.zmxy.mobile.android.container;

import android.app.Activity;

import com.antgroup.zmxy.mobile.android.container.page.PageRequest;

public class ContainerManager {

	private static final ContainerManager INSTANCE = new ContainerManager();

	public static ContainerManager getInstance() {
		return INSTANCE;
	}

	public void openPage(Activity activity, PageRequest request, int requestCode) {
	}
}
