/*
 * Holds the body of a page request for Gson, with each field written under the key named in its
 * SerializedName. The five-argument constructor builds it from a page context, a layout context
 * made from a layout id and widget data map, a location context and tracking parameters. It also
 * calls processBeforeSending on the page context as a last step of setup.
 */
package app.product.widget;

import com.flipkart.mapi.model.models.LazyPageContextTypeAdapter;
import com.flipkart.mapi.model.models.LocationContext;
import com.flipkart.mapi.model.models.PageContext;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.JsonAdapter;

import java.util.Map;

/**
 * Page request body. Each SerializedName gives the JSON key for its field; for example, pageContext is
 * sent as "requestContext".
 */
public class PageRequest {
   /**
    * JsonAdapter tells Gson to read and write this field with LazyPageContextTypeAdapter in place
    * of its default reflective handling.
    */
   @JsonAdapter(LazyPageContextTypeAdapter.class)
   @SerializedName("requestContext")
   public PageContext pageContext;
   @SerializedName("layoutContext")
   public WidgetLayoutResponse layoutContext;
   @SerializedName("locationContext")
   public LocationContext locationContext;
   /**
    * No getter or setter exists for trackingContext, so only the five-argument constructor or
    * direct field access can set it.
    */
   @SerializedName("trackingContext")
   public RequestParamsHolder trackingContext;

   /**
    * Every field stays null here; Gson can use this constructor when reading JSON into a
    * PageRequest.
    */
   public PageRequest() {
   }

   public WidgetLayoutResponse getLayoutContext() {
      return this.layoutContext;
   }

   public LocationContext getLocationContext() {
      return this.locationContext;
   }

   public PageContext getPageContext() {
      return this.pageContext;
   }

   public void setLayoutContext(WidgetLayoutResponse layoutContext) {
      this.layoutContext = layoutContext;
   }

   public void setLocationContext(LocationContext locationContext) {
      this.locationContext = locationContext;
   }

   public void setPageContext(PageContext pageContext) {
      this.pageContext = pageContext;
   }

   public PageRequest(String layoutId, PageContext pageContext, LocationContext locationContext, Map<String, WidgetDataRef> widgetHashDataMap, RequestParamsHolder trackingContext) {
      this.pageContext = pageContext;
      // A layout context is only sent when widget data hashes are known.
      if (widgetHashDataMap != null) {
         // layoutId is stored only inside this branch, so with a null map the layoutId argument is
         // dropped and layoutContext stays null; a non-null empty map still yields a layout
         // context.
         this.layoutContext = new WidgetLayoutResponse();
         this.layoutContext.setLayoutId(layoutId);
         this.layoutContext.setWidgetHashDataMap(widgetHashDataMap);
      }
      this.locationContext = locationContext;
      // processBeforeSending acts on the same PageContext object the caller passed, because the
      // field holds that reference, so the caller sees whatever it changes; a null page context
      // skips the call.
      if (this.pageContext != null) {
         this.pageContext.processBeforeSending();
      }
      this.trackingContext = trackingContext;
   }
}
