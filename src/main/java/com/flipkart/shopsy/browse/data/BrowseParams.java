/*
 * Holds the parameters of one browse or search request (query, store, filters, sort, tags, views,
 * search ids, tracking) as public fields with getters and setters, and passes them between Android
 * components through Parcelable. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so the two must always be changed together. Tracking data is kept as
 * a serialized string and is turned into an AnalyticsTrackingData object only when first
 * requested, then cached.
 */
package com.flipkart.shopsy.browse.data;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.serialization.provider.JsonUtils2;
import app.tracking4.AnalyticsTrackingData;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class BrowseParams implements Parcelable {

	/**
	 * Parcelable entry point: createFromParcel delegates to the Parcel constructor, so the field
	 * read order is defined there.
	 */
	public static final Creator<BrowseParams> CREATOR = new Creator<BrowseParams>() {
		@Override
		public BrowseParams createFromParcel(Parcel in) {
			return new BrowseParams(in);
		}

		@Override
		public BrowseParams[] newArray(int size) {
			return new BrowseParams[size];
		}
	};
	/**
	 * Returned by getStoreId whenever storeId is null; an empty storeId is returned as it is and
	 * not replaced.
	 */
	public static final String DEFAULT_STORE_ID = "search.flipkart.com";
	/**
	 * True for objects built by either non-parcel constructor; the Parcel constructor overwrites
	 * it from the stored byte.
	 */
	public boolean isAugmentSearchEnabled = true;
	public String query;
	public String storeId;
	public String storeName;
	public String navigationCtx = null;
	public String pincode;
	public String searchQueryId;
	public String searchSessionId;
	public String sparams;
	public String marketplace;
	public String[] tag;
	public String[] view;
	public String sortOption;
	/**
	 * Starts as an empty HashMap in both non-parcel constructors, but the Parcel constructor
	 * leaves it null when zero entries were written, so readers must handle null.
	 */
	public Map<String, String> filterMap;
	/**
	 * Parceled as one object through writeSerializable; if what comes back is not a HashMap, for
	 * example null, this initial empty map is kept.
	 */
	public HashMap<String, Object> suffixUri = new HashMap<>();
	public String guideRedirectionUrl;
	/**
	 * Serialized tracking data; getTrackingParams turns it into trackingParams on first use.
	 */
	public String trackingParamString;

	public String brandImageUrl;

	public AnalyticsTrackingData trackingParams;

	public BrowseParams() {
		filterMap = new HashMap<>();
	}

	public BrowseParams(String query, String storeId, String storeName) {
		this.query = query;
		this.storeId = storeId;
		this.storeName = storeName;
		filterMap = new HashMap<>();
	}

	/**
	 * Reads in the same order writeToParcel writes: the boolean byte, guide URL, query, store id
	 * and name, a size-prefixed run of key/value string pairs, tag and view arrays, sort option,
	 * the serialized suffix map, then search query id, session id, pincode and marketplace.
	 * Reordering either side shifts every later field.
	 */
	public BrowseParams(Parcel in) {
		setIsAugmentSearchEnabled(in.readByte() != 0);
		setGuideRedirectionUrl(in.readString());
		setQuery(in.readString());
		setStoreId(in.readString());
		setStoreName(in.readString());
		final int size = in.readInt();
		// A size of zero skips creating the map, so filterMap stays null here rather than empty.
		if (size > 0) {
			filterMap = new HashMap<>();
			for (int i = 0; i < size; i++) {
				filterMap.put(in.readString(), in.readString());
			}
		}
		tag = in.createStringArray();
		view = in.createStringArray();
		setSortOption(in.readString());
		Serializable data = in.readSerializable();
		// The instanceof check also rejects null; the unchecked cast relies on the writer having
		// stored a map with String keys.
		if (data instanceof HashMap) {
			setSuffixUri((HashMap<String, Object>) data);
		}
		setSparams(in.readString());
		setSearchQueryId(in.readString());
		setSearchSessionId(in.readString());
		setPincode(in.readString());
		setMarketplace(in.readString());
	}

	public String getBrandImageUrl() {
		return brandImageUrl;
	}

	public Map<String, String> getFilterMap() {
		return filterMap;
	}

	public String getGuideRedirectionUrl() {
		return guideRedirectionUrl;
	}

	public String getMarketplace() {
		return marketplace;
	}

	public String getNavigationCtx() {
		return navigationCtx;
	}

	public String getPincode() {
		return pincode;
	}

	public String getQuery() {
		return query;
	}

	public String getSearchQueryId() {
		return searchQueryId;
	}

	public String getSearchSessionId() {
		return searchSessionId;
	}

	public String getSortOption() {
		return sortOption;
	}

	public String getSparams() {
		return sparams;
	}

	/**
	 * Example: with storeId null this returns DEFAULT_STORE_ID, so this getter never returns null.
	 */
	public String getStoreId() {
		if (storeId == null)
			return DEFAULT_STORE_ID;
		return storeId;
	}

	public String getStoreName() {
		return storeName;
	}

	public HashMap getSuffixUri() {
		return suffixUri;
	}

	public String[] getTag() {
		return tag;
	}

	public String getTrackingParamString() {
		return trackingParamString;
	}

	/**
	 * Deserializes trackingParamString with the serializer for the given context and caches the
	 * result in trackingParams; later calls return the cached object and do not use the context.
	 * When nothing was set and the string is null or empty, the result is null.
	 */
	public AnalyticsTrackingData getTrackingParams(Context context) {
		if (trackingParams != null)
			return trackingParams;


		if (!TextUtils.isEmpty(trackingParamString)) {
			trackingParams = JsonUtils2.getSerializer(context).deserializeTrackingParams(trackingParamString);
		}
		return trackingParams;
	}

	public String[] getView() {
		return view;
	}

	public boolean isAugmentSearchEnabled() {
		return isAugmentSearchEnabled;
	}

	public void setBrandImageUrl(String brandImageUrl) {
		this.brandImageUrl = brandImageUrl;
	}

	public void setFilterMap(Map<String, String> filterMap) {
		this.filterMap = filterMap;
	}

	public void setGuideRedirectionUrl(String guideRedirectionUrl) {
		this.guideRedirectionUrl = guideRedirectionUrl;
	}

	public void setIsAugmentSearchEnabled(boolean isAugmentSearchEnabled) {
		this.isAugmentSearchEnabled = isAugmentSearchEnabled;
	}

	public void setMarketplace(String marketplace) {
		this.marketplace = marketplace;
	}

	public void setNavigationCtx(String navigationCtx) {
		this.navigationCtx = navigationCtx;
	}

	public void setPincode(String pincode) {
		this.pincode = pincode;
	}

	public void setQuery(String query) {
		this.query = query;
	}

	public void setSearchQueryId(String searchQueryId) {
		this.searchQueryId = searchQueryId;
	}

	public void setSearchSessionId(String searchSessionId) {
		this.searchSessionId = searchSessionId;
	}

	public void setSortOption(String sortOption) {
		this.sortOption = sortOption;
	}

	public void setSparams(String sparams) {
		this.sparams = sparams;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public void setSuffixUri(HashMap suffixUri) {
		this.suffixUri = suffixUri;
	}

	public void setTag(String[] tag) {
		this.tag = tag;
	}

	public void setTrackingParamString(String trackingParamString) {
		this.trackingParamString = trackingParamString;
	}

	public void setTrackingParams(AnalyticsTrackingData trackingParams) {
		this.trackingParams = trackingParams;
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
		dest.writeByte((byte) (this.isAugmentSearchEnabled ? 1 : 0));
		dest.writeString(this.guideRedirectionUrl);
		dest.writeString(this.query);
		dest.writeString(this.storeId);
		dest.writeString(this.storeName);
		// A null map is written as size zero, which the reader turns into a null map; an empty map
		// comes back as null the same way.
		final int size = filterMap != null ? filterMap.size() : 0;
		dest.writeInt(size);
		if (size > 0) {
			for (Map.Entry<String, String> entry : filterMap.entrySet()) {
				dest.writeString(entry.getKey());
				dest.writeString(entry.getValue());
			}
		}
		dest.writeStringArray(tag);
		dest.writeStringArray(view);
		dest.writeString(sortOption);
		// writeSerializable needs every value in suffixUri to be Serializable for the write to
		// succeed.
		dest.writeSerializable(suffixUri);
		dest.writeString(sparams);
		dest.writeString(searchQueryId);
		dest.writeString(searchSessionId);
		dest.writeString(pincode);
		dest.writeString(marketplace);
	}
}
