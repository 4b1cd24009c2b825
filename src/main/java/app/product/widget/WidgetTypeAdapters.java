/*
 * Picks Gson TypeAdapters for widget payloads by widget type string. getTypeAdapter maps a type
 * through resolveType to a payload class, wraps it in a WidgetItemAdapter and caches it per type
 * string in a shared concurrent map. Header and footer adapters are kept in their own static
 * fields, not in that map. getWidgetParamTypeAdapter picks an adapter for a widget's parameters
 * for a short list of types and caches nothing itself. All state is static and shared by every
 * caller, and each cached adapter keeps the Gson passed when it was built.
 */
package app.product.widget;

import buttons.ButtonFooterData;
import certification.LearnMoreData;
import certification.TestDetailsData;
import gallery.FullscreenImageData;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import adapters.CommonAdapters;
import offers.BenefitsData;
import offers.PromotionsData;
import pagedata.ActionStripData;
import pagedata.BuyingGuideContentData;
import pagedata.BuyingGuideSectionData;
import pagedata.InfiniteOmuData;
import pagedata.NativeVideoCardData;
import pagedata.PartialFailureData;
import payback.PaybackReminderData;
import app.ui.AspectRatingData;
import ugc.ImageGridData;
import widgetdata.CategoryTreeSliderData;
import app.ui.FooterWidgetModel;
import widgetdata.TextData;
import app.model4.WidgetHeader;

import com.flipkart.mapi.model.component.data.WidgetItem;
import com.flipkart.mapi.model.component.data.WidgetItemAdapter;
import com.flipkart.mapi.model.component.data.renderables.GlobalCtaConfigTypeAdapter;
import app.product.model.ProductListData;
import com.flipkart.mapi.model.component.data.renderables.ProductListingData;
import com.flipkart.mapi.model.component.data.renderables.RatingData;
import com.flipkart.mapi.model.component.data.renderables.RecommendationParamsHolderAdapter;
import com.flipkart.mapi.model.component.data.renderables.TotalCountDataTypeAdapter;
import com.flipkart.mapi.model.component.data.renderables.WarrantyData;
import com.flipkart.mapi.model.component.data.renderables.vas.VasStoreData;

import java.lang.reflect.Type;
import java.util.concurrent.ConcurrentHashMap;

public class WidgetTypeAdapters {
   /**
    * Built on the first getHeaderAdapter call and reused from then on. The Gson passed on
    * later calls is ignored.
    */
   private static TypeAdapter<WidgetItem<WidgetHeader>> headerAdapter = null;
   /**
    * Built on the first getFooterAdapter call and reused from then on. The Gson passed on
    * later calls is ignored.
    */
   private static TypeAdapter<WidgetItem<FooterWidgetModel>> footerAdapter = null;

   /**
    * Keys are widget type strings, not classes, so ANNOUNCEMENT and PREXO_ANNOUNCEMENT get
    * separate adapters even though both resolve to AnnouncementValue. An initial capacity of 100
    * sizes the table for that many entries before it resizes.
    */
   private static final ConcurrentHashMap<String, TypeAdapter> typeAdapterCache = new ConcurrentHashMap<>(100);

