package com.lanberio.home.common.select_country;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lanberio.home.common.select_country.widget.CountryEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the country list from an item layout: the first TextView in it gets the name, the
 * second the phone code (a layout with a single TextView gets both).
 */
public class CountryAdapter extends ArrayAdapter<CountryEntry> {

    private final int resource;

    public CountryAdapter(Context context, int resource, List<CountryEntry> countries) {
        super(context, resource, countries != null ? countries : new ArrayList<CountryEntry>());
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        CountryEntry country = getItem(position);
        List<TextView> texts = new ArrayList<>();
        collectTexts(view, texts);
        if (texts.size() >= 2) {
            texts.get(0).setText(country.getName());
            texts.get(1).setText("+" + country.getPhoneCode());
        } else if (texts.size() == 1) {
            texts.get(0).setText(country.getName() + "  +" + country.getPhoneCode());
        }
        return view;
    }

    private static void collectTexts(View view, List<TextView> texts) {
        if (view instanceof TextView) {
            texts.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
