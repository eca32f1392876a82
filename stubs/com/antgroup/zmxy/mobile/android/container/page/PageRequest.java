// Stand-in for the credit-score authorisation SDK, which no registry serves: what to show in a container page and who listens to it.
package com.antgroup.zmxy.mobile.android.container.page;

import android.os.Bundle;

public class PageRequest {

	private Bundle params;
	private ContainerListener listener;

	public void setParams(Bundle params) {
		this.params = params;
	}

	public void setListener(ContainerListener listener) {
		this.listener = listener;
	}
}
