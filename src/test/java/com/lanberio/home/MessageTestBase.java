package com.lanberio.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;

import com.lanberio.home.activity.service.SmsReceiverService;
import com.lanberio.home.provider.BackgroundLoader;
import com.lanberio.home.provider.SmsService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Message tests: Robolectric runs no services, so this plays the system for the app's own message services. */
public abstract class MessageTestBase extends ServerTestBase {

    private final Map<Class<?>, Service> running = new HashMap<>();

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
            service.onStartCommand(next, 0, 1);
        }
    }
}