   // Maps a widget type to the data class its payload is parsed into; null for unknown types.
   private static Type resolveType(String s) {
      // A string switch matches exactly and is case-sensitive, so "pmu_v2" falls to default, and a
      // null s throws NullPointerException.
      switch(s) {
      case "OMU_INFINITE":
         return InfiniteOmuData.class;
      case "METRO_TILE3":
         return app.model4.TileItemData.class;
      case "PRODUCT_SELLER_SUMMARY":
         return app.model4.SellerInfoItem.class;
      // Seven widget types share the ProductListData payload class.
      case "PMU_V2":
      case "PMU_PRODUCT_PAGE":
      case "PRODUCT_DEPRIORITIZED":
      case "RECENTLY_VIEWED":
      case "PRODUCT_LIST_DATA":
      case "PRODUCT_SUMMARY":
      case "PRODUCT_LIST_AD_DATA":
         return ProductListData.class;
      // VAS is also listed in getWidgetParamTypeAdapter, where it gets a different adapter for its
      // parameters.
      case "PRODUCT_VAS_WIDGET":
      case "VAS":
         return VasStoreData.class;
      case "SELLER_RATING":
      case "PRODUCT_RATING":
         return RatingData.class;
      case "SELLER_REVIEW":
      case "PRODUCT_REVIEW":
         return com.flipkart.mapi.model.component.data.renderables.Review.class;
      case "SEARCH":
         return app.model4.SearchBarConfig.class;
      case "CREATIVE_CARD":
         return app.model4.ImageCaptionData.class;
      case "CART_PRODUCT_CARD":
         return app.model16.BatchResponse.class;
      case "BENEFITS":
         return BenefitsData.class;
      // PRODUCT_SPECS_ASSURED, further down as its own case, also resolves to AnnouncementValue.
      case "ANNOUNCEMENT":
      case "PREXO_ANNOUNCEMENT":
      case "SELLER_CHAT_ANNOUNCEMENT":
      case "BRAND_ANNOUNCEMENT":
      case "LOGIN_ANNOUNCEMENT":
         return app.model4.AnnouncementValue.class;
      case "RICH_NAVIGATION":
         return app.model.content.BannerSection.class;
      case "BUTTON_FOOTER":
         return ButtonFooterData.class;
      case "PRICING_AID_HOLDER":
      case "PRICING_AID_CALLOUT":
         return app.model4.ButtonData2.class;
      case "PRODUCT_KEY_FEATURE":
      case "PRODUCT_NOTE":
      case "TEXT":
      case "TITLE":
         return TextData.class;
      case "USER_ADDRESS":
         return app.widget3.WidgetData2.class;
      case "PINCODE_SERVICEABILITY":
         return app.model4.ServiceabilityData.class;
      case "SELLER_SUMMARY":
         return com.flipkart.mapi.model.component.data.renderables.TextCard.class;
      case "TABULAR_WIDGET_DATA":
         return widget.list.ListingResponse.class;
      case "PRODUCT_IDENTIFIER":
         return com.flipkart.mapi.model.component.data.renderables.ProductListingRef.class;
      case "PRODUCT_PINCODE":
         return com.flipkart.mapi.model.component.data.renderables.PincodeServiceInfo.class;
      case "COLLAPSE_EXPANDABLE":
      case "EXPANDABLE":
         return app.model4.NestedListItem.class;
      case "ORDER_IN_TRANSIT":
         return app.model4.OrderStatusLeaf.class;
      case "TRANSACT_PARTIAL_FAILURE":
         return PartialFailureData.class;
      case "QNA_ANSWERS":
         return app.model.product.ProductDetails.class;
      case "VIDEO_CARD":
         return weltavo.WidgetContent.class;
      case "CATEGORY_TREE_SLIDER":
         return CategoryTreeSliderData.class;
      case "BUYING_GUIDE_CONTENT":
         return BuyingGuideContentData.class;
      case "FEATURE_ANNOUNCEMENT":
         return app.model4.CalloutItem.class;
      case "UGC_IMAGE_SUMMARY":
      case "IMAGE_GRID_WIDGET":
         return ImageGridData.class;
      case "PRODUCT_RICH_HIGHLIGHTS":
         return widget.list.ListWidget.class;
      case "IMAGE_FULLSCREEN_WIDGET":
         return FullscreenImageData.class;
      case "PRODUCT_LISTING":
      case "PRODUCT_SELLER_LIST":
         return ProductListingData.class;
      case "STICKY_BASKET":
         return app.model.content.ActionSection.class;
      case "PAYBACK_REMINDER":
         return PaybackReminderData.class;
      case "ADDRESS":
         return app.catalog.StockedItem.class;
      case "PRODUCT_VARIANTS":
         return component.model.ParentComponentData.class;
      case "NATIVE_VIDEO_CARD":
         return NativeVideoCardData.class;
      case "VAS_STORE_PAGE_WIDGET":
         return com.flipkart.mapi.model.component.data.renderables.vas.VasProductData.class;
      case "PRODUCT_SPECIFICATION":
         return com.flipkart.mapi.model.component.data.renderables.SpecGroup.class;
      // TEXT_LIST, further down, resolves to the same TextContent class.
      case "PRODUCT_TEXTLIST":
         return app.model4.TextContent.class;
      case "CERTIFICATION_TEXT_DETAILS":
         return app.model.content.CardSection.class;
      case "PRODUCT_ACTION":
      case "PING_ACTION":
         return app.catalog.SponsoredItem.class;
      case "PRODUCT_ATTACH":
         return component.model.ProductDataComponent.class;
      // A shared prefix does not mean a shared class: PMU resolves to ProductSnippet while PMU_V2
      // resolves to ProductListData.
      case "ASM":
         return app.catalog.SponsoredAd.class;
      case "OMU":
         return app.model4.Product.class;
      case "PMU":
         return com.flipkart.mapi.model.component.data.renderables.ProductSnippet.class;
      case "SMU":
         return app.model4.ComponentL.class;
      case "TAB":
         return com.flipkart.mapi.model.component.data.renderables.TabData.class;
      case "BUYING_GUIDE_SECTION":
         return BuyingGuideSectionData.class;
      case "PRODUCT_OFFER_V2":
         return com.flipkart.mapi.model.component.data.renderables.OfferCard.class;
      case "PRODUCT_CERTIFICATION_DETAILS":
         return widget.list.WidgetListPage.class;
      // PRODUCT_MIN and PRODUCT_MIN_V2 share ProductData, but PRODUCT_MIN_V3 resolves to
      // ProductFlags.
      case "PRODUCT_MIN_V2":
      case "PRODUCT_MIN":
         return com.flipkart.mapi.model.component.data.renderables.ProductData.class;
      case "PRODUCT_MIN_V3":
         return app.catalog.ProductFlags.class;
      case "PRODUCT_COMPARE_ACTION":
         return app.model4.BasketComponentData.class;
      case "DYNAMIC_BANNER":
         return app.model4.CalloutValue.class;
      case "PRODUCT_SWATCH":
         return com.flipkart.mapi.model.component.data.renderables.ProductSelectionData.class;
      case "RATE_THE_PRODUCT_ASPECT":
         return app.model4.ComponentY.class;
      case "PRODUCT_ACTION_EXTENDED":
         return app.catalog.ActionBlock.class;
      case "PRODUCT_QNA":
         return com.flipkart.mapi.model.component.data.renderables.Question.class;
      case "ACTION_STRIP":
         return ActionStripData.class;
      case "UGC_ASPECT_RATING":
         return AspectRatingData.class;
      case "PRODUCT_PAGE_DIGITAL_ATTACH":
         return component.model.SelectableProductItem.class;
      case "CERTIFICATION_TEST_DETAILS":
         return TestDetailsData.class;
      case "PRODUCT_IMAGE":
         return com.flipkart.mapi.model.component.data.renderables.ProductImageData.class;
      case "PRODUCT_STATE":
         return app.page.model.TextWithState.class;
      case "PRODUCT_WARRANTY":
         return WarrantyData.class;
      case "CERTIFICATION_LEARN_MORE":
         return LearnMoreData.class;
      case "PROMOTIONS":
         return PromotionsData.class;
      case "PRODUCT_MULTIMEDIA":
         return app.catalog.ProductDetails.class;
      case "BUNDLED_CART_WIDGET":
         return com.flipkart.mapi.model.component.data.renderables.vas.VasBasicData.class;
      case "QNA_SAP_QUESTION_DETAIL":
         return app.model.product.ProductExtendedSection.class;
      case "PRODUCT_SPECS_ASSURED":
         return app.model4.AnnouncementValue.class;
      case "SPONSORED":
         return app.model4.SponsoredContent.class;
      case "STORE_SWATCH_CONTAINER":
         return com.flipkart.mapi.model.component.data.renderables.MetadataHolder.class;
      case "PRODUCT_DELIVERY":
         return app.catalog.FilteredProducts.class;
      case "PRODUCT_PAGE_ABB":
         return app.product.ProductCardData.class;
      case "TEXT_LIST":
         return app.model4.TextContent.class;
      case "PRODUCT_ATTACH_V2":
         return component.model.ProductGridComponent.class;
      case "METRO_EXPANDABLE":
         return app.model4.ItemsValue.class;
      case "BANNER":
         return app.model4.Page.class;
      case "RICH_CAROUSEL":
         return app.model4.BannerContent.class;
      // PRODUCT_WARRANTY_V2 resolves to TagSet, not to the WarrantyData used for PRODUCT_WARRANTY.
      case "PRODUCT_WARRANTY_V2":
         return app.catalog.TagSet.class;
      case "RATE_THE_PRODUCT":
         return com.flipkart.mapi.model.component.data.renderables.ReviewSummary.class;
      // For a null result, getTypeAdapter returns null and caches nothing.
      default:
         return null;
      }
   }

