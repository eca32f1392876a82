/*
 * Stores a tapped district in SelectDistrict's bean, including its id, name and coordinates, and
 * then sends the result back with sendResultFor.
 */
package com.lanberio.home.activity.me;

import android.view.View;
import android.widget.AdapterView;

import com.lanberio.home.R;
import com.lanberio.home.bean.BeanState;

class DistrictItemClickListener implements AdapterView.OnItemClickListener {
    final SelectDistrict activity;

    DistrictItemClickListener(SelectDistrict activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
        // The BeanState is read from the row view's tag under R.id.bean rather than from the
        // position; rows whose tag field is not 1 are ignored.
        BeanState state = (BeanState) view.getTag(R.id.bean);
        if (state.tag == 1) {
            this.activity.bean.districtId = state.id;
            this.activity.bean.districtName = state.name;
            this.activity.bean.dlat = state.dlat;
            this.activity.bean.dlng = state.dlng;
            // realLevel is set to the bean's own addressLevel, and only after the whole bean is
            // filled is the result sent.
            this.activity.bean.realLevel = this.activity.bean.addressLevel;
            SelectDistrict.sendResultFor(this.activity);
        }
    }
}
