/*
 * Request body for a page fetch, serialized by Gson under four fixed JSON keys. The page context
 * goes out as "requestContext" through a custom adapter. The full constructor builds a layout
 * context only when a widget map is given, and it prepares the page context before storing it.
 */
package app.page.model;

import com.flipkart.mapi.model.models.LazyPageContextTypeAdapter;
import com.flipkart.mapi.model.models.LocationContext;
import com.flipkart.mapi.model.models.PageContext;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class PageRequest {

    public PageRequest() {
    }

    public LayoutData2 getLayoutContext() {
        return layoutContext;
    }

    public LocationContext getLocationContext() {
        return locationContext;
    }

    public PageContext getPageContext() {
        return pageContext;
    }

    public void setLayoutContext(LayoutData2 layoutContext) {
        this.layoutContext = layoutContext;
    }

    public void setLocationContext(LocationContext locationContext) {
        this.locationContext = locationContext;
    }

    public void setPageContext(PageContext pageContext) {
        this.pageContext = pageContext;
    }

    /**
     * The JSON key differs from the field name, and LazyPageContextTypeAdapter controls how this
     * field is written and read.
     */
    @JsonAdapter(LazyPageContextTypeAdapter.class)
    @SerializedName("requestContext")
    public PageContext pageContext;

    @SerializedName("layoutContext")
    public LayoutData2 layoutContext;

    @SerializedName("locationContext")
    public LocationContext locationContext;

    @SerializedName("trackingContext")
    public RequestParams trackingContext;

    /**
     * When iidDataIdMap is null, layoutContext stays null and layoutId is dropped. The map's
     * values are WidgetDataRef, each holding one data id per map key.
     */
    public PageRequest(String layoutId, PageContext pageContext, LocationContext locationContext, Map<String, WidgetDataRef> iidDataIdMap, RequestParams trackingParams) {
        this.pageContext = pageContext;
        if(iidDataIdMap != null) {
            layoutContext = new LayoutData2();
            layoutContext.setLayoutId(layoutId);
            layoutContext.setWidgetHashDataMap(iidDataIdMap);
        }
        this.locationContext = locationContext;
        // A null page context is accepted and skipped. Otherwise processBeforeSending runs on the
        // caller's own object, because the reference is stored, not copied.
        if(this.pageContext != null){
            this.pageContext.processBeforeSending();
        }
        this.trackingContext = trackingParams;
    }
}
