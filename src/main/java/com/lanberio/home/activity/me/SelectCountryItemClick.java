/*
 * Copies a tapped country's id, name, coordinates, address level and code into the shared
 * activity.bean and routes the selection onward.
 */
package com.lanberio.home.activity.me;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanberio.home.R;
import com.lanberio.home.bean.BeanState;

class SelectCountryItemClick implements AdapterView.OnItemClickListener {
    final SelectCountry activity;

    SelectCountryItemClick(SelectCountry activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BeanState bean = (BeanState) view.getTag(R.id.bean);
        // Only rows with bean tag 1 respond.
        if (bean.tag == 1) {
            activity.bean.countryId = bean.id;
            activity.bean.countryName = bean.name;
            activity.bean.clat = bean.clat;
            activity.bean.clng = bean.clng;
            activity.bean.countryName = bean.name;
            activity.bean.addressLevel = bean.addressLevel;
            activity.bean.realLevel = bean.addressLevel;
            activity.bean.countryCode = bean.countryCode;
            // action must be non-null. "getContryCode" returns the bean with result code 600.
            // Otherwise, any addressLevel above 1 (e.g. 2) opens SelectProvince_ with the bean and
            // action, whatever the action is, and level 1 or below calls activity.sendResult().
            if (activity.action.equals("getContryCode")) {
                Intent data = new Intent();
                data.putExtra("BeanState", activity.bean);
                activity.setResult(600, data);
                activity.finish();
            } else if (activity.bean.addressLevel > 1) {
                Intent intent = new Intent(activity.getApplicationContext(), SelectProvince_.class);
                intent.putExtra("bean", activity.bean);
                intent.putExtra("action", activity.action);
                activity.startActivity(intent);
            } else {
                activity.sendResult();
            }
        }
    }
}
