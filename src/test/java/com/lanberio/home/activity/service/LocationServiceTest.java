package com.lanberio.home.activity.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.lanberio.home.ServerTestBase;
import com.lanberio.home.activity.ActivitySplash_;
import com.lanberio.home.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LocationServiceTest extends ServerTestBase {

    @Test
    public void splashStartsTheLocationWhichReportsNoFixAndTheAppGoesOnWithoutACity() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        List<String> heard = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent.getAction());
            }
        }, new IntentFilter(LocationService.LOACTION_FAILD));

        ActivitySplash_ splash = Robolectric.buildActivity(ActivitySplash_.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(LocationService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(LocationService.class, start).create().startCommand(0, 1);
        until(() -> !heard.isEmpty());
        assertEquals("", PreferenceUtil.getString("locationCity"));
        until(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertTrue(shadowOf(splash).peekNextStartedActivity().getComponent() != null);
    }
}
