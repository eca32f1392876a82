package com.lanberio.home.activity.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.ServerTestBase;
import com.lanberio.home.activity.order.fragment.CopyResultFragment;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.Houses;

public class HouseShareTest extends ServerTestBase {

    /** Opens the share sheet from the action bar and taps one of its targets. */
    static void share(ActivityHouseDetails_ details, int target) {
        details.shareButton.setTag(null);
        assertTrue(details.shareButton.performClick());
        assertTrue(details.sharePopup.isShowing());
        View entry = details.sharePopup.getContentView().findViewById(target);
        entry.setTag(null);
        entry.performClick();
        step();
        assertFalse(details.sharePopup.isShowing());
    }

    @Test
    public void aGuestSharesAHouseToEachPlatformAndCopiesItsLink() {
        signUp("13900000071", "abc12345");
        Houses.House h = server.state.houses.create(server.state, AppConfig.currentUser._id);
        JsonParser.parseString("{\"title\":\"Hutong courtyard\",\"summary\":\"Two quiet rooms\",\"pricePerNight\":300,"
                + "\"levelId1\":1,\"levelId2\":101,\"levelId3\":1001}").getAsJsonObject().entrySet()
                .forEach(e -> h.attrs.add(e.getKey(), e.getValue()));
        h.status = Houses.RELEASED;
        signUp("13900000072", "abc12345");
        ActivityHouseDetails_ details = Robolectric.buildActivity(ActivityHouseDetails_.class,
                new Intent().putExtra("id", (int) h.id)).setup().get();
        until(() -> details.house != null && ((TextView) details.findViewById(R.id.tv_title_name)).length() > 0);

        ShadowToast.reset();
        share(details, R.id.lnshare_weixin);
        assertEquals(SHARE_MEDIA.WEIXIN, details.shareMedia);
        share(details, R.id.lnshare_pengyou);
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, details.shareMedia);
        share(details, R.id.lnshare_sina);
        assertEquals(SHARE_MEDIA.SINA, details.shareMedia);
        assertEquals(0, ShadowToast.shownToastCount());

        share(details, R.id.lnshare_copylink);
        ClipboardManager clipboard = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://www.share-site.example/h/" + h.id, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertNotNull(findCopied(details));
        until(() -> findCopied(details) == null);
    }

    static CopyResultFragment findCopied(ActivityHouseDetails_ details) {
        for (Object f : details.getSupportFragmentManager().getFragments()) {
            if (f instanceof CopyResultFragment) {
                return (CopyResultFragment) f;
            }
        }
        return null;
    }
}
