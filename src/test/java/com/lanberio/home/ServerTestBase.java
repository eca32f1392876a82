package com.lanberio.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.lanberio.home.api.UserApi;

import server.StubServer;

/** Tests run the app against the stand-in server, started in-process on a free port. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        AppConfig.serverApiBaseUrl = server.apiBaseUrl();
        AppConfig.WEB_BASE_URL = server.webBaseUrl();
        // Each test starts as a fresh install: no one logged in from the test before.
        AppConfig.currentUser = null;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Writes a small JPEG to file, as a gallery or camera would leave it; returns the file. */
    public static java.io.File writePhoto(java.io.File file) {
        file.getParentFile().mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }

    /** Registers a user with the SMS code the server sent, then logs in, through the app's UserApi. */
    protected UserApi signUp(String phone, String password) {
        UserApi api = new UserApi();
        assertTrue(api.getErrorMessage(), api.requestVeriCode(phone, 1, "0086"));
        String code = server.state.smsCodes.get(phone);
        assertTrue(api.getErrorMessage(), api.registerWithPassword(phone, password, code, "0086", null, null, null, null));
        assertTrue(api.getErrorMessage(), api.loginWithPassword(phone, password, "0086", 0));
        return api;
    }

    /** Runs the main looper (and its clock) until done holds: background work talks to the server meanwhile. */
    public static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            step();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether a user can see the view: it and all its parents are visible, and it was laid out with a size. */
    public static boolean seen(android.view.View v) {
        shadowOf(Looper.getMainLooper()).idle();
        return v.isShown() && v.getWidth() > 0 && v.getHeight() > 0;
    }

    /** Lets 100 ms of the main looper's clock pass, and background threads run meanwhile. */
    public static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the activity that the given one asked for, as the system would. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", next != null);
        assertTrue(next.getComponent().getClassName(), expected.getName().equals(next.getComponent().getClassName()));
        ActivityController<T> controller = Robolectric.buildActivity(expected, next);
        return controller.setup().get();
    }
}
