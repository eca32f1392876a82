/*
 * Timer task that stops the given ChangeIconService, then cancels the supplied Timer if there is
 * one, so that it runs no further tasks.
 */
package com.lanberio.home.activity.service;

import java.util.Timer;
import java.util.TimerTask;

class StopServiceTask extends TimerTask {
    final ChangeIconService service;
    final Timer timer;
    StopServiceTask(ChangeIconService service,Timer timer){
        this.service = service;
        this.timer = timer;
    }
    @Override
    public void run() {
        service.stopSelf();
        if (timer != null)
            timer.cancel();
    }
}
