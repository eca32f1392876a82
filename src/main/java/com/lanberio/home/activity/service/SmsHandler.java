/*
 * Handles message code 17 by creating a PollTask with the service's current token and running it
 * on the service's executor; any other code is ignored.
 */
package com.lanberio.home.activity.service;

import android.os.Handler;
import android.os.Message;

class SmsHandler extends Handler {
    final SmsReceiverService service;

    SmsHandler(SmsReceiverService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 17:
                SmsReceiverService.PollTask task = this.service.new PollTask(this.service.token);
                task.token = this.service.token;
                this.service.executor.execute(task);
                break;
        }
    }
}
