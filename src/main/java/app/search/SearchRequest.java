/*
 * Holds the inputs of a search as a mutable bean: the query, filter, tag and view arrays, sort,
 * paging counts, store, location and session identifiers, plus a map of extra key-value pairs.
 * Accessors read and write fields directly, with two exceptions. getStoreId falls back to a
 * default store id when the field is null or empty. The two appendSuffixUri overloads merge pairs
 * into the suffixUri map, which starts out empty and non-null so appends work with no setup.
 */
package app.search;

import java.util.HashMap;
import java.util.Map;

public class SearchRequest extends BaseRequest2{
    private String navigationCtx = null;
    private String[] filter;
    private String[] tag;
    private String[] view;
    private String title;
    private String storeName;
    /**
     * Default store id; getStoreId returns the same value if this field is later cleared.
     */
    private String storeId = "catalog.store.example";
    private String sortOption = null;
    private String query;
    private String guideRedirectionUrl;
    private String path;

    /**
     * Both counts start at 0 until setCount or setStartCount is called.
     */
    private int count = 0;
    private int startCount = 0;
    private boolean augment = true;
    private String ev51;
    /**
     * Starts at 1, not 0.
     */
    private int adsOffset = 1;
    private String findingMethod;
    private String searchSessionId;
    private String searchQueryId;


    private String pincode;



    /**
     * Created eagerly so that either appendSuffixUri overload can be called on a new request.
     */
    private HashMap<String, Object> suffixUri = new HashMap<>();

    public SearchRequest() {

    }


    /**
     * Null or empty maps are ignored. Otherwise every pair is copied in, and a key that is already
     * present gets the new value, so appending {"a":2} onto {"a":1} leaves "a" mapped to 2.
     */
    public void appendSuffixUri(Map<String, Object> pair) {
        if (pair != null && pair.size() > 0) {
            suffixUri.putAll(pair);
        }
    }



    public int getAdsOffset() {
        return adsOffset;
    }

    public int getCount() {
        return count;
    }

    public String getEv51() {
        return ev51;
    }

    /**
     * Returns the stored array itself, so changes to its elements show up in this request.
     */
    public String[] getFilter() {
        return filter;
    }

    public String getFindingMethod() {
        return findingMethod;
    }

    public String getGuideRedirectionUrl() {
        return guideRedirectionUrl;
    }

    public String getNavigationCtx() {
        return navigationCtx;
    }

    public String getPath() {
        return path;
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

    public int getStartCount() {
        return startCount;
    }

    /**
     * Guards against both null and "", so setStoreId("") still reads back as the default, while
     * any other non-empty id is returned as given.
     */
    public String getStoreId() {
        if (storeId != null && !storeId.isEmpty()) {
            return storeId;
        } else {
            return "catalog.store.example";
        }
    }

    public String getStoreName() {
        return storeName;
    }

    /**
     * Returns the live map, so a caller's puts and removes change this request's pairs.
     */
    public HashMap<String, Object> getSuffixUri() {
        return suffixUri;
    }

    public String[] getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public String[] getView() {
        return view;
    }

    public boolean isAugment() {
        return augment;
    }

    public void setAdsOffset(int adsOffset) {
        this.adsOffset = adsOffset;
    }

    public void setAugment(boolean augment) {
        this.augment = augment;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setEv51(String ev51) {
        this.ev51 = ev51;
    }

    public void setFilter(String[] filter) {
        this.filter = filter;
    }

    public void setFindingMethod(String findingMethod) {
        this.findingMethod = findingMethod;
    }

    public void setGuideRedirectionUrl(String guideRedirectionUrl) {
        this.guideRedirectionUrl = guideRedirectionUrl;
    }

    public void setNavigationCtx(String navigationCtx) {
        this.navigationCtx = navigationCtx;
    }

    public void setPath(String path) {
        this.path = path;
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

    public void setStartCount(int startCount) {
        this.startCount = startCount;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    /**
     * Replaces the map itself, so later appends go into the map passed here.
     */
    public void setSuffixUri(HashMap<String, Object> suffixUri) {
        this.suffixUri = suffixUri;
    }

    public void setTag(String[] tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setView(String[] view) {
        this.view = view;
    }


    /**
     * Puts one pair, overwriting any earlier value under the same key; HashMap allows null keys
     * and null values.
     */
    public void appendSuffixUri(String key, Object value) {
        suffixUri.put(key, value);
    }
}
