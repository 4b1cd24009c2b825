package com.flipkart.shopsy.utils;

import com.flipkart.shopsy.init.FlipkartApplication;

import java.util.HashMap;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Util class which provides the color to draw a rating view with, based on the rating.
 */
public class RatingColorUtils {
    //Sample: {"10": "@color/red","40": "@color/orange", "80": "@color/green"}
    //meaning if rating is between 0 and 1 paint it in red
    //        if rating is between 1 to 4 paint it in orange
    //        if rating is between 4 to 8 paint it in green

    //Ratings above the highest threshold take the color of the highest threshold
    static HashMap<Float, String> colorMap;

    //Sorted set of thresholds
    static SortedSet<Float> sortedThresholds;

    private RatingColorUtils() {
    }

    /**
     * Returns rating color map
     * It builds the rating color map on first call.
     * <p/>
     * Initially map received is {"10": "@color/red"}
     * This is converted to {"1": "@color/red"}
     */
    private static HashMap<Float, String> getColorMap() {
        synchronized (RatingColorUtils.class) {
            // Built once, on first use. If the config is null, the map stays null and the build is
            // retried on the next call.
            if (colorMap == null) {
                HashMap<String, String> ratingConfig = FlipkartApplication.getConfigManager().getRatingColorConfig();
                if (ratingConfig != null) {
                    colorMap = new HashMap<>(ratingConfig.size());

                    for (Map.Entry<String, String> entry : ratingConfig.entrySet()) {
                        // Config keys are ten times the rating, e.g. "40" becomes 4.0. A
                        // non-numeric key throws NumberFormatException.
                        Float ratingKey = (Float.parseFloat(entry.getKey()) / 10);
                        colorMap.put(ratingKey, entry.getValue());
                    }
                }
            }
            return colorMap;
        }

    }

    /**
     * Returns (sorted) thresholds and protects double construction
     */
    private static SortedSet<Float> getSortedThresholds() {
        synchronized (RatingColorUtils.class) {
            // Built once from the color map and never refreshed afterwards.
            if (sortedThresholds == null) {
                HashMap<Float, String> map = getColorMap();
                if (map != null) {
                    sortedThresholds = new TreeSet<>(map.keySet());
                }
            }
            return sortedThresholds;
        }
    }

    /**
     * Takes rating and return color (needed to be inserted in UI string) needed to be painted to view.
     * <p/>
     * If color is not found from config it returns null
     */
    public static String getColor(float rating) {
        HashMap<Float, String> colorMap = getColorMap();
        if (!StringUtils.isNullOrEmpty(colorMap)) {

            SortedSet<Float> sortedSet = getSortedThresholds();
            if (sortedSet != null && sortedSet.size() >= 1) {
                float higher = 0;
                // Picks the smallest threshold above the rating, or the highest threshold when
                // none is above. With thresholds 1, 4 and 8: 3.5 gives 4, 4 exactly gives 8, and 9
                // gives 8.
                for (Float threshold : sortedSet) {
                    higher = threshold;

                    if (rating < threshold) {
                        break;
                    }
                }
                // The lookup finds a match because higher comes from the map's own key set.
                return colorMap.get(higher);
            }

        }
        return null;

    }

}
