/*
 * Runs when a favorite check box in a HouseListAdapter row is tapped. It records the box as the
 * adapter's lastCheckedBox and undoes the toggle when the login check fails or the user owns the
 * house; otherwise it copies the box's new state into the item and asks the adapter to send the
 * request.
 */
package com.lanberio.home.activity.browse.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.bean.BeanHouseItem;
import com.lanberio.home.util.ToastUtil;

class CollectClickListener implements View.OnClickListener {

    final HouseListAdapter adapter;

    CollectClickListener(HouseListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        CheckBox checkBox = (CheckBox) v;
        // The box is recorded before the login check, so toggleCollect can act on it later even
        // when this tap is refused.
        adapter.lastCheckedBox=checkBox;

        BeanHouseItem item = (BeanHouseItem) v.getTag();
        if(!AppConfig.checkLogin(adapter.activity,102)){
            item.isCollect="0";
            checkBox.setChecked(false);
            return ;
        }
        if(item!=null){
            // A CheckBox has already toggled by the time its click listener runs, so isChecked is
            // the state the user asked for.
            boolean addCollect = checkBox.isChecked();
            if(item.userId != AppConfig.currentUser._id){
                item.isCollect=addCollect?"1":"0";
                adapter.requestCollect(checkBox, addCollect, item._id);
            }else {
                item.isCollect="0";
                checkBox.setChecked(false);
                //不能收藏自己发布的房子
                ToastUtil.showToast(adapter.activity, R.string.no_collect_your_own_house);
            }
        }
    }
}
