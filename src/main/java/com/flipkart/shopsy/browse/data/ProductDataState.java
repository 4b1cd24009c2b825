/*
 * Wraps a BrowseParams together with analytics data, an ads offset, a page name and an identifier,
 * and exposes most browse fields through delegating getters and setters. from builds one and sets
 * uniqueIdentifier from the serialized state with the search query and session ids blanked, so
 * states that differ only in those ids share an identifier. FilterDataState.from reads its fields
 * through the delegating getters here. It is parceled as the nested BrowseParams, the serialized
 * analytics data, two ints and the page name.
 */
package com.flipkart.shopsy.browse.data;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import app.serialization.provider.JsonUtils2;

import com.flipkart.shopsy.analytics.AnalyticData;

import java.util.HashMap;
import java.util.Map;

/**
 * This is used to store the browse param and analytic data.
 *
 **/

public class ProductDataState implements Parcelable {

    public static final Creator<ProductDataState> CREATOR = new Creator<ProductDataState>() {
        @Override
        public ProductDataState createFromParcel(Parcel in) {
            return new ProductDataState(in);
        }

        @Override
        public ProductDataState[] newArray(int size) {
            return new ProductDataState[size];
        }
    };
    public BrowseParams browseParam;
    public AnalyticData analyticData;
    /**
     * Defaults to 1 for new objects; the Parcel constructor restores the written value instead.
     */
    public int adsOffset = 1;
    public int uniqueIdentifier;
    public String pageName;

    public ProductDataState() {
    }


    /**
     * Read order mirrors writeToParcel; BrowseParams' class loader is passed so the nested
     * parcelable can be rebuilt.
     */
    public ProductDataState(Parcel in) {
        browseParam = in.readParcelable(BrowseParams.class.getClassLoader());
        analyticData = (AnalyticData) in.readSerializable();
        adsOffset = in.readInt();
        uniqueIdentifier = in.readInt();
        pageName = in.readString();

    }

    /**
     * browseParam must be non-null, because the id setters delegate to it without a check. The ids
     * are saved, cleared for hashing and then restored, so the state keeps them.
     */
    private void createUniqueIdentifier(Context context, ProductDataState productDataState) {

        //we don't need to check search session id and sqid while calculating hashcode
        String ssnId = productDataState.getSearchSessionId();
        String sqid = productDataState.getSearchQueryId();
        productDataState.setSearchQueryId(null);
        productDataState.setSearchSessionId(null);
        // The hash covers browseParam, pageName, adsOffset and analyticData; from calls this
        // before any analyticData is set.
        uniqueIdentifier = JsonUtils2.getSerializer(context).serialize(this).hashCode();
        productDataState.setSearchQueryId(sqid);
        productDataState.setSearchSessionId(ssnId);
    }

    /**
     * Sets the params and page name first, so both are part of the identifier.
     */
    public static ProductDataState from(Context context, BrowseParams browseParams, String pageName) {
        ProductDataState productDataState = new ProductDataState();
        productDataState.setBrowseParam(browseParams);
        productDataState.setPageName(pageName);
        productDataState.createUniqueIdentifier(context, productDataState);
        return productDataState;
    }

    public int getAdsOffset() {
        return adsOffset;
    }

    public void setAdsOffset(int adsOffset) {
        this.adsOffset = adsOffset;
    }

    public AnalyticData getAnalyticData() {
        return analyticData;
    }

    public void setAnalyticData(AnalyticData analyticData) {
        this.analyticData = analyticData;
    }

    public String getBrandAdImageUrl() {
        return browseParam != null ? browseParam.getBrandImageUrl() : null;
    }

    public BrowseParams getBrowseParam() {
        return browseParam;
    }

    public void setBrowseParam(BrowseParams browseParam) {
        this.browseParam = browseParam;
    }

    /**
     * Delegating getters without a null check throw NullPointerException when browseParam is null;
     * only getBrandAdImageUrl, getNavigationCtx, getPincode, setPincode and
     * setIsAugmentSearchEnabled check it.
     */
    public Map<String, String> getFilter() {
        return browseParam.getFilterMap();
    }

    public String getGuideRedirectionUrl() {
        return browseParam.getGuideRedirectionUrl();
    }

    public String getNavigationCtx() {
        return browseParam != null ? browseParam.getNavigationCtx() : null;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    /**
     * Gives an empty string, not null, when there is no browseParam; a present browseParam can
     * still return null.
     */
    public String getPincode() {
        return browseParam != null ? browseParam.getPincode() : "";
    }

    public void setPincode(String pincode) {
        if (browseParam != null)
            browseParam.setPincode(pincode);
    }

    public String getQuery() {
        return browseParam.getQuery();
    }

    public String getSearchQueryId() {
        return browseParam.getSearchQueryId();
    }

    public void setSearchQueryId(String sqid) {
        browseParam.setSearchQueryId(sqid);
    }

    public String getSearchSessionId() {
        return browseParam.getSearchSessionId();
    }

    public void setSearchSessionId(String ssnId) {
        browseParam.setSearchSessionId(ssnId);
    }

    public String getSortOption() {
        return browseParam.getSortOption();
    }

    public String getSparams() {
        return browseParam.getSparams();
    }

    /**
     * Inherits BrowseParams' fallback, so this is the default store id when none was set.
     */
    public String getStoreId() {
        return browseParam.getStoreId();
    }

    public HashMap getSuffixUri() {
        return browseParam.getSuffixUri();
    }

    public String[] getTag() {
        return browseParam.getTag();
    }

    public int getUniqueIdentifier() {
        return uniqueIdentifier;
    }

    public String[] getView() {
        return browseParam.getView();
    }

    public boolean isAugmentSearchEnabled() {
        return browseParam.isAugmentSearchEnabled();
    }

    public void setIsAugmentSearchEnabled(final boolean isAugmentSearchEnabled) {
        if(browseParam != null) browseParam.setIsAugmentSearchEnabled(isAugmentSearchEnabled);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // A null browseParam or analyticData is written as a null marker, and readParcelable or
        // readSerializable returns it as null.
        dest.writeParcelable(browseParam, flags);
        dest.writeSerializable(analyticData);
        dest.writeInt(adsOffset);
        // The identifier is written so it survives a round trip without being recomputed.
        dest.writeInt(uniqueIdentifier);
        dest.writeString(pageName);
    }
}
