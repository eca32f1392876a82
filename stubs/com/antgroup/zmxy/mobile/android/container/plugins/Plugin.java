// Stand-in for the credit-score authorisation SDK, which no registry serves: a container page plugin.
package com.antgroup.zmxy.mobile.android.container.plugins;

import com.antgroup.zmxy.mobile.android.container.page.ContainerPage;

public abstract class Plugin {

	protected final ContainerPage page;

	protected Plugin(ContainerPage page) {
		this.page = page;
	}
}
