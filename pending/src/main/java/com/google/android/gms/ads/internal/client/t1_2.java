/*
 * Comparator that ranks content-rating strings by their index in
 * AdRequestConfig.MAX_AD_CONTENT_RATING_ORDER, exposed as a single shared instance.
 */
package com.google.android.gms.ads.internal.client;

import ads.AdRequestConfig;

import java.util.Comparator;
import java.util.List;

public final class t1_2 implements Comparator {
    public static final t1_2 a = new t1_2();

    // Orders ratings by their position in the configured rating order.
    @Override
    public final int compare(Object first, Object second) {
        String firstRating = (String) first;
        String secondRating = (String) second;
        List<String> list = AdRequestConfig.MAX_AD_CONTENT_RATING_ORDER;
        // Strings absent from the list, including null, get index -1, so they rank below every
        // listed rating.
        return list.indexOf(firstRating) + (-list.indexOf(secondRating));
    }

    private t1_2() {
    }
}
