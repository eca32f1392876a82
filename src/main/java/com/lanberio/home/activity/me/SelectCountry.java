/*
 * Loads the country list and reports the chosen country through a local broadcast. init sets up
 * the title, listeners and index bar and calls loadCountries, which shows the loading state and
 * keeps the started request in countryRequest so onDestroy can cancel it. The listener classes
 * receive this activity and can reload through loadCountriesFor. sendResult broadcasts bean under
 * the caller's action and finishes only this screen.
 */
package com.lanberio.home.activity.me;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.animation.OvershootInterpolator;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanberio.home.OneHomeApplication;
import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.activity.base.BaseLayout;
import com.lanberio.home.activity.me.adapter.StateAdapter;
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

@EActivity(R.layout.activity_me_user_info_edit_country)
public class SelectCountry extends BaseActivity {

    @ViewById
    ListView listView;

    @ViewById
    TextView currentWordView;

    @ViewById
    QuickIndexBar quickIndexBar;

    @Extra
    String action;

    /**
     * Static, so the adapter and the name map are shared by every instance and outlive any one
     * activity.
     */
    static StateAdapter countries;

    /**
     * Set on the first showCurrentWord call, so the grow animation plays only once per screen.
     */
    boolean initialized = false;

    static HashMap<String, Integer> cityNameMap;

    /**
     * Starts as an empty bean; nothing is read into it from the intent, and sendResult sends this
     * object.
     */
    BeanState bean = new BeanState();

    private AdapterView.OnItemClickListener onItemClickListener = new SelectCountryItemClick(this);

    private QuickIndexBar.IndexBarListener touchLetterListener = new SelectCountryIndexListener(this);

    private BaseLayout.BaseLayoutCallback titleBarListener = new SelectCountryRetryListener(this);

    private ResponseHandler requestListener = new SelectCountryCallback(this);

    // Lets the listener classes reach the private loadCountries().
    static void loadCountriesFor(SelectCountry country) {
        country.loadCountries();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.showLayout(layoutResID, 4);
    }

    @AfterViews
    void init() {
        setActionBarTitle(getString(R.string.select_county));

        setAfterProgressBarVisible(true);

        // The letter view starts at scale zero and stays invisible until the first index touch
        // enlarges it.
        com.nineoldandroids.view.ViewHelper.setScaleX(currentWordView, 0f);
        com.nineoldandroids.view.ViewHelper.setScaleY(currentWordView, 0f);
        setCallback(titleBarListener);
        listView.setOnItemClickListener(onItemClickListener);
        quickIndexBar.setOnTouchLetterListener(touchLetterListener);
        OneHomeApplication.pushActivity(this);

        loadCountries();
    }

    @Override
    protected void onDestroy() {
        // Drops the in-flight request before destroying.
        cancelPendingRequest();
        super.onDestroy();
    }

    /**
     * Sets the letter, scales the view in with an overshoot over 450 ms on the first call only,
     * and on every call posts the hide runnable 500 ms later.
     */
    protected void showCurrentWord(final String text) {
        currentWordView.setText(text);

        if (!initialized) {
            initialized = true;

            com.nineoldandroids.view.ViewPropertyAnimator.animate(currentWordView).scaleX(1f)
                    .setInterpolator(new OvershootInterpolator()).setDuration(450).start();
            com.nineoldandroids.view.ViewPropertyAnimator.animate(currentWordView).scaleY(1f)
                    .setInterpolator(new OvershootInterpolator()).setDuration(450).start();

        }

        new Handler().postDelayed(new SelectCountryHideRunnable(this), 500);
    }

    private void loadCountries() {

        showLoading();

        // Replaces the stored task reference; the country request is sent with empty parameters.
        countryRequest = new NetworkTask(ApiPaths.countryList, new ApiParams(), null, requestListener, null);
    }

    /** The request started by the last loadCountries, until onDestroy cancels it. */
    private NetworkTask countryRequest;

    private void cancelPendingRequest() {
        // Null before any load or after a cancel, so a second call does nothing.
        if (countryRequest != null) {
            countryRequest.cancelRequest();
            countryRequest = null;
        }
    }

    final void sendResult() {
        // Passing action to the constructor sets it as the intent action, the same field the city
        // and district screens set with setAction.
        Intent data = new Intent(action);
        data.putExtra("bean", bean);
        LocalBroadcastManager.getInstance(this).sendBroadcast(data);
        // Only this screen closes here, whereas the city and district screens call
        // finishAllActivities.
        finish();
    }

}
