/*
 * Country-code picker screen. It shows the bundled country list at once, then loads a list in the
 * background and keeps it only if that list is non-empty. It sorts the result and shows it in a
 * fast-scroll list on the UI thread. A tap is handled by CountryClickListener, which uses
 * isSpecialPrefix on the chosen code.
 */
package com.lanberio.home.activity.share;

import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.api.CountryListApi;
import com.lanberio.home.common.select_country.CountryAdapter;
import com.lanberio.home.common.select_country.widget.ContactListViewImpl;
import com.lanberio.home.common.select_country.widget.CountryEntry;
import com.lanberio.home.util.CurrencyUtil;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_share_select_country)
public class ActivityShareSelectCountry extends BaseActivity {
	
	@ViewById ContactListViewImpl listView;
	
	CountryAdapter adapter;
	List<CountryEntry> countries = new ArrayList<CountryEntry>();
	String[] prefixes;
	
	@Override
	public void setContentView(int layoutResID) {
		// Every layout request goes through the base activity's content layout with the fixed
		// value 3.
		super.setContentLayout(layoutResID, 3);
	}
	
	@AfterViews
	void setupViews() {
		setTitleText(getString(R.string.select_contry_zone));
		listView.setFastScrollEnabled(true);
		// The bundled list is the fallback kept when the remote call returns nothing.
		countries = CurrencyUtil.getLocalCountries();
		loadCountries();
		// prefixes must be loaded before isSpecialPrefix runs, or the loop hits a null array.
		prefixes = getResources().getStringArray(R.array.special_phonePrefixNum_list);
	}
	
	@Background
	void loadCountries() {
		showLoading();
		
		List<CountryEntry> data = CountryListApi.getInstance().getCountryList();
		// A null or empty result leaves the bundled list in place.
		if (data != null && data.size() > 0) {
			countries = data;
		} 
		refreshAdapter();
		hideLoading();
	}
	
	@UiThread
	void refreshAdapter() {
		// Sorting happens in place on the shared list, and only when it has entries.
		if (countries != null && countries.size() > 0) {
			CurrencyUtil.sortCountries(countries);
		}
		adapter = new CountryAdapter(this, R.layout.lv_item_country, countries);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CountryClickListener(this));
	}
	
	/**
	 * Whole-string match only: for example, if the prefixes are "1" and "44", then "44" returns
	 * true and "4" returns false.
	 */
	public boolean isSpecialPrefix(String number) {
		boolean r = false;
		for (String prefix : prefixes) {
			if (prefix.equals(number)) {
				r = true;
				break;
			}
		}
		return r;
	}
}
