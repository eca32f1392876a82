package com.lanberio.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.IntentService;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.lanberio.home.activity.service.SmsReceiverService;
import com.lanberio.home.provider.BackgroundLoader;
import com.lanberio.home.provider.SmsService;

import com.lanberio.home.provider.MessageDownloader;
import com.lanberio.home.provider.MessageSender;
import com.lanberio.home.provider.RecordCache;
import com.lanberio.home.provider.SmsDatabaseHelper;
import com.lanberio.home.state.ConfigManager;
import com.lanberio.home.state.NotifyStore;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Message tests: Robolectric runs no services, so this plays the system for the app's own message services. */
public abstract class MessageTestBase extends ServerTestBase {

    private final Map<Class<?>, Service> running = new HashMap<>();

    /** Each test is a fresh process: the message singletons of an earlier test (a download chain left running, a database of an earlier app) go. */
    @Before
    public void freshProcess() throws Exception {
        for (Class<?> type : new Class<?>[]{MessageDownloader.class, MessageSender.class, SmsDatabaseHelper.class, RecordCache.class,
                ConfigManager.class, NotifyStore.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // receivers of an earlier test's screens
        Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
    }

    /** The polling service answers bindService, as the system would once the app binds it (after log-in). */
    protected void providePollingService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, SmsReceiverService.class);
        SmsReceiverService service = Robolectric.buildService(SmsReceiverService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, SmsReceiverService.class), service.onBind(intent));
    }

    /** until, while starting the services the app asked for (the download chain and the thread cache loader). */
    protected void sync(BooleanSupplier done) {
        until(() -> {
            startRequestedServices();
            return done.getAsBoolean();
        });
    }

    private static void handleIntent(IntentService service, Intent intent) {
        try {
            Method onHandleIntent = service.getClass().getDeclaredMethod("onHandleIntent", Intent.class);
            onHandleIntent.setAccessible(true);
            onHandleIntent.invoke(service, intent);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private void startRequestedServices() {
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            String name = next.getComponent() == null ? "" : next.getComponent().getClassName();
            Class<? extends Service> type = name.equals(SmsService.class.getName()) ? SmsService.class
                    : name.equals(BackgroundLoader.class.getName()) ? BackgroundLoader.class : null;
            if (type == null) {
                continue;
            }
            Service service = running.get(type);
            if (service == null || shadowOf(service).isStoppedBySelf()) {
                service = Robolectric.buildService(type, next).create().get();
                running.put(type, service);
            }
            if (service instanceof IntentService) {
                // its work runs here, not on a worker thread that could outlive the test
                handleIntent((IntentService) service, next);
            } else {
                service.onStartCommand(next, 0, 1);
            }
        }
    }
}
