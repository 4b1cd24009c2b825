/*
 * Gives Gson adapters for page widgets, chosen by the widget's type string, with each adapter
 * reading a WidgetItem that wraps that type's data class. getTypeAdapter is the main entry point.
 * It first looks in a shared static cache keyed by the type string. On a miss it asks resolveType
 * for the data class, builds a WidgetItemTypeAdapter from it with the caller's Gson, and caches
 * the result. Header and footer adapters live in their own static fields, and
 * getWidgetParamTypeAdapter separately picks the adapter for a widget's params. All state is
 * static, so adapters built with the first Gson passed in are reused by later calls whatever Gson
 * those pass.
 */
package app.page.model;

import app.content.ListDataHolder;
import app.content.AlertDialogData;
import app.content.OmuInfiniteData;
import app.content.ActionStripData;
import app.content.BuyingGuideContentData;
import app.content.BuyingGuideSectionData;
import app.content.NativeVideoCardData;

import com.flipkart.mapi.model.component.data.WidgetItem;
import com.flipkart.mapi.model.component.data.WidgetItemTypeAdapter;
import com.flipkart.mapi.model.component.data.renderables.ProductSelectionData;
import com.flipkart.mapi.model.component.data.renderables.CountLinkTypeAdapter;
import com.flipkart.mapi.model.component.data.renderables.ReviewSummary;
import com.flipkart.mapi.model.component.data.renderables.Question;
import com.flipkart.mapi.model.component.data.renderables.RecommendationDataTypeAdapter;
import com.flipkart.mapi.model.component.data.renderables.RatingData;
import com.flipkart.mapi.model.component.data.renderables.Review;
import com.flipkart.mapi.model.component.data.renderables.MetadataHolder;
import com.flipkart.mapi.model.component.data.renderables.ListingWidget;
import com.flipkart.mapi.model.component.data.renderables.OfferCard;
import com.flipkart.mapi.model.component.data.renderables.TextCard;
import com.flipkart.mapi.model.component.data.renderables.ProductSnippet;
import com.flipkart.mapi.model.component.data.renderables.PincodeServiceInfo;
import com.flipkart.mapi.model.component.data.renderables.SpecGroup;
import com.flipkart.mapi.model.component.data.renderables.vas.VasStoreData;
import com.flipkart.mapi.model.component.data.renderables.ProductData;
import com.flipkart.mapi.model.component.data.renderables.WarrantyData;
import com.flipkart.mapi.model.component.data.renderables.ProductCardData;
import com.flipkart.mapi.model.component.data.renderables.ProductListingRef;
import com.flipkart.mapi.model.component.data.renderables.FilterDataComponent;
import com.flipkart.mapi.model.component.data.renderables.FacetComponent;
import com.flipkart.mapi.model.component.data.renderables.GlobalCtaTypeAdapter;
import com.flipkart.mapi.model.component.data.renderables.vas.BundledCartData;
import com.flipkart.mapi.model.component.data.renderables.vas.VasStorePageData;

import java.lang.reflect.Type;
import java.util.concurrent.ConcurrentHashMap;

import app.model4.ImageCaptionData;
import app.model4.CalloutValue;
import app.model4.ComponentL;
import app.model4.SearchBarConfig;
import app.model4.NestedListItem;
import app.model4.CalloutItem;
import app.model4.SellerInfoItem;
import app.model4.Footer;
import app.model4.TabData;
import app.model4.WidgetHeader;
import app.model4.Page;
import app.model4.Text;
import app.model4.Product;
import app.model4.OrderStatusLeaf;
import app.model4.ServiceabilityData;
import app.model4.BasketComponentData;
import app.model4.AnnouncementValue;
import app.model4.TileItemData;
import app.model4.ButtonData2;
import app.model4.CategoryTreeSliderData;
import app.model4.TextContent;
import app.model4.SponsoredContent;
import app.model4.BannerContent;
import app.model4.ItemsValue;
import app.model4.ComponentY;

import app.catalog.ProductFlags;
import app.catalog.TagSet;
import app.catalog.StockedItem;
import app.catalog.SponsoredAd;
import app.catalog.ActionBlock;

