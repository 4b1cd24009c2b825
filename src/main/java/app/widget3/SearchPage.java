/*
 * Holds one search page response: a page context with search, ad and SEO metadata, a layout, and
 * the product and ad data sets from the data key, alongside request-side values the caller stores.
 * The getters flatten this nesting, so callers read, for example, the ad metadata with one call
 * instead of walking pageContext.
 */
package app.widget3;

import app.request.RequestInfo;
import com.google.gson.annotations.SerializedName;
import com.flipkart.mapi.model.component.LayoutData;
import com.flipkart.mapi.model.component.LayoutResponseData;
import com.flipkart.rome.datatypes.response.seo.v3.Seo;

import java.util.concurrent.ConcurrentHashMap;

/**
 * pageContext and layout may be null, and getters that go through them then return null.
 * requestedCount, adsOffset, start, pageName and uniqueIdentifier carry no SerializedName key and are filled
 * in through the setters.
 */
public class SearchPage extends RequestInfo {
    public int requestedCount;
    @SerializedName("pageContext")
    public PageContext2 pageContext;
    @SerializedName("layout")
    public LayoutResponseData layout;
    @SerializedName("data")
    public ProteusDataSets data;
    /**
     * Kept apart from the SponsoredResponse metadata; getAdsOffset returns only this stored value.
     */
    public int adsOffset;
    public int start;
    public String pageName;
    public int uniqueIdentifier;

    public SearchPage() {
    }

    public SponsoredResponse getAdsMetaData() {
        if (this.pageContext != null) {
            return this.pageContext.getAdsMetadata();
        }
        return null;
    }

    public int getAdsOffset() {
        return this.adsOffset;
    }

    /**
     * Returns the page-level layout from layout, while widget layouts come from
     * getWidgetLayoutMap.
     */
    public LayoutData getPageLayoutData() {
        if (this.layout != null) {
            return this.layout.getPageLayout();
        }
        return null;
    }

    public String getPageName() {
        return this.pageName;
    }

    /**
     * Reads straight through data with no null check, so data must have been filled, for example
     * from the JSON data key, before this method or getProteusProductData is called.
     */
    public ProteusData getProteusAdData() {
        return this.data.adListView;
    }

    public ProteusData getProteusProductData() {
        return this.data.productListView;
    }

    public int getRequestedCount() {
        return this.requestedCount;
    }

    public Seo getSEO() {
        if (this.pageContext != null) {
            return this.pageContext.getSeoData();
        }
        return null;
    }

    public BrowseResponse getSearchMetaData() {
        if (this.pageContext != null) {
            return this.pageContext.getSearchMetaData();
        }
        return null;
    }

    public int getStart() {
        return this.start;
    }

    public int getUniqueIdentifier() {
        return this.uniqueIdentifier;
    }

    public ConcurrentHashMap<String, LayoutData> getWidgetLayoutMap() {
        if (this.layout != null) {
            return this.layout.getWidgetLayoutMap();
        }
        return null;
    }

    public void setAdsOffset(int offset) {
        this.adsOffset = offset;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setRequestedCount(int count) {
        this.requestedCount = count;
    }

    public void setStart(int offset) {
        this.start = offset;
    }

    public void setUniqueIdentifier(int uniqueIdentifier) {
        this.uniqueIdentifier = uniqueIdentifier;
    }

    /**
     * A second layout field with no SerializedName key; every layout getter here reads layout and
     * never this one.
     */
    public LayoutResponseData layoutResponse;
}
