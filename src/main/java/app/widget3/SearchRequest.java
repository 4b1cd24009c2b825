/*
 * Wraps a RequestContext and exposes its fields through flat getters and setters, so callers build
 * a search request without touching the JSON-mapped context. Every accessor reads or writes
 * requestContext directly, which makes the single context created in the constructor shared state:
 * a setter call is seen by every later getter and by whatever serializes the context under the
 * requestContext key. Some names differ from the fields, such as getFilters for filter, getTags
 * for tag, setViews for view and getSearchQueryId for sqid.
 */
package app.widget3;

import com.google.gson.annotations.SerializedName;
import com.flipkart.mapi.model.browse.ProductInfoLevel;

import java.util.HashMap;
import java.util.List;

public class SearchRequest {

    @SerializedName("requestContext")
    public RequestContext requestContext;

    /**
     * Creating the context here is what lets every delegating accessor run on a fresh request
     * without a null check.
     */
    public SearchRequest() {
        requestContext = new RequestContext();
    }

    public int getAdsOffset() {
        return requestContext.adsOffset;
    }

    public int getCount() {
        return requestContext.count;
    }

    public String getDisableFacets() {
        return requestContext.disableFacets;
    }

    public String getDisableSearchInfo() {
        return requestContext.disableSearchInfo;
    }

    public String getFilters() {
        return requestContext.filter;
    }

    public String getInfoLevel() {
        return requestContext.infoLevel;
    }

    public RequestContext getRequestContext() {
        return requestContext;
    }

    public List<String> getSantaOffers() {
        return requestContext.santaOffers;
    }

    public String getSearchQuery() {
        return requestContext.searchQuery;
    }

    public String getSearchQueryId() {
        return requestContext.sqid;
    }

    public String getSearchSessionId() {
        return requestContext.ssid;
    }

    public String getSelectedPincode() {
        return requestContext.pincode;
    }

    public String getSort() {
        return requestContext.sort;
    }

    public String getSparams() {
        return requestContext.sparams;
    }

    public int getStart() {
        return requestContext.start;
    }

    public String getStore() {
        return requestContext.store;
    }

    /**
     * Returns the context's map itself, so entries a caller adds land in the request; the map is
     * transient and stays out of the serialized context.
     */
    public HashMap<String, Object> getSuffixUri() {
        return requestContext.suffixUri;
    }

    public String getTags() {
        return requestContext.tag;
    }

    public String getView() {
        return requestContext.view;
    }

    /**
     * Unboxes the Boolean augment, which starts as null, so setAugment or a deserialized value has
     * to come before this call.
     */
    public boolean isAugment() {
        return requestContext.augment;
    }

    public void setAdsOffset(int adsOffset) {
        this.requestContext.adsOffset = adsOffset;
    }

    public void setAugment(boolean augment) {
        this.requestContext.augment = augment;
    }

    public void setCount(int count) {
        this.requestContext.count = count;
    }

    public void setDisableFacets(String disableFacets) {
        this.requestContext.disableFacets = disableFacets;
    }

    /**
     * disableMultipleImage and navigationContext have setters but no getters here, so they are
     * only written through this class and read from the context or its JSON.
     */
    public void setDisableMultipleImage(String disableMultipleImage) {
        this.requestContext.disableMultipleImage = disableMultipleImage;
    }

    public void setDisableSearchInfo(String disableSearchInfo) {
        this.requestContext.disableSearchInfo = disableSearchInfo;
    }

    public void setFilters(String filters) {
        this.requestContext.filter = filters;
    }

    /**
     * Stores the level's value string rather than the enum, so getInfoLevel returns that string.
     */
    public void setInfoLevel(ProductInfoLevel productInfoLevel) {
        this.requestContext.infoLevel = productInfoLevel.getValue();
    }

    public void setNavigationContext(String navigationContext) {
        this.requestContext.navigationContext = navigationContext;
    }

    public void setSantaOffers(List<String> santaOffers) {
        this.requestContext.santaOffers = santaOffers;
    }

    public void setSearchQuery(String searchQuery) {
        this.requestContext.searchQuery = searchQuery;
    }

    public void setSearchQueryId(String sqid) {
        this.requestContext.sqid = sqid;
    }

    public void setSearchSessionId(String ssid) {
        this.requestContext.ssid = ssid;
    }

    public void setSelectedPincode(String pincode) {
        this.requestContext.pincode = pincode;
    }

    public void setSort(String sort) {
        this.requestContext.sort = sort;
    }

    public void setSparams(String sparams) {
        this.requestContext.sparams = sparams;
    }

    public void setStart(int start) {
        this.requestContext.start = start;
    }

    public void setStore(String store) {
        this.requestContext.store = store;
    }

    public void setSuffixUri(HashMap<String, Object> suffixUri) {
        this.requestContext.suffixUri = suffixUri;
    }

    public void setTags(String tags) {
        this.requestContext.tag = tags;
    }

    public void setViews(String views) {
        this.requestContext.view = views;
    }

}
