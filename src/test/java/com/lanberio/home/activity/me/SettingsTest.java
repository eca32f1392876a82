package com.lanberio.home.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.ServerTestBase;
import com.lanberio.home.activity.user.ActivityUserLogin_;
import com.lanberio.home.api.HouseApi;
import com.lanberio.home.util.CurrencyUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends ServerTestBase {

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** TimeUtil.isFastClick drops a second click on the same view within a second (wall clock). */
    static void waitPastFastClick() {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void settingsAboutUpdateFeedbackCurrencyAndLogout() {
        signUp("13800000021", "abc12345");
        CurrencyUtil.saveLocalText(new HouseApi(0).loadCurrencyList());
        ActivityMeSetting_ setting = Robolectric.buildActivity(ActivityMeSetting_.class).setup().get();

        setting.findViewById(R.id.ll_setting_about).performClick();
        ActivityMeSettingAbout_ about = follow(setting, ActivityMeSettingAbout_.class);
        about.findViewById(R.id.ll_about_version).performClick();
        until(() -> str(R.string.latest_version).equals(ShadowToast.getTextOfLatestToast()));

        setting.findViewById(R.id.ll_about_feedback).performClick();
        ActivityFeedBackText_ feedback = follow(setting, ActivityFeedBackText_.class);
        feedback.findViewById(R.id.action_bar_right_bt_tv).performClick();
        assertEquals(str(R.string.please_input_msg), ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.et_feedback_content)).setText("The map is slow");
        waitPastFastClick();
        feedback.findViewById(R.id.action_bar_right_bt_tv).performClick();
        until(feedback::isFinishing);
        assertEquals(str(R.string.feedback_sent), ShadowToast.getTextOfLatestToast());

        setting.findViewById(R.id.ll_currency_type).performClick();
        ListView currencies = ShadowDialog.getLatestDialog().findViewById(R.id.lv_remain_item);
        int usd = -1;
        for (int i = 0; i < CurrencyUtil.getExchangeRates().size(); i++) {
            if (CurrencyUtil.getExchangeRates().get(i).typeNum == 2) {
                usd = i;
            }
        }
        currencies.performItemClick(null, usd, usd);
        String type = CurrencyUtil.getExchangeRates().get(usd).type;
        until(() -> setting.currencyTypeText.getText().toString().equals(type));

        setting.findViewById(R.id.tv_out_login).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        TextView ok = confirm.findViewById(R.id.negativeButton);
        assertEquals(str(R.string.dialog_pos), ok.getText().toString());
        ok.performClick();
        until(setting::isFinishing);
        assertNull(AppConfig.currentUser);
        follow(setting, ActivityUserLogin_.class);
    }
}
