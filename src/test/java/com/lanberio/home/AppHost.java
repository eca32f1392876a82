package com.lanberio.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import server.StubServer;

/**
 * The README's start command: the host's part and no more. It starts the stand-in server, launches
 * the manifest's MAIN/LAUNCHER intent twice (a first run, then the next start) and lets each screen go
 * on as it does, printing each activity that opens and saving a PNG of it under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    private int screens;

    @Test
    public void run() throws Exception {
        StubServer server = StubServer.start(Integer.getInteger("stub.port", 0));
        AppConfig.serverApiBaseUrl = server.apiBaseUrl();
        AppConfig.WEB_BASE_URL = server.webBaseUrl();
        Context app = RuntimeEnvironment.getApplication();
        try {
            for (int run = 0; run < 2; run++) {
                Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
                while (next != null) {
                    Activity activity = open(next);
                    next = null;
                    long end = System.currentTimeMillis() + 10000;
                    while (next == null && System.currentTimeMillis() < end) {
                        ServerTestBase.step();
                        next = shadowOf(activity).getNextStartedActivity();
                    }
                }
            }
        } finally {
            server.stop();
        }
    }

    private Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("opened " + type.getName());
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens", ++screens + "-" + type.getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return activity;
    }
}
