/*
 * Opens the agreement page in ActivityBrowEvent_ when the agreement text is clicked, and ignores
 * clicks on any other view.
 */
package com.lanberio.home.activity.house;

import android.content.Intent;
import android.view.View;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.activity.browse.ActivityBrowEvent_;
import com.lanberio.home.api.ApiBase;

class OneKeyPlatformClickListener implements View.OnClickListener {
    final ActivityOneKeySelectPlateforms plateforms;
    OneKeyPlatformClickListener(ActivityOneKeySelectPlateforms plateforms) {
            this.plateforms = plateforms;
    }

    @Override
    public void onClick(View v) {
            if (v == plateforms.aggreementText) {
                    // The address is AppConfig.WEB_BASE_URL plus a fixed path. Its query value is
                    // the system parameters built from an empty extra-argument array.
                    String systemParam = AppConfig.WEB_BASE_URL +
                                         "synchrony/p_lawWorks?systemParam=" +
                                         ApiBase.buildSystemParams(new String[0]);
                    Intent intent2 = new Intent(plateforms,
                                                ActivityBrowEvent_.class);
                    // The page address goes in the eventUrl extra, and the agreement label's text
                    // goes in the title extra.
                    intent2.putExtra("eventUrl", systemParam);
                    intent2.putExtra("title",
                                     plateforms.getText(R.string.on_key_cp_aggreements).toString());
                    plateforms.startActivity(intent2);
            }
    }
}
