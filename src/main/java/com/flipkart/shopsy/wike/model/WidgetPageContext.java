/*
 * Mutable holder for the state that one widget page shares among its widgets and helpers: page
 * identity, pincode and seller, the product and listing shown, server responses, tracking view, ad
 * unit and the CTA manager. Only the Context is required at construction. Every other field starts
 * as null or false, except swatch selection, which starts as true, and callers fill them through
 * setters in any order. Getters return the stored references themselves, so a change to a returned
 * map or response is seen by every other holder of this context.
 */
package com.flipkart.shopsy.wike.model;

import android.content.Context;

import com.flipkart.mapi.model.ads.ProductListingIdentifier;
import com.flipkart.mapi.model.component.LayoutResponseData;
import com.flipkart.mapi.model.component.PageContextResponse;
import com.flipkart.mapi.model.component.PageRequestContext;
import com.flipkart.mapi.model.component.data.WidgetData;
import com.flipkart.mapi.model.component.data.renderables.PriceData;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.viewtracking.InterceptorLinearLayout;
import com.flipkart.shopsy.wike.utils.AggregatedCTAManager;
import com.evtelin.pla.models.adunit.IndexedBrowseAdUnit;

import java.util.Map;

public class WidgetPageContext {
    private PageTypeUtils pageType;
    /**
     * Pincode and seller id are stored as given, with no format check, and stay null until set.
     */
    private String pincode, sellerId;
    /**
     * Holds the product and listing the page is about. Helpers in this package read productId and
     * listingId from it and treat a null identifier as no product.
     */
    private ProductListingIdentifier productListingIdentifier;
    /**
     * Holds the page's own context response and, separately, its parent's. Address tracking reads
     * addressCount and the marketplace from the former and falls back to defaults when it is null.
     */
    private PageContextResponse pageContextResponse, parentPageContextResponse;
    private String tabKey, pageName;
    private PageRequestContext pageRequestContext;
    private LayoutResponseData layoutResponseData;
    private boolean currentPage;
    private InterceptorLinearLayout trackerView;
    private IndexedBrowseAdUnit indexedBrowseAdUnit;
    /**
     * Stored by reference, not copied, so later edits to the passed map show through
     * getWidgetDataMap.
     */
    private Map<String, WidgetData> widgetDataMap;
    private PriceData priceData;
    /**
     * AggregatedCTAManager keeps a reference to the WidgetPageContext it is built with, so storing
     * that manager here makes the two objects refer to each other.
     */
    private AggregatedCTAManager aggregatedCTAManager;

    /**
     * Stays true until a caller sets it to false.
     */
    public boolean isSwatchSelectionComplete() {
        return swatchSelectionComplete;
    }

    public void setIsSwatchSelectionComplete(boolean swatchSelectionComplete) {
        this.swatchSelectionComplete = swatchSelectionComplete;
    }

    /**
     * Declared after its accessors, but like every field initialiser it is set to true before the
     * constructor body runs.
     */
    private boolean swatchSelectionComplete = true;

    private Context context;


    /**
     * Context is the only constructor argument, and setContext can replace it later.
     */
    public WidgetPageContext(Context context) {
        this.context = context;
    }

    public AggregatedCTAManager getAggregatedCTAManager() {
        return aggregatedCTAManager;
    }

    public Context getContext() {
        return context;
    }

    public IndexedBrowseAdUnit getIndexedBrowseAdUnit() {
        return indexedBrowseAdUnit;
    }

    public LayoutResponseData getLayoutResponseData() {
        return layoutResponseData;
    }

    public PageContextResponse getPageContextResponse() {
        return pageContextResponse;
    }

    public String getPageName() {
        return pageName;
    }

    public PageRequestContext getPageRequestContext() {
        return pageRequestContext;
    }

    public PageTypeUtils getPageType() {
        return pageType;
    }

    public PageContextResponse getParentPageContextResponse() {
        return parentPageContextResponse;
    }

    public String getPincode() {
        return pincode;
    }

    public PriceData getPriceData() {
        return priceData;
    }

    public ProductListingIdentifier getProductListingIdentifier() {
        return productListingIdentifier;
    }

    public String getSellerId() {
        return sellerId;
    }

    public String getTabKey() {
        return tabKey;
    }

    public InterceptorLinearLayout getTrackerView() {
        return trackerView;
    }

    public Map<String, WidgetData> getWidgetDataMap() {
        return widgetDataMap;
    }

    public boolean isCurrentPage() {
        return currentPage;
    }

    public void setAggregatedCTAManager(AggregatedCTAManager aggregatedCTAManager) {
        this.aggregatedCTAManager = aggregatedCTAManager;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setIndexedBrowseAdUnit(IndexedBrowseAdUnit indexedBrowseAdUnit) {
        this.indexedBrowseAdUnit = indexedBrowseAdUnit;
    }

    public void setIsCurrentPage(boolean currentPage) {
        this.currentPage = currentPage;
    }

    public void setLayoutResponseData(LayoutResponseData layoutResponseData) {
        this.layoutResponseData = layoutResponseData;
    }

    public void setPageContextResponse(PageContextResponse pageContextResponse) {
        this.pageContextResponse = pageContextResponse;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setPageRequestContext(PageRequestContext pageRequestContext) {
        this.pageRequestContext = pageRequestContext;
    }

    public void setPageType(PageTypeUtils pageType) {
        this.pageType = pageType;
    }

    public void setParentPageContextResponse(PageContextResponse parentPageContextResponse) {
        this.parentPageContextResponse = parentPageContextResponse;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public void setPriceData(PriceData priceData) {
        this.priceData = priceData;
    }

    public void setProductListingIdentifier(ProductListingIdentifier productListingIdentifier) {
        this.productListingIdentifier = productListingIdentifier;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public void setTabKey(String tabKey) {
        this.tabKey = tabKey;
    }

    public void setTrackerView(InterceptorLinearLayout trackerView) {
        this.trackerView = trackerView;
    }

    public void setWidgetDataMap(Map<String, WidgetData> widgetDataMap) {
        this.widgetDataMap = widgetDataMap;
    }
}