   /**
    * The adapter returned is bound to the Gson of the first call, whatever context later
    * callers pass.
    */
   public static TypeAdapter<WidgetItem<FooterWidgetModel>> getFooterAdapter(Gson gson) {
      // footerAdapter is never reset in this class, so the branch runs only while it is still
      // null.
      if (footerAdapter == null) {
         // FooterWidgetModel.class sets the payload type the item adapter reads, matching the
         // field's type parameter.
         footerAdapter = new WidgetItemAdapter(gson, FooterWidgetModel.class);
      }

      return footerAdapter;
   }

   /**
    * The adapter returned is bound to the Gson of the first call, whatever context later
    * callers pass.
    */
   public static TypeAdapter<WidgetItem<WidgetHeader>> getHeaderAdapter(Gson gson) {
      if (headerAdapter == null) {
         // WidgetHeader.class sets the payload type, matching the field's type parameter.
         headerAdapter = new WidgetItemAdapter(gson, WidgetHeader.class);
      }

      return headerAdapter;
   }

   // Adapters are created once per widget type and cached; unknown types yield null.
   public static TypeAdapter getTypeAdapter(String widgetType, Gson gson) {
      ConcurrentHashMap<String, TypeAdapter> cache = typeAdapterCache;
      // ConcurrentHashMap.get throws NullPointerException on a null key, so widgetType must be
      // non-null; a hit returns at once and the gson argument is unused.
      TypeAdapter adapter = cache.get(widgetType);
      if (adapter == null) {
         // On a miss, for example the first call with "RATE_THE_PRODUCT", the type resolves to
         // ReviewSummary, an adapter is built with this gson and stored; a second call returns
         // that adapter even if it passes another Gson.
         Type type = resolveType(widgetType);
         // Unknown types never reach the put, so each call with them misses again and re-runs the
         // switch.
         if (type != null) {
            adapter = new WidgetItemAdapter(gson, type);
            cache.put(widgetType, adapter);
         }
      }

      // Null means the widget type is unknown, so callers must check before use.
      return adapter;
   }