import app.promotions.BenefitsData;
import app.promotions.PromotionsData;
import app.address.UserAddressData;
import app.qna.QnaAnswersData;
import app.qna.QuestionDetailData;
import app.payback.PaybackReminderData;
import app.media.FullscreenImageData;
import app.model.content.BannerSection;
import app.model.content.ActionSection;
import app.model.content.CardSection;
import app.footer.ButtonFooterData;
import widget.list.ListingResponse;
import widget.list.ListWidget;
import widget.list.WidgetListPage;
import app.model.widget.ImageGridData;
import component.model.ParentComponentData;
import component.model.ProductDataComponent;
import component.model.SelectableProductItem;
import component.model.ProductGridComponent;
import app.abb.ProductPageAbbData;
import weltavo.WidgetContent;
import app.cart.CartProductCardData;
import app.certification.CertificationTestDetailsData;
import app.certification.CertificationLearnMoreData;
import adapters.CommonAdapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public class WidgetAdapters {

    /**
     * Set on the first getHeaderAdapter call and returned unchanged after that, so only that first
     * call's Gson is used to build it.
     */
    private static TypeAdapter<WidgetItem<WidgetHeader>> headerAdapter;

    /**
     * Set on the first getFooterAdapter call and reused after that, in the same way as
     * headerAdapter.
     */
    private static TypeAdapter<WidgetItem<Footer>> footerAdapter;

    // Adapters built per widget type, created on first request
    private static final ConcurrentHashMap<String, TypeAdapter> typeAdapterCache = new ConcurrentHashMap<>(100);

    // Maps a widget type to the class its data is read into, or null when unknown
    private static Type resolveType(String type){
        // Matching is exact and case-sensitive, so "text" is not "TEXT" and falls to default. A
        // null type makes the switch on a String throw NullPointerException. Many types share one
        // data class, such as the five announcement variants that all read AnnouncementValue, or
        // the seven product-list and recommendation types that read ProductCardData.
        switch (type){
            case "ANNOUNCEMENT":
            case "PREXO_ANNOUNCEMENT":
            case "SELLER_CHAT_ANNOUNCEMENT":
            case "BRAND_ANNOUNCEMENT":
            case "LOGIN_ANNOUNCEMENT":
                return AnnouncementValue.class;
            case "BENEFITS":
                return BenefitsData.class;
            case "BUNDLED_CART_WIDGET":
                return BundledCartData.class;
            case "CART_PRODUCT_CARD":
                return CartProductCardData.class;
            case "COLLAPSE_EXPANDABLE":
            case "EXPANDABLE":
                return NestedListItem.class;
            case "PINCODE_SERVICEABILITY":
                return ServiceabilityData.class;
            case "OMU_INFINITE":
                return OmuInfiniteData.class;
            case "PRODUCT_LISTING":
            case "PRODUCT_SELLER_LIST":
                return ListingWidget.class;
            case "PROMOTIONS":
                return PromotionsData.class;
            case "RECENTLY_VIEWED":
            case "PMU_V2":
            case "PMU_PRODUCT_PAGE":
            case "PRODUCT_SUMMARY":
            case "PRODUCT_LIST_DATA":
            case "PRODUCT_DEPRIORITIZED":
            case "PRODUCT_LIST_AD_DATA":
                return ProductCardData.class;
            case "PRODUCT_IDENTIFIER":
                return ProductListingRef.class;
            case "PRODUCT_MIN":
            case "PRODUCT_MIN_V2":
                return ProductData.class;
            case "PRODUCT_SPECIFICATION":
                return SpecGroup.class;
            case "PRODUCT_KEY_FEATURE":
            case "PRODUCT_NOTE":
            case "TEXT":
            case "TITLE":
                return Text.class;
            case "PRODUCT_REVIEW":
            case "SELLER_REVIEW":
                return Review.class;
            case "PRODUCT_RATING":
            case "SELLER_RATING":
                return RatingData.class;
            case "PRODUCT_WARRANTY":
                return WarrantyData.class;
            case "USER_ADDRESS":
                return UserAddressData.class;
            case "PRODUCT_MULTIMEDIA":
                // The data classes here and for PRODUCT_DELIVERY, PING_ACTION/PRODUCT_ACTION and
                // UGC_ASPECT_RATING are written with their package, since only the other classes
                // are imported.
                return app.catalog.ProductDetails.class;
            case "PRODUCT_SELLER_SUMMARY":
                return SellerInfoItem.class;
            case "PRODUCT_DELIVERY":
                return app.catalog.FilteredProducts.class;
            case "BUTTON_FOOTER":
                return ButtonFooterData.class;
            case "CREATIVE_CARD":
                return ImageCaptionData.class;
            case "PRODUCT_OFFER_V2":
                return OfferCard.class;
            case "PRODUCT_PINCODE":
                return PincodeServiceInfo.class;
            case "PRODUCT_SWATCH":
                return ProductSelectionData.class;
            case "PRODUCT_STATE":
                return TextWithState.class;
            case "BUYING_GUIDE_CONTENT":
                return BuyingGuideContentData.class;
            case "BUYING_GUIDE_SECTION":
                return BuyingGuideSectionData.class;
            case "CERTIFICATION_TEXT_DETAILS":
                return CardSection.class;
            case "CERTIFICATION_TEST_DETAILS":
                return CertificationTestDetailsData.class;
            case "CERTIFICATION_LEARN_MORE":
                return CertificationLearnMoreData.class;
            case "PRODUCT_CERTIFICATION_DETAILS":
                return WidgetListPage.class;
            case "PRODUCT_ATTACH":
                return ProductDataComponent.class;
            case "PRODUCT_ATTACH_V2":
                return ProductGridComponent.class;
            case "PRODUCT_PAGE_DIGITAL_ATTACH":
                return SelectableProductItem.class;
            case "SPONSORED":
                return SponsoredContent.class;
            case "BANNER":
                return Page.class;
            case "RICH_CAROUSEL":
                return BannerContent.class;
            case "ADDRESS":
                return StockedItem.class;
            case "ACTION_STRIP":
                return ActionStripData.class;
            case "SMU":
                return ComponentL.class;
            case "SEARCH":
                return SearchBarConfig.class;
            case "ASM":
                return SponsoredAd.class;
            case "TABULAR_WIDGET_DATA":
                return ListingResponse.class;
            case "OMU":
                return Product.class;
            case "PMU":
                return ProductSnippet.class;
            case "FILTER":
                return FacetComponent.class;
            case "PRODUCT_COMPARE_ACTION":
                return BasketComponentData.class;
            case "PING_ACTION":
            case "PRODUCT_ACTION":
                return app.catalog.SponsoredItem.class;
            case "PRODUCT_PAGE_ABB":
                return ProductPageAbbData.class;
            case "PRODUCT_RICH_HIGHLIGHTS":
                return ListWidget.class;
            case "PRODUCT_IMAGE":
                return ListDataHolder.class;
            case "VIDEO_CARD":
                return WidgetContent.class;
            case "METRO_EXPANDABLE":
                return ItemsValue.class;
            case "METRO_TILE3":
                return TileItemData.class;
            case "CATEGORY_TREE_SLIDER":
                return CategoryTreeSliderData.class;
            case "NATIVE_VIDEO_CARD":
                return NativeVideoCardData.class;
            case "FEATURE_ANNOUNCEMENT":
                return CalloutItem.class;
            case "ORDER_IN_TRANSIT":
                return OrderStatusLeaf.class;
            case "RATE_THE_PRODUCT":
                return ReviewSummary.class;
            case "RATE_THE_PRODUCT_ASPECT":
                return ComponentY.class;
            case "DYNAMIC_BANNER":
                return CalloutValue.class;
            case "PAYBACK_REMINDER":
                return PaybackReminderData.class;
            case "STICKY_BASKET":
                return ActionSection.class;
            case "PRICING_AID_HOLDER":
            case "PRICING_AID_CALLOUT":
                return ButtonData2.class;
            case "SELLER_SUMMARY":
                return TextCard.class;
            case "SELLER_FILTER":
            case "PRODUCT_REVIEW_FILTER":
                return FilterDataComponent.class;
            case "TAB":
                return TabData.class;
            case "TEXT_LIST":
            case "PRODUCT_TEXTLIST":
                return TextContent.class;
            case "RICH_NAVIGATION":
                return BannerSection.class;
            case "UGC_IMAGE_SUMMARY":
            case "IMAGE_GRID_WIDGET":
                return ImageGridData.class;
            case "UGC_ASPECT_RATING":
                return app.model.widget.ItemList.class;
            case "PRODUCT_QNA":
                return Question.class;
            case "PRODUCT_VARIANTS":
                return ParentComponentData.class;
            case "PRODUCT_WARRANTY_V2":
                return TagSet.class;
            case "PRODUCT_MIN_V3":
                return ProductFlags.class;
            case "STORE_SWATCH_CONTAINER":
                return MetadataHolder.class;
            case "QNA_ANSWERS":
                return QnaAnswersData.class;
            case "QNA_SAP_QUESTION_DETAIL":
                return QuestionDetailData.class;
            case "TRANSACT_PARTIAL_FAILURE":
                return AlertDialogData.class;
            case "PRODUCT_VAS_WIDGET":
            case "VAS":
                return VasStoreData.class;
            case "IMAGE_FULLSCREEN_WIDGET":
                return FullscreenImageData.class;
            case "VAS_STORE_PAGE_WIDGET":
                return VasStorePageData.class;
            case "PRODUCT_ACTION_EXTENDED":
                return ActionBlock.class;
            case "PRODUCT_SPECS_ASSURED":
                return AnnouncementValue.class;
            // Null means the type has no data class. getTypeAdapter then returns null and caches
            // nothing, so the next request for that type runs through this switch again.
            default:
                return null;
        }
    }

    /**
     * Lazy getter: the null check decides whether to build, so only the first call's Gson is used
     * for Footer. Any Gson passed later is ignored and the same instance comes back.
     */
    public static TypeAdapter<WidgetItem<Footer>> getFooterAdapter(Gson gson) {
        if(footerAdapter == null){
            footerAdapter = new WidgetItemTypeAdapter<>(gson, Footer.class);
        }
        return footerAdapter;
    }

    /**
     * Works like getFooterAdapter but for WidgetHeader: it builds once from the first Gson given
     * and then returns the stored adapter.
     */
    public static TypeAdapter<WidgetItem<WidgetHeader>> getHeaderAdapter(Gson gson) {
        if(headerAdapter == null){
            headerAdapter = new WidgetItemTypeAdapter<>(gson, WidgetHeader.class);
        }
        return headerAdapter;
    }

    /**
     * Returns a cached adapter when one exists for this type string, and otherwise builds, caches
     * and returns one. It returns null for types resolveType does not know, so callers must check
     * for that. The cache key is the type string, not the data class. For example, the first
     * "PRODUCT_REVIEW" call builds an adapter for WidgetItem<Review>, and a later "SELLER_REVIEW"
     * call builds and caches a second one for the same Review class.
     */
    public static TypeAdapter getTypeAdapter(String type, Gson gson) {
        // ConcurrentHashMap.get throws NullPointerException on a null key, so a null type fails
        // here before it reaches resolveType.
        TypeAdapter adapter = typeAdapterCache.get(type);
        if (adapter == null) {
            Type resolveType = resolveType(type);
            // This check is needed because ConcurrentHashMap rejects null values. Unknown types
            // are therefore never stored and are resolved again on every call.
            if (resolveType != null) {
                // The raw constructor takes a Type rather than a class literal, because
                // resolveType returns Type. The WidgetItem's generic parameter is therefore not
                // checked at compile time here.
                adapter = new WidgetItemTypeAdapter(gson, resolveType);
                typeAdapterCache.put(type, adapter);
            }
        }
        return adapter;
    }

    /**
     * Picks the adapter for a widget's params, which is separate from its data adapter, for eight
     * types only. SELLER_REVIEW, PRODUCT_REVIEW and VAS share the fixed
     * CommonAdapters.WIDGET_PARAMS instance. The other five go through gson.getAdapter with a
     * TypeToken constant, so the Gson passed in, with its own caching and registered factories,
     * decides the adapter returned. Nothing is cached in this class.
     */
    public static TypeAdapter getWidgetParamTypeAdapter(String type, Gson gson) {
        switch (type) {
            case "SELLER_REVIEW":
            case "PRODUCT_REVIEW":
            case "VAS":
                return CommonAdapters.WIDGET_PARAMS;
            case "PMU_V2":
                return gson.getAdapter(RecommendationDataTypeAdapter.TYPE_TOKEN);
            case "PRODUCT_ATTACH_V2":
            case "PRODUCT_PAGE_DIGITAL_ATTACH":
            case "PRODUCT_PAGE_ABB":
                return gson.getAdapter(GlobalCtaTypeAdapter.TYPE_TOKEN);
            case "PRODUCT_QNA":
                return gson.getAdapter(CountLinkTypeAdapter.TYPE_TOKEN);
        }
        // Any type not listed above, including every data-only widget type, has no params adapter
        // and gets null.
        return null;
    }

}
