// Stand-in for the credit-score authorisation SDK, which no registry serves: the callbacks of a container page.
package com.antgroup.zmxy.mobile.android.container.page;

public interface ContainerListener {

	void onEventStarted(PageEvent event);

	void onPageCreated(ContainerPage page);

	void onPageClosed(ContainerPage page);

	void onEventFinished(PageEvent event);
}