   /**
    * Chooses an adapter for a widget's parameters, not its data, and covers eight types; every
    * other type, including many that resolveType knows, gets null. A null widgetType throws
    * NullPointerException in the switch.
    */
   public static TypeAdapter getWidgetParamTypeAdapter(String widgetType, Gson gson) {
      switch(widgetType) {
      case "PMU_V2":
         // The adapter comes from the given gson for this TypeToken, so Gson instances with
         // different setup can return different adapters.
         return gson.getAdapter(RecommendationParamsHolderAdapter.TYPE);
      case "SELLER_REVIEW":
      case "VAS":
      case "PRODUCT_REVIEW":
         // This is a shared static adapter and does not depend on the Gson argument.
         return CommonAdapters.JSON_ELEMENT;
      case "PRODUCT_QNA":
         // PRODUCT_QNA parameters are read through the adapter that gson supplies for
         // TotalCountDataTypeAdapter.typeToken.
         return gson.getAdapter(TotalCountDataTypeAdapter.typeToken);
      case "PRODUCT_PAGE_DIGITAL_ATTACH":
      case "PRODUCT_PAGE_ABB":
      case "PRODUCT_ATTACH_V2":
         // The three attach and ABB types share one adapter, looked up through
         // globalCtaConfigTypeToken.
         return gson.getAdapter(GlobalCtaConfigTypeAdapter.globalCtaConfigTypeToken);
      // For example, PRODUCT_LISTING has a payload adapter in getTypeAdapter but gets null here.
      default:
         return null;
      }
   }
}
