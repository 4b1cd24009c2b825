package app.product.widget;

import abb.AbbData;
import address.UserAddressData;
import buttons.ButtonFooterData;
import cart.CartProductCardData;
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
import pagedata.ProductImageData;
import payback.PaybackReminderData;
import productattach.DigitalAttachData;
import productattach.ProductAttachData;
import productattach.ProductAttachV2Data;
import productattach.VariantsData;
import productdata.AddressData;
import productdata.AsmData;
import productdata.DeliveryData;
import productdata.ExtendedActionData;
import productdata.MultimediaData;
import productdata.ProductActionData;
import productdata.ProductMinV3Data;
import productdata.WarrantyV2Data;
import qna.AnswersData;
import qna.QuestionDetailData;
import richwidgets.CertificationTextData;
import richwidgets.RichNavigationData;
import richwidgets.StickyBasketData;
import specs.CertificationDetailsData;
import specs.RichHighlightsData;
import specs.TabularWidgetData;
import app.ui.AspectRatingData;
import ugc.ImageGridData;
import video.VideoCardData;
import widgetdata.AnnouncementData;
import widgetdata.BannerData;
import widgetdata.CategoryTreeSliderData;
import widgetdata.CompareActionData;
import widgetdata.CreativeCardData;
import widgetdata.DynamicBannerData;
import widgetdata.ExpandableData;
import widgetdata.FeatureAnnouncementData;
import app.ui.FooterWidgetModel;
import widgetdata.MetroExpandableData;
import widgetdata.MetroTileData;
import widgetdata.OmuData;
import widgetdata.OrderInTransitData;
import widgetdata.PincodeServiceabilityData;
import widgetdata.PricingAidData;
import widgetdata.ProductSellerSummaryData;
import widgetdata.RateProductAspectData;
import widgetdata.RichCarouselData;
import widgetdata.SearchData;
import widgetdata.SmuData;
import widgetdata.SponsoredData;
import widgetdata.TabData;
import widgetdata.TextData;
import widgetdata.TextListData;
import app.model4.WidgetHeader;

import com.flipkart.mapi.model.component.data.WidgetItem;
import com.flipkart.mapi.model.component.data.WidgetItemAdapter;
import com.flipkart.mapi.model.component.data.renderables.GlobalCtaConfigTypeAdapter;
import com.flipkart.mapi.model.component.data.renderables.OfferData;
import com.flipkart.mapi.model.component.data.renderables.PincodeData;
import com.flipkart.mapi.model.component.data.renderables.PmuData;
import com.flipkart.mapi.model.component.data.renderables.ProductIdentifierData;
import app.product.model.ProductListData;
import com.flipkart.mapi.model.component.data.renderables.ProductListingData;
import com.flipkart.mapi.model.component.data.renderables.ProductMinData;
import com.flipkart.mapi.model.component.data.renderables.ProductQnaData;
import com.flipkart.mapi.model.component.data.renderables.RateProductData;
import com.flipkart.mapi.model.component.data.renderables.RatingData;
import com.flipkart.mapi.model.component.data.renderables.RecommendationParamsHolderAdapter;
import com.flipkart.mapi.model.component.data.renderables.ReviewData;
import com.flipkart.mapi.model.component.data.renderables.SellerSummaryData;
import com.flipkart.mapi.model.component.data.renderables.SpecificationData;
import com.flipkart.mapi.model.component.data.renderables.SwatchContainerData;
import com.flipkart.mapi.model.component.data.renderables.SwatchData;
import com.flipkart.mapi.model.component.data.renderables.TotalCountDataTypeAdapter;
import com.flipkart.mapi.model.component.data.renderables.WarrantyData;
import com.flipkart.mapi.model.component.data.renderables.vas.BundledCartData;
import com.flipkart.mapi.model.component.data.renderables.vas.VasStoreData;
import com.flipkart.mapi.model.component.data.renderables.vas.VasStorePageData;

