/*
 * Requests the provinces of one country over the network for a screen that has a list view, a
 * letter index bar and a pop-up letter view. Once the views exist, setupViews attaches the item
 * and letter listeners, builds request params from the bean extra's countryId and calls
 * loadProvinces. loadProvinces shows progress and starts a NetworkTask whose response goes to
 * requestCallback. The bean extra must already be set when setupViews runs, because setupViews
 * reads bean.countryId. broadcastResult sends the bean out as a local broadcast under the action
 * extra and then calls OneHomeApplication.finishAllActivities.
 */
package com.lanberio.home.activity.me;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.animation.OvershootInterpolator;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.lanberio.home.OneHomeApplication;
import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.activity.base.BaseLayout;
import com.lanberio.home.api.ApiParams;
import com.lanberio.home.bean.BeanState;
import com.lanberio.home.network.ApiPaths;
import com.lanberio.home.network.NetworkTask;
import com.lanberio.home.network.ResponseHandler;
import com.lanberio.home.util.pinyin_tzy.QuickIndexBar;

import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

@EActivity(R.layout.activity_me_user_info_edit_country)
public class SelectProvince extends BaseActivity {

    @ViewById
    ListView listView;

    @ViewById
    TextView currentWordView;

    @ViewById
    QuickIndexBar quickIndexBar;

    HashMap<String, Integer> indexMap;

    private AdapterView.OnItemClickListener itemClickListener = new ProvinceItemClickListener(this);
    private QuickIndexBar.IndexBarListener letterTouchListener = new ProvinceLetterListener(this);

    /**
     * The first showCurrentWord call sets this to true. While it is true, the grow animation is
     * skipped and only the text changes.
     */
    boolean animated = false;

    // Lets the callbacks in this package reload the province list.
    static void access$6500(SelectProvince province) {
        province.loadProvinces();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflation goes through BaseActivity.showLayout, with 4 as its second argument, instead
        // of the plain Activity method.
        super.showLayout(layoutResID, 4);
    }

    @AfterViews
    void setupViews() {
        setTitle(getString(R.string.select_provence));
        setAfterProgressBarVisible(true);

        // The letter view starts at zero scale so that showCurrentWord can grow it from nothing.
        ViewHelper.setScaleX(currentWordView, 0.0F);
        ViewHelper.setScaleY(currentWordView, 0.0F);

        setCallback(baseCallback);
        OneHomeApplication.pushActivity(this);

        listView.setOnItemClickListener(itemClickListener);
        quickIndexBar.setOnTouchLetterListener(letterTouchListener);

        apiParams = new ApiParams();
        // If put throws a JSONException, the exception is ignored and loading starts anyway.
        try {
            apiParams.put("countryId", bean.countryId);
        } catch (JSONException e) {}
        loadProvinces();
    }

    @Extra
    String action;
    @Extra
    BeanState bean;
    private ApiParams apiParams;

    final void broadcastResult(){
        // The reply is a local broadcast, not an activity result. Only receivers registered for
        // this same action string get it, and the bean travels under the key bean.
        Intent intent = new Intent();
        intent.putExtra("bean", bean);
        intent.setAction(action);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        OneHomeApplication.finishAllActivities();
    }

    private BaseLayout.BaseLayoutCallback baseCallback = new ProvinceErrorListener(this);
    private ResponseHandler requestCallback = new ProvinceLoadCallback(this);

    /**
     * Must run on a thread that has a Looper, because new Handler binds to the caller's looper.
     * Every call, whether it animates or not, schedules ProvinceHideRunnable for 500 ms later.
     */
    protected void showCurrentWord(String word) {
        currentWordView.setText(word);

        if(!animated){
            animated = true;
            ViewPropertyAnimator.animate(currentWordView).scaleX(1f)
                    .setInterpolator(new OvershootInterpolator()).setDuration(450L).start();

            // X and Y are scaled by separate animators with the same overshoot and the same 450 ms
            // duration, so the view grows evenly.
            ViewPropertyAnimator.animate(currentWordView).scaleY(1f)
                    .setInterpolator(new OvershootInterpolator()).setDuration(450L).start();
        }
        new Handler().postDelayed(new ProvinceHideRunnable(this), 500);
    }

    private void loadProvinces() {
        super.showProgress();
        new NetworkTask(ApiPaths.provinceByCountry,apiParams,null, requestCallback,null);
    }
}
