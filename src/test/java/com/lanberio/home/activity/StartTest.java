package com.lanberio.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.lanberio.home.R;
import com.lanberio.home.ServerTestBase;
import com.lanberio.home.activity.fragment.FragmentFavoriteList_;
import com.lanberio.home.activity.fragment.HomeFragment;
import com.lanberio.home.activity.fragment.HomeMeFragment_;
import com.lanberio.home.activity.fragment.MessageCenterFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class StartTest extends ServerTestBase {

    private static Activity launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(ActivitySplash_.class, intent).setup().get();
        assertEquals(ActivitySplash_.class.getName(), intent.getComponent().getClassName());
        until(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return splash;
    }

    @Test
    public void launcherOpensGuideOnFirstRunAndHomeWithFourTabsOnTheNext() {
        follow(launch(), ActivityGuide.class);

        ActivityHome_ home = follow(launch(), ActivityHome_.class);
        int[] tabs = {R.id.tv_guid1, R.id.collectRb, R.id.tv_guid2, R.id.tv_guid3};
        Class<?>[] pages = {HomeFragment.class, FragmentFavoriteList_.class, MessageCenterFragment.class, HomeMeFragment_.class};
        for (int i = 3; i >= 0; i--) {
            home.findViewById(tabs[i]).performClick();
            until(() -> true);
            assertEquals(i, home.pager.getCurrentItem());
            Fragment page = ((android.support.v4.app.FragmentPagerAdapter) home.pager.getAdapter()).getItem(i);
            assertEquals(pages[i], page.getClass());
            assertNotNull(pages[i].getSimpleName(), page.getView());
        }
    }

    @Test
    public void homeSurvivesBeingRebuiltOnEachTab() {
        signUp("13800000031", "abc12345");
        int[] tabs = {R.id.tv_guid1, R.id.collectRb, R.id.tv_guid2, R.id.tv_guid3};
        ActivityController<ActivityHome_> controller = Robolectric.buildActivity(ActivityHome_.class).setup();
        for (int i = 0; i < tabs.length; i++) {
            controller.get().findViewById(tabs[i]).performClick();
            until(() -> true);
            controller.recreate();
            until(() -> true);
            assertEquals(i, controller.get().pager.getCurrentItem());
        }
    }
}
