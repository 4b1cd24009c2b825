/*
 * Records the filter selection behind one product listing (query, store, facet, filter key/value
 * map, tags, views, suffix map and search ids) and offers static helpers to build it from a
 * ProductDataState, copy it, compare two states and render the selection as text. from sets
 * uniqueIdentifier to the hash code of the serialized state with the search session and query ids
 * blanked, so two states that differ only in those ids get the same identifier. Another group of
 * helpers keeps a SparseArray of selected filter strings keyed by each string's hashCode. Parcel
 * reading and writing share one fixed field order.
 */
package com.flipkart.shopsy.browse.data;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseArray;

import com.flipkart.shopsy.utils.StringUtils;

import app.log.Logger2;
import app.serialization.provider.JsonUtils2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * This is used to store the state of the Filter Selected
 *
 **/
public class FilterDataState implements Parcelable {
    /**
     * COMMA is passed to StringUtils.equals when comparing filter values; DASH joins key to value
     * and SEMICOLON joins entries in getSelectedFiltersString.
     */
    public static final String COMMA = ",";
    public static final String DASH = "-";
    public static final String SEMICOLON = ";";
    public static final Creator<FilterDataState> CREATOR = new Creator<FilterDataState>() {
        @Override
        public FilterDataState createFromParcel(Parcel in) {
            return new FilterDataState(in);
        }

        @Override
        public FilterDataState[] newArray(int size) {
            return new FilterDataState[size];
        }
    };
    /**
     * Charset used by URLDecoder in getSelectedFiltersString.
     */
    public static final String CHARSET_NEME = "UTF-8";
    private static final String TAG = "FilterDataState";

    @SerializedName("query")
    String query;
    @SerializedName("pincode")
    String pincode;
    @SerializedName("store")
    String store;
    @SerializedName("facetId")
    String facetId;
    @SerializedName("filterMap")
    Map<String, String> filterMap;
    @SerializedName("tag")
    public String[] tag;
    @SerializedName("view")
    public String[] view;
    @SerializedName("suffixUri")
    public HashMap<String, Object> suffixUri = new HashMap<>();

    @SerializedName("sqid")
    String sqid;

    @SerializedName("ssnId")
    String ssnId;

    /**
     * Set by from or updateFilterDataStateUniqueIdentifier, copied by createCopyFilterDataState
     * and carried through the parcel; zero until one of these sets it.
     */
    public int uniqueIdentifier;


    public FilterDataState() {
        filterMap = new HashMap<>();
    }

    /**
     * Read order mirrors writeToParcel: query, store, facetId, size-prefixed filter pairs,
     * uniqueIdentifier, pincode, sqid, ssnId, tag, view, then the serialized suffix map.
     */
    public FilterDataState(Parcel in) {

        setQuery(in.readString());
        setStore(in.readString());
        setFacetId(in.readString());
        final int size = in.readInt();
        // With zero entries filterMap stays null, not empty, after unparceling.
        if (size > 0) {
            filterMap = new HashMap<>();
            for (int i = 0; i < size; i++) {
                filterMap.put(in.readString(), in.readString());
            }
        }
        setUniqueIdentifier(in.readInt());
        setPincode(in.readString());
        setSqid(in.readString());
        setSsnId(in.readString());
        tag = in.createStringArray();
        view = in.createStringArray();
        Serializable data = in.readSerializable();
        // A non-HashMap or null payload leaves the initial empty suffixUri in place.
        if (data instanceof HashMap) {
            setSuffixUri((HashMap<String, Object>) data);
        }
    }

    /**
     * Looks up value.hashCode() as the key, matching how updateSelectedFilters stores entries;
     * value must be non-null, and a null array gives false.
     */
    public static boolean contains(SparseArray<String> selectedFilters, String value) {
        return selectedFilters != null && selectedFilters.indexOfKey(value.hashCode()) > -1;
    }

    /**
     * The filter map is copied into a new HashMap, so adding or removing filters on the copy
     * leaves the source alone, but tag, view and suffixUri are shared by reference. A null source
     * map leaves the copy with the empty map from the constructor, so the copy has an empty map
     * where the source had null.
     */
    public static FilterDataState createCopyFilterDataState(FilterDataState filterData) {
        FilterDataState copyFilterData = new FilterDataState();
        copyFilterData.setStore(filterData.getStore());
        copyFilterData.setQuery(filterData.getQuery());
        copyFilterData.setFacetId(filterData.getFacetId());
        copyFilterData.setPincode(filterData.getPincode());
        copyFilterData.setTag(filterData.getTag());
        copyFilterData.setView(filterData.getView());
        copyFilterData.setSuffixUri(filterData.getSuffixUri());
        copyFilterData.setSsnId(filterData.getSsnId());
        copyFilterData.setSqid(filterData.getSqid());
        if (filterData.getFilterMap() != null) {
            copyFilterData.setFilterMap(new HashMap<>(filterData.getFilterMap()));
        }
        copyFilterData.setUniqueIdentifier(filterData.getUniqueIdentifier());
        return copyFilterData;
    }

