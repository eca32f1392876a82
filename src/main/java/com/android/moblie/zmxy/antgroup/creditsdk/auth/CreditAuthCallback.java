/*
 * Listens to the authorisation page's container and does one thing: when a page is created, it
 * attaches a plugin that loads the owning authenticator's page URL. The other three events are
 * ignored.
 */
package com.android.moblie.zmxy.antgroup.creditsdk.auth;

import com.antgroup.zmxy.mobile.android.container.page.ContainerListener;
import com.antgroup.zmxy.mobile.android.container.page.ContainerPage;
import com.antgroup.zmxy.mobile.android.container.page.PageEvent;
import com.antgroup.zmxy.mobile.android.container.plugins.LoadUrlPlugin;

class CreditAuthCallback implements ContainerListener {
    final CreditAuthenticator owner;

    CreditAuthCallback(CreditAuthenticator creditAuthenticator) {
        this.owner = creditAuthenticator;
    }

    @Override
    public void onEventStarted(PageEvent event) {
    }

    @Override
    public void onPageCreated(ContainerPage page) {
        // pageUrl is read here, at page creation, not when the callback is built, so the owner's
        // value at that moment is the one that loads.
        page.getPlugins().addPlugin(new LoadUrlPlugin(owner.pageUrl, page));
    }

    @Override
    public void onPageClosed(ContainerPage page) {
    }

    @Override
    public void onEventFinished(PageEvent event) {
    }
}
