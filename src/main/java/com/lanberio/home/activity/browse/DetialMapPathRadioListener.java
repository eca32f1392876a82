/*
 * Reacts to a radio-group selection by storing a travel mode on the map-path activity. It then
 * reloads that activity's web view with a route page URL built from the bean's start and
 * destination coordinates and the chosen mode.
 */
package com.lanberio.home.activity.browse;

import android.widget.RadioGroup;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.api.ApiBase;
import com.lanberio.home.bean.MapPiontDetailBean;
import com.lanberio.home.util.LogHelper;

class DetialMapPathRadioListener implements RadioGroup.OnCheckedChangeListener
{
    final ActivityDetialMapPath path;
    final MapPiontDetailBean bean;
    DetialMapPathRadioListener(ActivityDetialMapPath _path, MapPiontDetailBean _bean){path = _path; bean = _bean;}
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        // An id other than the three handled buttons leaves travelMode as it was, but the page is
        // still reloaded with that mode.
        switch (checkedId)
        {
            case R.id.walkRb:
                path.travelMode = "WALKING";
                break;

            case R.id.carRb:
                path.travelMode = "DRIVING";
                break;

            case R.id.busRb:
                path.travelMode = "TRANSIT";
                break;
        }

        // Each coordinate and the mode go in as quoted strings inside the param object, so
        // choosing the bus button gives "travel":"TRANSIT"; systemParam comes from ApiBase with an
        // empty argument array.
        String url =  String.format(AppConfig.WEB_BASE_URL+"room/p_lineMap?param={\"startLat\":\"%s\",\"startLng\":\"%s\",\"destinationLat\":\"%s\",\"destinationLng\":\"%s\"" +
              ",\"travel\":\"%s\"}",bean.startLat,bean.startLng,bean.destinationLat,bean.destinationLng,path.travelMode) + "&systemParam=" + ApiBase.buildSystemParams(new String[0]);
        LogHelper.Logger2.debug("ActivityDetialMapPath","ActivityDetialMapPath path url = " + url);
        path.webView.loadUrl(url);
    }
}
