package com.lanberio.home.activity.me;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.activity.view.CustomDialog;
import com.lanberio.home.util.CurrencyUtil;
import com.lanberio.home.util.TimeUtil;

import java.util.concurrent.ExecutorService;

/**
 * Shown once the professional network account is linked, and from the profile while it stays
 * linked: the profession comes from that account, and the only action is to unlink it.
 */
public class MaimaiBindSuccessActivity extends BaseActivity implements View.OnClickListener {

    /** 33: unlinked; 34: failed, with the error text in obj. */
    Handler handler = new MaimaiBindHandler(this);
    private ExecutorService executor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_maimai_bind_success, 1);
        setTitleText(getString(R.string.choose_instury));
        findViewById(R.id.bt_cancel_link).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (TimeUtil.isFastClick(v)) {
            return;
        }
        CustomDialog.createSimpleDialog(this, null, getString(R.string.cancel_link_confirm),
                getString(R.string.dialog_pos), new MaimaiBindDialogListener(this),
                getString(R.string.dialog_neg), null).show();
    }

    /** The unlink was confirmed: the request runs off the UI thread and answers through handler. */
    void onDialogConfirm() {
        executor = CurrencyUtil.execute(new MaimaiBindRunnable(this));
    }

    @Override
    protected void onDestroy() {
        if (executor != null && !executor.isShutdown()) {
            executor.shutdown();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
