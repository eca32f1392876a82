/*
 * Supplies the threading for the two annotated methods of OfflineBroadCastReceiver. onLoginResult
 * is posted to a Handler on the main Looper, and loginAgain runs as a BackgroundExecutor task. Any
 * Throwable from the background login is handed to the thread's default uncaught exception
 * handler.
 */
package com.lanberio.home.activity.broadcastreceiver;

import android.os.Handler;
import android.os.Looper;

import org.androidannotations.api.BackgroundExecutor;

public final class OfflineBroadCastReceiver_
    extends OfflineBroadCastReceiver
{


    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onLoginResult(final boolean success) {
        handler.post(new Runnable() {


            @Override
            public void run() {
                OfflineBroadCastReceiver_.super.onLoginResult(success);
            }

        }
        );
    }

    @Override
    public void loginAgain() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    OfflineBroadCastReceiver_.super.loginAgain();
                } catch (Throwable _ex) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), _ex);
                }
            }

        }
        );
    }

}