    /**
     * Serializes this object but clears and restores the ids on the argument, so it only works as
     * intended when called with the object itself, as both callers do. The ids are saved before
     * clearing and put back after hashing, so the state keeps them.
     */
    private void createUniqueIdentifier(Context context, FilterDataState filterDataState) {

        //we don't need to check search session id and sqid while calculating hashcode
        String ssnId = filterDataState.getSsnId();
        String sqid = filterDataState.getSqid();
        filterDataState.setSsnId(null);
        filterDataState.setSqid(null);
        // Hash of the serialized string: equal serialized output always gives an equal identifier.
        uniqueIdentifier = JsonUtils2.getSerializer(context).serialize(this).hashCode();
        filterDataState.setSsnId(ssnId);
        filterDataState.setSqid(sqid);
    }

    /**
     * Both maps must be non-null. The check ignores order: sizes must match, then each old key
     * must be non-null, present in the new map, and its value must match under StringUtils.equals
     * with the comma separator. Example: {brand: x} against {brand: x, size: m} fails at the size
     * check.
     */
    private static boolean equals(Map<String, String> mapFiltersOld, Map<String, String> mapFiltersNew) {
        if (mapFiltersOld.size() != mapFiltersNew.size()) {
            return false;
        }
        for (Map.Entry<String, String> entry : mapFiltersOld.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (key == null || !mapFiltersNew.containsKey(key) || !StringUtils.equals(value, mapFiltersNew.get(key), COMMA)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The filter map is the same object the BrowseParams holds, not a copy, so edits through
     * either show in the other. The delegating getters need a non-null browseParam. Because
     * BrowseParams.getStoreId never returns null, store becomes the default store id when the
     * params carry none.
     */
    public static FilterDataState from(Context context, ProductDataState productDataState) {
        FilterDataState filterDataState = new FilterDataState();
        filterDataState.setFilterMap(productDataState.getFilter());
        filterDataState.setSsnId(productDataState.getSearchSessionId());
        filterDataState.setSqid(productDataState.getSearchQueryId());
        filterDataState.setPincode(productDataState.getPincode());
        filterDataState.setTag(productDataState.getTag());
        filterDataState.setView(productDataState.getView());
        filterDataState.setSuffixUri(productDataState.getSuffixUri());
        if (productDataState.getQuery() != null) {
            filterDataState.setQuery(productDataState.getQuery());
        }
        if (productDataState.getStoreId() != null) {
            filterDataState.setStore(productDataState.getStoreId());
        }

        // Computed last so the hash covers every field set above.
        filterDataState.createUniqueIdentifier(context, filterDataState);
        return filterDataState;

    }

    /**
     * Returns the stored value as it is, still URL-encoded, or null when the map is null or the
     * key is absent.
     */
    public static String getSelectedFilters(FilterDataState filterDataState, String key) {
        if (filterDataState.getFilterMap() != null) {
            return filterDataState.getFilterMap().get(key);
        }
        return null;
    }

    /**
     * Builds key-dash-decoded value entries joined by semicolons, in the map's iteration order,
     * which a HashMap does not fix. Example: {brand: "A%20B"} gives "brand-A B". A null map gives
     * an empty string. Entries with an empty key or value add no text, but once an entry has been
     * written each later entry still appends its semicolon.
     */
    public static String getSelectedFiltersString(FilterDataState filterDataState) {
        Map<String, String> filterMap = filterDataState.getFilterMap();

        StringBuilder builder = new StringBuilder();
        if (filterMap != null) {
            boolean first = true;
            for (Map.Entry<String, String> entry : filterDataState.getFilterMap().entrySet()) {
                if (entry != null) {
                    builder.append((first) ? "" : SEMICOLON);
                    if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                        builder.append(entry.getKey());
                        builder.append(DASH);
                        try {
                            // URLDecoder turns percent escapes and plus signs in the value back
                            // into characters, reading them as UTF-8.
                            builder.append(URLDecoder.decode(entry.getValue(), CHARSET_NEME));
                        } catch (UnsupportedEncodingException e) {
                            Logger2.error(TAG, "Unable to decode : " + entry.getValue());
                        }
                        // first flips only after an entry is actually written, so skipped leading
                        // entries add no separator.
                        first = false;
                    }
                }
            }
        }
        return builder.toString();
    }

    /**
     * Returns false when there is no old state, even if a current one exists, and true when the
     * old state exists but the current is null. With both present, only the filter maps are
     * compared; query, store and the other fields are ignored.
     */
    public static boolean isStateChanged(FilterDataState oldFilterDataState, FilterDataState currentFilterDataState) {

        if (oldFilterDataState != null) {
            if (currentFilterDataState == null) {
                return true;
            }

            boolean result;
            // Example: old {brand: x} and current {brand: x} give false; if either map is null,
            // including both null, the two branches below give true.
            if (oldFilterDataState.getFilterMap() != null && currentFilterDataState.getFilterMap() != null) {
                result = !equals(oldFilterDataState.getFilterMap(), currentFilterDataState.getFilterMap());
            } else if (currentFilterDataState.getFilterMap() == null && oldFilterDataState.getFilterMap() != null
                    || oldFilterDataState.getFilterMap() == null && currentFilterDataState.getFilterMap() != null) {
                result = true;
            } else {
                result = true;
            }

            return result;
        }
        return false;
    }

    /**
     * Recomputes the identifier after the state has been edited in place, with the same id
     * blanking as from.
     */
    public static void updateFilterDataStateUniqueIdentifier(Context context, FilterDataState filterDataState) {
        filterDataState.createUniqueIdentifier(context, filterDataState);
    }

    /**
     * Stores value under its hashCode when selected; when deselected, removes it only if present.
     * value must be non-null, and a null array is ignored.
     */
    public static void updateSelectedFilters(SparseArray<String> selectedFilters, String value, boolean isSelected) {
        if (selectedFilters != null) {
            if (isSelected) {
                //Add entry and hashcode as key.
                selectedFilters.put(value.hashCode(), value);
            } else if (FilterDataState.contains(selectedFilters, value)) {
                selectedFilters.remove(value.hashCode());
            }
        }
    }

    /**
     * Replaces any selection with exactly two entries, rangeFilterKey followed by minFilter and id
     * followed by maxFilter, each keyed by its hashCode. Example: rangeFilterKey "p:", minFilter
     * "100", id "q:", maxFilter "500" stores "p:100" and "q:500".
     */
    public static void updateSelectedFiltersForRange(SparseArray<String> selectedSparesArray, String minFilter, String maxFilter,
                                                     String rangeFilterKey, String id) {

        if (selectedSparesArray != null) {
            //If selected entries are already present clear them
            if (selectedSparesArray.size() > 0) {
                selectedSparesArray.clear();
            }
            //Add minimum range of filter.
            selectedSparesArray.put((rangeFilterKey + minFilter).hashCode(), rangeFilterKey + minFilter);
            //Add maximum range of filter.
            selectedSparesArray.put((id + maxFilter).hashCode(), id + maxFilter);

        }
    }

    public String getFacetId() {
        return facetId;
    }

    public Map<String, String> getFilterMap() {
        return filterMap;
    }

    public String getPincode() {
        return pincode;
    }

    public String getQuery() {
        return query;
    }

    public String getSqid() {
        return sqid;
    }

    public String getSsnId() {
        return ssnId;
    }

    public String getStore() {
        return store;
    }

    public HashMap<String, Object> getSuffixUri() {
        return suffixUri;
    }

    public String[] getTag() {
        return tag;
    }

    public int getUniqueIdentifier() {
        return uniqueIdentifier;
    }

    public String[] getView() {
        return view;
    }

    public void setFacetId(String facetId) {
        this.facetId = facetId;
    }

    public void setFilterMap(Map<String, String> filterMap) {
        this.filterMap = filterMap;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setSqid(String sqid) {
        this.sqid = sqid;
    }

    public void setSsnId(String ssnId) {
        this.ssnId = ssnId;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public void setSuffixUri(HashMap suffixUri) {
        this.suffixUri = suffixUri;
    }

    public void setTag(String[] tag) {
        this.tag = tag;
    }

    public void setUniqueIdentifier(int uniqueIdentifier) {
        this.uniqueIdentifier = uniqueIdentifier;
    }

    public void setView(String[] view) {
        this.view = view;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.query);
        dest.writeString(this.store);
        dest.writeString(this.facetId);
        final int size = filterMap != null ? filterMap.size() : 0;
        dest.writeInt(size);
        if (size > 0) {
            for (Map.Entry<String, String> entry : filterMap.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
        }
        dest.writeInt(uniqueIdentifier);
        dest.writeString(this.pincode);
        dest.writeString(this.sqid);
        dest.writeString(this.ssnId);
        dest.writeStringArray(tag);
        dest.writeStringArray(view);
        // Every value in suffixUri must be Serializable for this write to succeed.
        dest.writeSerializable(suffixUri);

    }

}
