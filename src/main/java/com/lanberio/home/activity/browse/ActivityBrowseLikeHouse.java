/*
 * Shows the list of houses passed in as an extra under the similar-house title, and follows the
 * account manager's collect events while the screen exists. Both listeners are built as fields
 * holding this activity, handed out in initViews, and the collect listener is unregistered in
 * onDestroy.
 */
package com.lanberio.home.activity.browse;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.lanberio.home.R;
import com.lanberio.home.state.AccountManager;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.activity.browse.adapter.HouseListAdapter;
import com.lanberio.home.activity.browse.fragment.SearchResultFragment;
import com.lanberio.home.bean.BeanHouseItem;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_browse_like_house)
public class ActivityBrowseLikeHouse extends BaseActivity {

    @ViewById
    RecyclerView recyclerView;

    @Extra
    List<BeanHouseItem> houseList;
    @Extra
    ArrayList<Class> targetClasses;
    private HouseListAdapter adapter;

    CheckBox checkBox;
    BeanHouseItem selectedHouse;

    @Override
    public void setContentView(int layoutResID) {
        // Layout inflation goes through the base class's showLayout instead of the platform
        // method.
        super.showLayout(layoutResID, 1);
    }

    /**
     * Field initializers run at construction, so both listeners exist before initViews passes them
     * on.
     */
    private SearchResultFragment.SearchResultListener resultListener = new LikeHouseResultListener(this);

    private AccountManager.CollectListener dataListener = new LikeHouseCollectListener(this);

    @AfterViews
    void initViews() {
        setTitleText(getString(R.string.similar_house));
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);// 设置 recyclerview 布局方式为竖直布局
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(llm);
        // The adapter reads the houseList extra and reports item results to resultListener.
        adapter = new HouseListAdapter(this, houseList, 0, resultListener);
        recyclerView.setAdapter(adapter);

        // This registration on the singleton is paired with the removal in onDestroy.
        AccountManager.getInstance().addListener(dataListener);
    }

    @Override
    protected void onDestroy() {
        AccountManager.getInstance().removeListener(dataListener);
        super.onDestroy();
    }
}
