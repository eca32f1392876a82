/*
 * Applies a tapped city to the shared activity.bean and decides where the selection goes next.
 */
package com.lanberio.home.activity.me;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanberio.home.R;
import com.lanberio.home.bean.BeanState;

class SelectCityItemClick implements AdapterView.OnItemClickListener {
    final SelectCity activity;

    SelectCityItemClick(SelectCity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BeanState bean = (BeanState) view.getTag(R.id.bean);
        // Rows whose bean tag is not 1 are ignored.
        if (bean.tag == 1) {
            activity.bean.cityId = bean.id;
            activity.bean.cityName = bean.name;
            activity.bean.ctlat = bean.ctlat;
            activity.bean.ctlng = bean.ctlng;
            // realLevel is copied from the bean's existing addressLevel, not from the tapped row.
            activity.bean.realLevel = activity.bean.addressLevel;
            // activity.action must be non-null. For "getCity" the bean goes back with result code
            // 602. For the state-info action with addressLevel above 3 (e.g. 4), SelectDistrict_
            // opens. Otherwise, e.g. at level 3, the result goes through SelectCity.sendResultFor.
            if (activity.action.equals("getCity")) {
                Intent data = new Intent();
                data.putExtra("BeanState", activity.bean);
                activity.setResult(602, data);
                activity.finish();
            } else if (activity.bean.addressLevel > 3 && "com.lanberio.home.activity.hm.select_state_info".equals(activity.action)) {
                Intent intent = new Intent(activity.getApplicationContext(), SelectDistrict_.class);
                intent.putExtra("bean", activity.bean);
                intent.putExtra("action", activity.action);
                activity.startActivity(intent);
            } else {
                SelectCity.sendResultFor(activity);
            }
        }
    }
}
