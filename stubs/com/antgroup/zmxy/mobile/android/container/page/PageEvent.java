// Stand-in for the credit-score authorisation SDK, which no registry serves: an event inside a container page.
package com.antgroup.zmxy.mobile.android.container.page;

public class PageEvent {
}
