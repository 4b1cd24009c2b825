/*
 * Reads the stored A/B experiment data, a MediaGroup whose images entries carry an experiment
 * type, a variant and a key, and returns it as several kinds of lists. Two static checksums follow
 * the stored AB checksum. configChecksum decides when initialize refreshes the config's AB
 * variables, and trackingChecksum decides when performTracking resends AB data to the tracker.
 * onApplicationCreate seeds configChecksum without refreshing, so a later initialize refreshes
 * only if the stored checksum changed in the meantime.
 */
package com.flipkart.shopsy.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.flipkart.android.configmodel.AbExperimentConfig.AbExperimentFilter;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.datagovernance.events.common.ABIdWrapper;
import com.flipkart.shopsy.datagovernance.events.common.AbInfoWrapper;
import com.flipkart.shopsy.init.FlipkartApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.storage3.MediaGroup;
import app.storage3.ProductMedia;
import app.analytics2.OmnitureTracker;

public class AbExperimentUtils {

    /**
     * Both start at 0, so the first comparison reports a change unless the stored checksum is
     * itself 0.
     */
    private static int configChecksum, trackingChecksum;

    /**
     * Compares and updates in one step under the class lock, which performTracking also uses, so
     * two concurrent callers cannot both see the same change.
     */
    private static synchronized boolean hasAbChecksumChanged() {
        int abChecksum = AppPreferences.instance().getAbChecksum();
        if (configChecksum != abChecksum) {
            configChecksum = abChecksum;
            return true;
        }
        return false;
    }

    /**
     * Each entry is formatted as "type -> key" and kept when either part is non-empty. A missing
     * part prints as "null" or as blank, e.g. "null -> 123".
     */
    public static ArrayList<String> getAbExperimentData() {
        ArrayList<String> abExperimentData = new ArrayList<>();

        MediaGroup abData = AppPreferences.instance().getAbData();
        if (abData != null && !StringUtils.isNullOrEmpty(abData.images)) {
            for (ProductMedia entry : abData.images)
                if(!TextUtils.isEmpty(entry.type) || !TextUtils.isEmpty(entry.key))
                    abExperimentData.add(entry.type + " -> " + entry.key);
        }
        return abExperimentData;
    }

    /**
     * Unlike getAbExperimentData, this adds every entry's key with no emptiness check.
     */
    public static ArrayList<String> getAbIdList() {
        ArrayList<String> abData = new ArrayList<>();
        MediaGroup abDataModel = AppPreferences.instance().getAbData();
        if (abDataModel != null && !StringUtils.isNullOrEmpty(abDataModel.images)) {
            for (ProductMedia entry : abDataModel.images) {
                abData.add(entry.key);
            }
        }
        return abData;
    }

    /**
     * An entry's key is added when its type and variant both match one filter's experiment and
     * variant, ignoring case. An entry that matches several filters adds its key once per match.
     * E.g. type "search" with variant "B" matches the filter {"SEARCH", "b"}.
     */
    public static List<String> getAbIdListForExperiments(AbExperimentFilter[] abExperiments) {
        List<String> abDataList = new ArrayList<>();

        if (abExperiments == null || abExperiments.length == 0) {
            return abDataList;
        }

        MediaGroup abData = AppPreferences.instance().getAbData();
        if (abData != null && !StringUtils.isNullOrEmpty(abData.images)) {
            for (ProductMedia entry : abData.images) {

                // Null entries and null filters are skipped, and a null or empty input array
                // returns an empty list.
                if (entry == null) {
                    continue;
                }

                for (AbExperimentFilter abExperiment : abExperiments) {
                    if (abExperiment != null) {
                        if (!TextUtils.isEmpty(entry.type) && entry.type.equalsIgnoreCase(abExperiment.experiment)) {
                            if (!TextUtils.isEmpty(entry.variant) && entry.variant.equalsIgnoreCase(abExperiment.variant)) {
                                abDataList.add(entry.key);
                            }

                        }
                    }
                }
            }
        }
        return abDataList;
    }

    public static ArrayList<ABIdWrapper> getAbIdWrapperList() {
        ArrayList<ABIdWrapper> abIdWrapperArrayList = new ArrayList<>();
        MediaGroup abData = AppPreferences.instance().getAbData();
        if (abData != null && !StringUtils.isNullOrEmpty(abData.images)) {
            for (ProductMedia entry : abData.images) {
                abIdWrapperArrayList.add(new ABIdWrapper(entry.key, entry.type));
            }
        }
        return abIdWrapperArrayList;
    }

    /**
     * This lookup and getValueFromAb go straight to AppPreferences, with no caching here.
     */
    public static AbInfoWrapper getInfoForAb(String surface) {
        return AppPreferences.instance().getInfoForAb(surface);
    }

    public static String getValueFromAb(String type) {
        return AppPreferences.instance().getValueForAb(type);
    }

    /**
     * Refreshes AB variables only when the stored checksum differs from the last value seen by
     * initialize or onApplicationCreate.
     */
    public static void initialize(Context context) {
        if (hasAbChecksumChanged()) {
            FlipkartApplication.getConfigManager().updateABVariables(context);
        }
    }

    public static void onApplicationCreate() {
        hasAbChecksumChanged();
    }

    /**
     * force resends even when the checksum has not changed; otherwise tracking runs once per
     * distinct checksum. The checksum is recorded before the data is read, so a run that finds no
     * data still counts as done.
     */
    public static synchronized void performTracking(boolean force) {
        int abChecksum = AppPreferences.instance().getAbChecksum();
        if (force || trackingChecksum != abChecksum) {
            trackingChecksum = abChecksum;

            MediaGroup abData = AppPreferences.instance().getAbData();
            if (abData != null) {
                List<ProductMedia> entries = abData.images;
                Map<String, Integer> abTrackingData = FlipkartApplication.getConfigManager().getAbTrackingData();
                if (!StringUtils.isNullOrEmpty(entries) && abTrackingData != null) {

                    SparseArray<String> abDataArray = new SparseArray<>(entries.size());
                    for (int i = 0; i < entries.size(); i++) {
                        ProductMedia entry = entries.get(i);
                        // Each entry's type picks a tracking slot from the config map, falling
                        // back to the "default" slot. The map must therefore contain "default" for
                        // any type it does not list.
                        int key = abTrackingData.containsKey(entry.type) ? abTrackingData.get(entry.type)
                                : abTrackingData.get("default");
                        // Keys that share a slot are joined with "_" in list order. E.g. two
                        // entries mapped to slot 5 with keys "a" and "b" give "a_b".
                        abDataArray.put(key, abDataArray.get(key) != null ? abDataArray.get(key) + "_" + entry.key : entry.key);
                    }

                    // Every slot is set on the tracker before the single sendAbData call.
                    for (int i = 0; i < abDataArray.size(); i++) {
                        OmnitureTracker.setAbData(abDataArray.keyAt(i), abDataArray.valueAt(i));
                    }
                    OmnitureTracker.sendAbData();
                }
            }
        }
    }

    /**
     * Clears only the tracking checksum, so the next performTracking sends even without force,
     * unless the stored checksum is 0.
     */
    public static void resetChecksum() {
        trackingChecksum = 0;
    }
}
