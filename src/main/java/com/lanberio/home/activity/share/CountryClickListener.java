/*
 * Ends the country picker on a list tap. It returns RESULT_OK with the chosen phone code as
 * "country_number" and a "showHelpHint" flag from isSpecialPrefix.
 */
package com.lanberio.home.activity.share;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CountryClickListener implements AdapterView.OnItemClickListener {
	final ActivityShareSelectCountry activity;
	
	CountryClickListener(ActivityShareSelectCountry activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent data = new Intent();
		// position indexes activity.countries, the list that refreshAdapter handed to the adapter,
		// so the two must stay the same list.
		String number = activity.countries.get(position).getPhoneCode();
		data.putExtra("country_number", number);    		
		boolean show = activity.isSpecialPrefix(number);
		data.putExtra("showHelpHint", show);
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
	
}
