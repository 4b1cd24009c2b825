// Stands in for the locale helper of the maker's photo crop-and-rotate library (`com.flipkart.pcr`),
// which no registry serves. Small working replacement: applies the caller's language to the
// activity's resources, so its layout is inflated in that language.
package com.flipkart.pcr.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.text.TextUtils;

import java.util.Locale;

public class LocaleUtils {
    public static void setLocale(Activity activity, String language) {
        if (TextUtils.isEmpty(language)) {
            return;
        }
        Locale locale = new Locale(language);
        Configuration configuration = new Configuration(activity.getResources().getConfiguration());
        configuration.setLocale(locale);
        activity.getResources().updateConfiguration(configuration, activity.getResources().getDisplayMetrics());
    }
}
