/*
 * Builds the advanced filter panel for house search: house-type check boxes, counters for guests,
 * bedrooms, beds and toilets, a price range bar, a facility list, a keyword field and an airport
 * pick-up box. onViewCreated binds views and restores values from the arguments before
 * bindListeners runs. The filter state lives partly in the widgets and partly in houseTypeCounts,
 * filterMap and airportTransfer. isDefaultFilter checks them to enable confirm, countActiveFilters
 * counts the changed categories, and confirmFilter passes the result to the SearchResultListener
 * and, for a signed-in user, starts a background request.
 */
package com.lanberio.home.activity.browse.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.AppConfig;
import com.lanberio.home.activity.browse.ActivityBrowseSearch;
import com.lanberio.home.activity.browse.adapter.FitmentAdapter;
import com.lanberio.home.common.AddAndSubView;
import com.lanberio.home.common.rang_seek_bar.RangeSeekBar;
import com.lanberio.home.util.CurrencyUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public class HouseFilterScreenFragment extends Fragment implements View.OnClickListener, SearchFilterConstants {

    ScrollView scrollView;
    private View resetView;
    View confirmView;
    private CheckBox suiteCheck,singleCheck,shareCheck;
    AddAndSubView guestView,bedroomView,bedView,toiletIndieView,toiletPublicView;
    RangeSeekBar priceSeekBar;
    EditText  keywordEdit;
    SearchResultFragment.SearchResultListener callback;
    private ExecutorService executor;
    ListView fitmentList;
    FitmentAdapter fitmentAdapter;
    private CheckBox pickUpCheck;
    /**
     * 1 means pick-up is requested and counts as an active filter. initialAirport keeps the
     * restored value so that isDefaultFilter can spot a change.
     */
    int airportTransfer;
    private int initialAirport;
    private TextView closeView;

    /**
     * Index 0 is suite, 1 is single and 2 is share, as restoreFilters maps them. Any nonzero entry
     * counts as checked.
     */
    int[] houseTypeCounts =new int[3];

    /**
     * Keys 1 to 9 match facility list rows 0 to 8, as restoreFilters maps them. The values are the
     * names that joinFilterNames joins.
     */
    HashMap<Integer, String> filterMap =new HashMap();

    private AddAndSubView.CountChangeListener guestListener = new AddSubListener(this);

    private RangeSeekBar.OnRangeSeekBarChangeListener priceListener = new PriceRangeListener(this);

    private TextWatcher keywordWatcher = new KeywordTextWatcher(this);

    private AdapterView.OnItemClickListener fitmentClickListener = new RoomTypeItemClickListener(this);

    /**
     * This listener is shared by the pick-up box and the three house-type boxes.
     */
    private CompoundButton.OnCheckedChangeListener pickUpListener = new HouseTypeCheckedListener(this);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Casts the context to ActivityBrowseSearch, so the host must be that activity.
        callback = ((ActivityBrowseSearch) context).searchResultListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.house_filter_screen, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews(view);

        // Restoring happens before bindListeners, so the house-type boxes, counters, price bar and
        // keyword field are set without firing their listeners. The pick-up box's listener is
        // already attached in bindViews.
        if (getArguments() != null)
            restoreFilters(getArguments());

        bindListeners();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Stops a request started by confirmFilter if the view goes away first.
        if (executor != null)
            executor.shutdownNow();
    }

    private void bindViews(View view){
        scrollView =(ScrollView) view.findViewById(R.id.scrollView);
        resetView =view.findViewById(R.id.reset);
        confirmView =view.findViewById(R.id.confirm);
        priceSeekBar =(RangeSeekBar) view.findViewById(R.id.seekBar);
        suiteCheck =(CheckBox) view.findViewById(R.id.suite);
        shareCheck =(CheckBox) view.findViewById(R.id.share);
        singleCheck =(CheckBox) view.findViewById(R.id.single);
        closeView =(TextView) view.findViewById(R.id.filter_close);
        closeView.setOnClickListener(this);

        LinearLayout llOther = (LinearLayout) view.findViewById(R.id.ll_other);
        llOther.setOnClickListener(this);

        guestView =(AddAndSubView) view.findViewById(R.id.guest);
        bedroomView =(AddAndSubView) view.findViewById(R.id.bedroom);
        bedView =(AddAndSubView) view.findViewById(R.id.berth);
        toiletIndieView =(AddAndSubView) view.findViewById(R.id.toilet_indie);
        toiletPublicView =(AddAndSubView) view.findViewById(R.id.toilet_public);
        keywordEdit =(EditText) view.findViewById(R.id.editText);

        // These bounds become the absolute min and max that isDefaultFilter and countActiveFilters
        // compare against.
        priceSeekBar.setCurrency(CurrencyUtil.getCurrency(CurrencyUtil.getCurrencyCode()).symbol);
        priceSeekBar.setRangeValues(Integer.valueOf(CurrencyUtil.getMinPrice()),Integer.valueOf(CurrencyUtil.getMaxPrice()));

        fitmentList =(ListView) view.findViewById(R.id.fitment_list);
        fitmentAdapter =new FitmentAdapter(getActivity());
        fitmentList.setAdapter(fitmentAdapter);
        fitmentList.setOnItemClickListener(fitmentClickListener);

        pickUpCheck =(CheckBox) view.findViewById(R.id.pick_up_service);
        pickUpCheck.setOnCheckedChangeListener(pickUpListener);
        bedView.setZeroOjbName(getString(R.string.bed));
    }

    /**
     * Guests default to 1 and the other counters to 0, matching the thresholds in isDefaultFilter
     * (guests above 1, the others above 0).
     */
    final void resetGuestCounts() {
        guestView.setInitValue(1);
        bedView.setInitValue(0);
        bedroomView.setInitValue(0);
        toiletIndieView.setInitValue(0);
        toiletPublicView.setInitValue(0);
    }

    /**
     * Clears the house types, facilities, price selection, keyword and pick-up box. It does not
     * touch the counters, which resetGuestCounts handles.
     */
    final void clearFilters() {

        suiteCheck.setChecked(false);
        shareCheck.setChecked(false);
        singleCheck.setChecked(false);
        Arrays.fill(houseTypeCounts, 0);

        fitmentAdapter.clearChecked();

        priceSeekBar.resetSelectedValues();
        keywordEdit.setText("");
        filterMap.clear();
        pickUpCheck.setChecked(false);
    }

    private void bindListeners(){

        suiteCheck.setOnCheckedChangeListener(pickUpListener);
        shareCheck.setOnCheckedChangeListener(pickUpListener);
        singleCheck.setOnCheckedChangeListener(pickUpListener);

        guestView.setListener(guestListener);
        bedView.setListener(guestListener);
        bedroomView.setListener(guestListener);
        toiletIndieView.setListener(guestListener);
        toiletPublicView.setListener(guestListener);

        priceSeekBar.setOnRangeSeekBarChangeListener(priceListener);

        keywordEdit.addTextChangedListener(keywordWatcher);

        resetView.setOnClickListener(new ResetFilterClickListener(this));
        confirmView.setOnClickListener(new ApplyFilterClickListener(this));
    }

    /**
     * Restores every default, disables confirm, scrolls to the top, and gives the Sift tab back
     * its plain label.
     */
    public void resetFilters() {
        if (fitmentList.getAdapter() != null)
            ((FitmentAdapter) fitmentList.getAdapter()).resetChecked();

        resetGuestCounts();
        clearFilters();
        confirmView.setEnabled(false);
        scrollView.scrollTo(0, 0);
        if (callback != null)
            callback.showFilterTab(SearchFilterConstants.FilterTab.Sift, getString(R.string.filter));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Only the close view is handled. ll_other also routes here, but its clicks fall
            // through and are simply absorbed.
            case R.id.filter_close:
                ((ActivityBrowseSearch)getActivity()).closeFilter(this);
                break;
        }
    }

    /**
     * Joins the facility names with commas and drops the last one: {1:"A", 3:"B"} gives "A,B," and
     * then "A,B". The order follows HashMap iteration, and an empty map gives "".
     */
    final String joinFilterNames() {
        StringBuilder filterText =new StringBuilder();
        for (Map.Entry<Integer, String> entry: filterMap.entrySet()) {
            filterText.append(entry.getValue() +",");
        }
        return filterText !=null && filterText.length() >=1 ? filterText.substring(0, filterText.length()-1) : "";
    }

    /**
     * The executor is kept so that onDestroyView can stop the request.
     */
    final void confirmFilter(Bundle filterBundle, String filterText, int guestNum) {
        if (callback != null)
            callback.openFilterPage(this, SearchFilterConstants.FilterTab.Sift, filterBundle, filterText);

        HouseRequestRunnable task =new HouseRequestRunnable(this, guestNum);
        if (AppConfig.currentUser != null)
            executor = CurrencyUtil.runTask(task);
    }

    /**
     * Counts changed categories, not items: two house types checked plus 3 guests gives 2. A price
     * range counts once whether one end moved or both did.
     */
    final int countActiveFilters(int guestNum, int minPrice, int maxPrice, int bedroomNum, int bedNum, int toiletNum, int pubToilet, String keywords) {
        int filterCount =0;
        if (houseTypeCounts[0] !=0 || houseTypeCounts[1] !=0 || houseTypeCounts[2] !=0)
            filterCount++;
        if (guestNum >1)
            filterCount++;
        if (minPrice > (int) priceSeekBar.getAbsoluteMinValue() || maxPrice < (int) priceSeekBar.getAbsoluteMaxValue())
            filterCount++;
        if (filterMap.size() >0)
            filterCount++;
        if (bedroomNum >0)
            filterCount++;
        if (bedNum >0)
            filterCount++;
        if (toiletNum >0)
            filterCount++;
        if (pubToilet >0)
            filterCount++;
        if (!"".equals(keywords))
            filterCount++;
        if (1 == airportTransfer)
            filterCount++;
        return filterCount;
    }

    /**
     * Enables confirm whenever isDefaultFilter finds any value away from its default.
     */
    final void updateConfirmEnabled() {
        if (isDefaultFilter())
            confirmView.setEnabled(true);
        else
            confirmView.setEnabled(false);
    }

    /**
     * Returns true as soon as any value differs from its default. It reads the widgets directly,
     * and it compares the pick-up state with the value restored at start rather than with 1.
     */
    private boolean isDefaultFilter() {
        if (houseTypeCounts[0] !=0 || houseTypeCounts[1] !=0 || houseTypeCounts[2] !=0)
            return true;
        else if (guestView.getIntValue() >1)
            return true;
        else if ((int) priceSeekBar.getSelectedMinValue() > (int) priceSeekBar.getAbsoluteMinValue() || (int) priceSeekBar.getSelectedMaxValue() < (int) priceSeekBar.getAbsoluteMaxValue())
            return true;
        else if (filterMap.size() >0)
            return true;
        else if (bedroomView.getIntValue() >0)
            return true;
        else if (bedView.getIntValue() >0)
            return true;
        else if (toiletIndieView.getIntValue() >0)
            return true;
        else if (toiletPublicView.getIntValue() >0)
            return true;
        else if (!"".equals(keywordEdit.getText().toString()))
            return true;
        else if (initialAirport != airportTransfer)
            return true;
        return false;
    }

    private void restoreFilters(Bundle arguments) {
        // A missing array keeps the zero-filled default, so no box is checked.
        int[] houseType =arguments.getIntArray("houseType");
        if (houseType !=null)
            houseTypeCounts = houseType;
        if (houseTypeCounts[0] !=0 )
            suiteCheck.setChecked(true);
        //单设
        if (houseTypeCounts[1] !=0 )
            singleCheck.setChecked(true);
        //共用
        if (houseTypeCounts[2] !=0 )
            shareCheck.setChecked(true);

        int guestDefaultNum = arguments.getInt("guestNum", 1);
        // A stored guest count of 0 is raised to 1, the counter's default.
        guestDefaultNum = guestDefaultNum ==0 ? 1 : guestDefaultNum;
        guestView.setInitValue(guestDefaultNum);

        // A missing price end falls back to the bar's full range.
        int min = arguments.getInt("minPrice", (int) priceSeekBar.getAbsoluteMinValue());
        priceSeekBar.setSelectedMinValue(min);
        int max = arguments.getInt("maxPrice", (int) priceSeekBar.getAbsoluteMaxValue());
        priceSeekBar.setSelectedMaxValue(max);

        // The bundle holds a list whose first element is the facility map. Keys 1 to 9 select rows
        // 0 to 8; any other key stays in the map without selecting a row.
        ArrayList fitment = (ArrayList) arguments.getSerializable("filtermap");
        if (fitment !=null && fitment.size() >0) {
            filterMap = (HashMap) fitment.get(0);
            if (filterMap.size() >0) {
                if (filterMap.containsKey(1))
                    fitmentAdapter.setSelected(0);
                if (filterMap.containsKey(2))
                    fitmentAdapter.setSelected(1);
                if (filterMap.containsKey(3))
                    fitmentAdapter.setSelected(2);
                if (filterMap.containsKey(4))
                    fitmentAdapter.setSelected(3);
                if (filterMap.containsKey(5))
                    fitmentAdapter.setSelected(4);
                if (filterMap.containsKey(6))
                    fitmentAdapter.setSelected(5);
                if (filterMap.containsKey(7))
                    fitmentAdapter.setSelected(6);
                if (filterMap.containsKey(8))
                    fitmentAdapter.setSelected(7);
                if (filterMap.containsKey(9))
                    fitmentAdapter.setSelected(8);

            }
        }

        // bedroomNum goes to bedroomView and bedNum to bedView, each defaulting to 0.
        int bedComponent =arguments.getInt("bedroomNum", 0);
        bedroomView.setInitValue(bedComponent);

        int bedroomComponent =arguments.getInt("bedNum", 0);
        bedView.setInitValue(bedroomComponent);

        int toiletComponent =arguments.getInt("toiletNum", 0);
        toiletIndieView.setInitValue(toiletComponent);

        int touristComponent = arguments.getInt("publicToilet", 0);
        toiletPublicView.setInitValue(touristComponent);

        String keywords =arguments.getString("keywords");
        if (keywords !=null && !"".equals(keywords))
            keywordEdit.setText(keywords);

        airportTransfer = arguments.getInt("hasAirportTransfer", 0);
        if (airportTransfer ==1)
            pickUpCheck.setChecked(true);

        // Recorded after the box is set, so isDefaultFilter treats this restored value as the
        // baseline.
        initialAirport = airportTransfer;

        // Confirm is enabled after a restore whatever the restored values are.
        confirmView.setEnabled(true);
    }

}
