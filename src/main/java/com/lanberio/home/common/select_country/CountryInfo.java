package com.lanberio.home.common.select_country;

import com.lanberio.home.common.select_country.widget.CountryEntry;

/**
 * A country from the server list.
 */
public class CountryInfo implements CountryEntry {

    public final int id;
    public final String name;
    public final String phoneCode;

    public CountryInfo(int id, String name, String phoneCode) {
        this.id = id;
        this.name = name;
        this.phoneCode = phoneCode;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getPhoneCode() {
        return phoneCode;
    }

    @Override
    public String toString() {
        return name + "  +" + phoneCode;
    }
}