import java.lang.reflect.Type;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Static registry that maps a widget type string to the adapter that parses that widget's JSON. It
 * also holds two shared adapters for the header and the footer.
 */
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
    * Keyed by the exact widget type string. Only types that resolveType knows are ever stored, so
    * the map holds at most one entry per case label. ConcurrentHashMap rejects null keys, so a
    * null widget type fails on lookup.
    */
   private static final ConcurrentHashMap<String, TypeAdapter> typeAdapterCache = new ConcurrentHashMap<>(100);

   // Maps a widget type to the data class its payload is parsed into; null for unknown types.
   private static Type resolveType(String s) {
      // A String switch matches the exact, case-sensitive value, and a null argument throws
      // NullPointerException. Several labels may share one data class, but each label still gets
      // its own cached adapter.
      switch(s) {
      case "OMU_INFINITE":
         return InfiniteOmuData.class;
      case "METRO_TILE3":
         return MetroTileData.class;
      case "PRODUCT_SELLER_SUMMARY":
         return ProductSellerSummaryData.class;
      // PMU_V2 parses into ProductListData, while PMU parses into PmuData. PMU_V2 is also the only
      // one of the two with a params adapter.
      case "PMU_V2":
      case "PMU_PRODUCT_PAGE":
      case "PRODUCT_DEPRIORITIZED":
      case "RECENTLY_VIEWED":
      case "PRODUCT_LIST_DATA":
      case "PRODUCT_SUMMARY":
      case "PRODUCT_LIST_AD_DATA":
         return ProductListData.class;
      case "PRODUCT_VAS_WIDGET":
      case "VAS":
         return VasStoreData.class;
      case "SELLER_RATING":
      case "PRODUCT_RATING":
         return RatingData.class;
      case "SELLER_REVIEW":
      case "PRODUCT_REVIEW":
         return ReviewData.class;
      case "SEARCH":
         return SearchData.class;
      case "CREATIVE_CARD":
         return CreativeCardData.class;
      case "CART_PRODUCT_CARD":
         return CartProductCardData.class;
      case "BENEFITS":
         return BenefitsData.class;
      case "ANNOUNCEMENT":
      case "PREXO_ANNOUNCEMENT":
      case "SELLER_CHAT_ANNOUNCEMENT":
      case "BRAND_ANNOUNCEMENT":
      case "LOGIN_ANNOUNCEMENT":
         return AnnouncementData.class;
      case "RICH_NAVIGATION":
         return RichNavigationData.class;
      case "BUTTON_FOOTER":
         return ButtonFooterData.class;
      case "PRICING_AID_HOLDER":
      case "PRICING_AID_CALLOUT":
         return PricingAidData.class;
      case "PRODUCT_KEY_FEATURE":
      case "PRODUCT_NOTE":
      case "TEXT":
      case "TITLE":
         return TextData.class;
      case "USER_ADDRESS":
         return UserAddressData.class;
      case "PINCODE_SERVICEABILITY":
         return PincodeServiceabilityData.class;
      case "SELLER_SUMMARY":
         return SellerSummaryData.class;
      case "TABULAR_WIDGET_DATA":
         return TabularWidgetData.class;
      case "PRODUCT_IDENTIFIER":
         return ProductIdentifierData.class;
      case "PRODUCT_PINCODE":
         return PincodeData.class;
      case "COLLAPSE_EXPANDABLE":
      case "EXPANDABLE":
         return ExpandableData.class;
      case "ORDER_IN_TRANSIT":
         return OrderInTransitData.class;
      case "TRANSACT_PARTIAL_FAILURE":
         return PartialFailureData.class;
      case "QNA_ANSWERS":
         return AnswersData.class;
      case "VIDEO_CARD":
         return VideoCardData.class;
      case "CATEGORY_TREE_SLIDER":
         return CategoryTreeSliderData.class;
      case "BUYING_GUIDE_CONTENT":
         return BuyingGuideContentData.class;
      case "FEATURE_ANNOUNCEMENT":
         return FeatureAnnouncementData.class;
      case "UGC_IMAGE_SUMMARY":
      case "IMAGE_GRID_WIDGET":
         return ImageGridData.class;
      case "PRODUCT_RICH_HIGHLIGHTS":
         return RichHighlightsData.class;
      case "IMAGE_FULLSCREEN_WIDGET":
         return FullscreenImageData.class;
      case "PRODUCT_LISTING":
      case "PRODUCT_SELLER_LIST":
         return ProductListingData.class;
      case "STICKY_BASKET":
         return StickyBasketData.class;
      case "PAYBACK_REMINDER":
         return PaybackReminderData.class;
      case "ADDRESS":
         return AddressData.class;
      case "PRODUCT_VARIANTS":
         return VariantsData.class;
      case "NATIVE_VIDEO_CARD":
         return NativeVideoCardData.class;
      case "VAS_STORE_PAGE_WIDGET":
         return VasStorePageData.class;
      case "PRODUCT_SPECIFICATION":
         return SpecificationData.class;
      case "PRODUCT_TEXTLIST":
         return TextListData.class;
      case "CERTIFICATION_TEXT_DETAILS":
         return CertificationTextData.class;
      case "PRODUCT_ACTION":
      case "PING_ACTION":
         return ProductActionData.class;
      case "PRODUCT_ATTACH":
         return ProductAttachData.class;
      case "ASM":
         return AsmData.class;
      case "OMU":
         return OmuData.class;
      case "PMU":
         return PmuData.class;
      case "SMU":
         return SmuData.class;
      case "TAB":
         return TabData.class;
      case "BUYING_GUIDE_SECTION":
         return BuyingGuideSectionData.class;
      case "PRODUCT_OFFER_V2":
         return OfferData.class;
      case "PRODUCT_CERTIFICATION_DETAILS":
         return CertificationDetailsData.class;
      case "PRODUCT_MIN_V2":
      case "PRODUCT_MIN":
         return ProductMinData.class;
      case "PRODUCT_MIN_V3":
         return ProductMinV3Data.class;
      case "PRODUCT_COMPARE_ACTION":
         return CompareActionData.class;
      case "DYNAMIC_BANNER":
         return DynamicBannerData.class;
      case "PRODUCT_SWATCH":
         return SwatchData.class;
      case "RATE_THE_PRODUCT_ASPECT":
         return RateProductAspectData.class;
      case "PRODUCT_ACTION_EXTENDED":
         return ExtendedActionData.class;
      case "PRODUCT_QNA":
         return ProductQnaData.class;
      case "ACTION_STRIP":
         return ActionStripData.class;
      case "UGC_ASPECT_RATING":
         return AspectRatingData.class;
      case "PRODUCT_PAGE_DIGITAL_ATTACH":
         return DigitalAttachData.class;
      case "CERTIFICATION_TEST_DETAILS":
         return TestDetailsData.class;
      case "PRODUCT_IMAGE":
         return ProductImageData.class;
      case "PRODUCT_STATE":
         return ProductStateData.class;
      case "PRODUCT_WARRANTY":
         return WarrantyData.class;
      case "CERTIFICATION_LEARN_MORE":
         return LearnMoreData.class;
      // Adding a widget type needs a case here. A type that also carries params needs a matching
      // case in getWidgetParamTypeAdapter.
      case "PROMOTIONS":
         return PromotionsData.class;
      case "PRODUCT_MULTIMEDIA":
         return MultimediaData.class;
      case "BUNDLED_CART_WIDGET":
         return BundledCartData.class;
      case "QNA_SAP_QUESTION_DETAIL":
         return QuestionDetailData.class;
      // This is listed apart from the announcement group above but uses the same AnnouncementData
      // class.
      case "PRODUCT_SPECS_ASSURED":
         return AnnouncementData.class;
      case "SPONSORED":
         return SponsoredData.class;
      case "STORE_SWATCH_CONTAINER":
         return SwatchContainerData.class;
      case "PRODUCT_DELIVERY":
         return DeliveryData.class;
      case "PRODUCT_PAGE_ABB":
         return AbbData.class;
      // TEXT_LIST and PRODUCT_TEXTLIST both parse into TextListData.
      case "TEXT_LIST":
         return TextListData.class;
      case "PRODUCT_ATTACH_V2":
         return ProductAttachV2Data.class;
      case "METRO_EXPANDABLE":
         return MetroExpandableData.class;
      case "BANNER":
         return BannerData.class;
      case "RICH_CAROUSEL":
         return RichCarouselData.class;
      case "PRODUCT_WARRANTY_V2":
         return WarrantyV2Data.class;
      case "RATE_THE_PRODUCT":
         return RateProductData.class;
      // Callers get null for unknown types and must handle it. Nothing is cached for these, so
      // every lookup of an unknown type runs this switch again.
      default:
         return null;
      }
   }

   /**
    * The adapter returned is bound to the Gson of the first call, whatever context later
    * callers pass.
    */
   public static TypeAdapter<WidgetItem<FooterWidgetModel>> getFooterAdapter(Gson gson) {
      if (footerAdapter == null) {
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
         headerAdapter = new WidgetItemAdapter(gson, WidgetHeader.class);
      }

      return headerAdapter;
   }

   // Adapters are created once per widget type and cached; unknown types yield null.
   public static TypeAdapter getTypeAdapter(String widgetType, Gson gson) {
      ConcurrentHashMap<String, TypeAdapter> cache = typeAdapterCache;
      TypeAdapter adapter = cache.get(widgetType);
      // The get and the put are separate steps. Two first calls racing on one type can each build
      // an adapter, and the later put replaces the earlier one in the map. Both callers still
      // receive a working adapter.
      if (adapter == null) {
         Type type = resolveType(widgetType);
         if (type != null) {
            adapter = new WidgetItemAdapter(gson, type);
            cache.put(widgetType, adapter);
         }
      }

      return adapter;
   }

   /**
    * Returns the adapter for the widget's params payload, or null for types that have none. Unlike
    * getTypeAdapter, nothing is cached here, so each call asks gson or returns the shared static
    * again.
    */
   public static TypeAdapter getWidgetParamTypeAdapter(String widgetType, Gson gson) {
      switch(widgetType) {
      case "PMU_V2":
         return gson.getAdapter(RecommendationParamsHolderAdapter.TYPE);
      case "SELLER_REVIEW":
      case "VAS":
      case "PRODUCT_REVIEW":
         // This is a shared static adapter and does not depend on the Gson argument.
         return CommonAdapters.paramsAdapter;
      case "PRODUCT_QNA":
         return gson.getAdapter(TotalCountDataTypeAdapter.typeToken);
      case "PRODUCT_PAGE_DIGITAL_ATTACH":
      case "PRODUCT_PAGE_ABB":
      case "PRODUCT_ATTACH_V2":
         // All three attach/ABB widget types read their params as a global CTA config.
         return gson.getAdapter(GlobalCtaConfigTypeAdapter.globalCtaConfigTypeToken);
      default:
         return null;
      }
   }
}
