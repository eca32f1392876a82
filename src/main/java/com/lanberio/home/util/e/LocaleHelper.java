/*
 * Sets AppConfig.lastError to "tw" when the current configuration's country is HK or TW, compared
 * without case, and to "cn" for any other country.
 */
package com.lanberio.home.util.e;

import android.content.Context;

import com.lanberio.home.AppConfig;

import java.util.Locale;

public class LocaleHelper {
    public static void updateLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        if ("HK".equalsIgnoreCase(locale.getCountry())
                || "TW".equalsIgnoreCase(locale.getCountry())) {
            AppConfig.lastError = "tw";
        }else{
        	AppConfig.lastError = "cn";
        }
    }
}
