/*
 * Stores a tapped province in SelectProvince's bean, then takes one of three exits. For action
 * "getProvince" it finishes with result code 601 and the bean. When addressLevel is above 2 it
 * opens SelectCity_ to continue the choice. Otherwise it calls broadcastResult.
 */
package com.lanberio.home.activity.me;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanberio.home.R;
import com.lanberio.home.bean.BeanState;

class ProvinceItemClickListener implements AdapterView.OnItemClickListener {
    final SelectProvince activity;

    ProvinceItemClickListener(SelectProvince activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
        // The BeanState comes from the row view's tag under R.id.bean; rows whose tag field is not
        // 1 are ignored.
        BeanState state = (BeanState) view.getTag(R.id.bean);
        if (state.tag == 1) {
            this.activity.bean.provinceId = state.id;
            this.activity.bean.provinceName = state.name;
            this.activity.bean.plat = state.plat;
            this.activity.bean.plng = state.plng;
            this.activity.bean.realLevel = this.activity.bean.addressLevel;
            // action must be non-null. The "getProvince" check comes first, so it returns here
            // even when addressLevel would go deeper.
            if (this.activity.action.equals("getProvince")) {
                Intent intent = new Intent();
                intent.putExtra("BeanState", this.activity.bean);
                this.activity.setResult(601, intent);
                this.activity.finish();
            } else if (this.activity.bean.addressLevel > 2) {
                Intent intent = new Intent(this.activity.getApplicationContext(), SelectCity_.class);
                intent.putExtra("bean", this.activity.bean);
                intent.putExtra("action", this.activity.action);
                // The city screen is started without a request for a result, and this activity
                // stays open beneath it.
                this.activity.startActivity(intent);
            } else {
                this.activity.broadcastResult();
            }
        }
    }
}
