/*
 * Picks the Gson TypeAdapter that reads each widget's payload, keyed by the widget type string,
 * and also supplies adapters for a widget's params, header and footer. getTypeAdapter checks a
 * static cache and, on a miss, builds the adapter in createTypeAdapter. Each case there either
 * asks the given Gson for an adapter by type token or class, or wraps a data class in a new
 * RenderableComponentsTypeAdapter; any unmatched type gets the ActionBindingData adapter. All
 * state is static and shared by every Gson passed in, so the first Gson used for a type, and for
 * the header and footer, decides the adapter that later callers receive. getWidgetParamTypeAdapter
 * keeps no cache and resolves its adapter again on each call.
 */
package app.product.widget;

import app.ui.Announcement;
import app.ui.BasketComponentData;
import app.ui.FooterWidgetModel;
import app.ui.TitleText;
import app.model4.WidgetHeader;

import com.google.gson.Gson;

import com.google.gson.TypeAdapter;

import adapters.CommonAdapters;

import wrapper.ValueWrapper;

import app.widget3.WidgetData2;
import app.response.ActionBindingData;
import app.model16.BatchResponse;
import app.model4.ButtonData2;
import app.model4.SellerInfoItem;
import app.model4.SponsoredContent;
import app.model4.TextContent;
import app.widget.model.PairWidgetData;
import app.model.content.ActionSection;
import app.page.model.TextWithState;
import app.model.widget2.ProductDataWidget;
import app.model.product.ProductDetails;
import app.model.product.ProductExtendedSection;

import app.product.model.ProductBaseWidget;
import app.product.model.ProductReviewPage;
import app.product.model.ProductWidgetData;

import com.flipkart.mapi.model.ComponentsHolderAdapter;
import com.flipkart.mapi.model.DataComponentsAdapter;
import com.flipkart.mapi.model.DataComponentsListAdapter;
import com.flipkart.mapi.model.PaginatedComponentsAdapter;
import com.flipkart.mapi.model.RenderableComponentsAdapter;
import com.flipkart.mapi.model.SimpleComponentsAdapter;
import com.flipkart.mapi.model.component.data.renderables.DataHolder;
import com.flipkart.mapi.model.component.data.renderables.DescriptionItem;
import com.flipkart.mapi.model.component.data.renderables.GlobalCtaConfigTypeAdapter;
import com.flipkart.mapi.model.component.data.renderables.ProductReview;
import com.flipkart.mapi.model.component.data.renderables.QuestionData;
import com.flipkart.mapi.model.component.data.renderables.RatingData;
import com.flipkart.mapi.model.component.data.renderables.Listing;
import com.flipkart.mapi.model.component.data.renderables.OfferItem;
import com.flipkart.mapi.model.component.data.renderables.RecommendationParamsHolderAdapter;
import com.flipkart.mapi.model.component.data.renderables.ServiceabilityInfo;
import com.flipkart.mapi.model.component.data.renderables.Spec;
import com.flipkart.mapi.model.component.data.renderables.ProductCardData2;
import com.flipkart.mapi.model.component.data.renderables.TotalCountDataTypeAdapter;
import com.flipkart.mapi.model.component.data.renderables.WarrantyData;
import com.flipkart.mapi.model.component.data.renderables.ProductListingData;
import com.flipkart.mapi.model.component.data.renderables.vas.VasBasicData;
import com.flipkart.mapi.model.component.data.renderables.vas.VasProductData;
import com.flipkart.mapi.model.component.data.renderables.vas.VasStoreData;
import com.flipkart.mapi.model.models.ImageGridCardTypeAdapter;
import com.flipkart.mapi.model.models.MediaGridCardTypeAdapter;
import com.flipkart.mapi.model.models.RenderableComponentsTypeAdapter2;
import com.flipkart.rome.datatypes.response.autoSuggest.v4.widget.ContainerWidgetAdapter;
import com.flipkart.rome.datatypes.response.autoSuggest.v4.widget.FilterWidgetAdapter;
import com.flipkart.rome.datatypes.response.autoSuggest.v4.widget.SubTitleWidgetAdapter;
import com.flipkart.rome.datatypes.response.autoSuggest.v4.widget.WidgetTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.TrackedActionAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.TitleBlockTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.ugc.ScaleAspectsAdapter;
import com.flipkart.rome.datatypes.response.feeds.widgets.StoriesWidgetTypeAdapter;
import com.flipkart.rome.datatypes.response.page.v4.DataResponseAdapter;
import com.flipkart.rome.datatypes.response.page.v4.EmptyModelAdapter;
import com.flipkart.rome.datatypes.response.page.v4.RenderableComponentsTypeAdapter;
import com.flipkart.rome.datatypes.response.page.v4.lockin.WidgetDataModelAdapter;
import com.flipkart.rome.datatypes.response.page.v4.lockin.ContentDataModelAdapter;
import com.flipkart.rome.datatypes.response.page.v4.lockin.SummaryDataModelAdapter;
import com.flipkart.rome.datatypes.response.page.v4.lockin.ActionDataModelAdapter;
import com.flipkart.rome.datatypes.response.page.v4.lockin.BannerDataModelAdapter;
import com.flipkart.rome.datatypes.response.page.v4.lockin.SectionListModelAdapter;
import com.flipkart.rome.datatypes.response.page.v4.mapiWidgetData.BannerWidgetDataAdapter;
import com.flipkart.rome.datatypes.response.page.v4.mapiWidgetData.ExpandableWidgetFactory;
import com.flipkart.mapi.model.component.data.renderables.FacetComponent;
import com.flipkart.rome.datatypes.response.page.v4.mapiWidgetData.GridWidgetDataAdapter;
import com.flipkart.rome.datatypes.response.page.v4.mapiWidgetData.ListWidgetDataAdapter;
import com.flipkart.rome.datatypes.response.page.v4.mapiWidgetData.PricingWidgetDataAdapter;
import com.flipkart.rome.datatypes.response.page.v4.mapiWidgetData.TileWidgetDataAdapter;
import com.flipkart.rome.datatypes.response.page.v4.mapiWidgetData.VoiceInputWidgetDataAdapter;
import com.flipkart.rome.datatypes.response.page.v4.npsWidgetData.NpsTestDataAdapter;
import com.flipkart.rome.datatypes.response.page.v4.npsWidgetData.NpsWidgetTypeAdapter;
import com.flipkart.rome.datatypes.response.page.v4.npsWidgetData.VideoCardsTypeAdapter;
import com.flipkart.rome.datatypes.response.page.v4.transactWidgetData.TransactWidgetDataAdapter;
import com.flipkart.rome.datatypes.response.page.v4.ugc.UgcFeatureComponentsAdapter;
import com.flipkart.rome.datatypes.response.page.v4.ugc.UgcGenericComponentsAdapter;
import com.flipkart.rome.datatypes.response.page.v4.ugc.UgcRenderableComponentsAdapter;
import com.flipkart.rome.datatypes.response.page.v4.ugc.UgcVideoReviewValueTypeAdapter;
import com.flipkart.rome.datatypes.response.page.v4.voiceWidgetData.VellatroImageTypeAdapter;
import com.flipkart.rome.datatypes.response.page.v4.voiceWidgetData.VellatroValueTypeAdapter;
import com.flipkart.rome.datatypes.response.page.v4.voiceWidgetData.VoiceInputTypeAdapter;
import com.flipkart.rome.datatypes.response.page.v4.widgetData.CalloutWidgetDataAdapter;
import com.flipkart.rome.datatypes.response.page.v4.widgetData.CollapsibleComponentListWidgetDataAdapter;
import com.flipkart.rome.datatypes.response.page.v4.widgetData.ComponentCarouselWidgetDataAdapter;
import com.flipkart.rome.datatypes.response.page.v4.widgetData.ComponentGroupWidgetDataAdapter;
import com.flipkart.rome.datatypes.response.page.v4.widgetData.ComponentListCarrierAdapter;
import com.flipkart.rome.datatypes.response.page.v4.widgetData.ComponentListPayloadAdapter;
import com.flipkart.rome.datatypes.response.page.v4.widgetData.ComponentListWidgetDataAdapter;
import com.flipkart.rome.datatypes.response.page.v4.widgetData.ComponentSectionWidgetDataAdapter;
import com.flipkart.rome.datatypes.response.page.v4.widgetData.ComponentStripWidgetDataAdapter;
import com.flipkart.rome.datatypes.response.page.v4.widgetData.ConfirmationSheetWidgetDataAdapter;
import com.flipkart.rome.datatypes.response.page.v4.widgetData.ImageNotifyBarStateAdapter;
import com.flipkart.rome.datatypes.response.page.v4.widgetData.RenderableComponentsDataAdapter;
import com.flipkart.rome.datatypes.response.page.v4.widgetData.RenderableComponentsListDataAdapter;
import com.flipkart.rome.datatypes.response.page.v4.widgetData.ComponentListDataTypeAdapter;
import com.flipkart.rome.datatypes.response.page.v4.widgetData.RenderableV2TypeAdapter;
import com.flipkart.rome.datatypes.response.page.v4.widgetData.QuestionnaireWidgetTypeAdapter;
import com.flipkart.rome.datatypes.response.page.v4.widgetData.ProteusLayoutKeyTypeAdapter;
import com.flipkart.rome.datatypes.response.page.v4.widgetData.RenderableComponentsGroupTypeAdapter;
import com.flipkart.rome.datatypes.response.page.v4.widgetData.RenderableComponentsCarouselTypeAdapter;
import com.flipkart.rome.datatypes.response.page.v4.widgetData.LevelAttributeWidgetTypeAdapter;
import com.flipkart.rome.datatypes.response.page.v4.widgetData.RenderableComponentsListTypeAdapter;
import com.flipkart.rome.datatypes.response.page.v4.widgetData.DialogWidgetDataTypeAdapter;
import com.flipkart.rome.datatypes.response.page.v4.widgetData.ComponentListPaginationAdapter;
import com.flipkart.rome.datatypes.response.page.v4.widgetData.ComponentListOnlyAdapter;
import com.flipkart.rome.datatypes.response.page.v4.widgetData.ComponentListContainerAdapter;
import com.flipkart.rome.datatypes.response.page.v4.widgetData.ViewAllRatingsPaginationAdapter;
import com.flipkart.rome.datatypes.response.page.v4.widgetData.ViewAllRatingsAdapter;
import com.flipkart.rome.datatypes.response.page.v4.widgetData.ComponentListWrapperAdapter;
import com.flipkart.rome.datatypes.response.vernacular.RenderableListAdapter;
import com.flipkart.rome.datatypes.response.vernacular.RenderableTextAdapter;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds only static members and is used without creating instances. The cached adapters live here
 * rather than in any Gson instance, so they outlive and ignore the Gson objects later callers pass
 * in.
 */
public class WidgetAdapterFactory {
    /**
     * Filled on the first getFooterAdapter call and never reset, so it stays bound to the Gson
     * passed on that first call.
     */
    private static TypeAdapter<ValueWrapper<FooterWidgetModel>> footerAdapter;
    /**
     * Filled on the first getHeaderAdapter call and never reset. It is independent of
     * footerAdapter, so the header and footer can end up built with different Gson instances if
     * the first calls pass different ones.
     */
    private static TypeAdapter<ValueWrapper<WidgetHeader>> headerAdapter;
    /**
     * Keyed by widget type alone, so the adapter built with the first Gson seen for a type
     * is returned for every later context. Unknown types also get an entry, because they fall back
     * to the default adapter, so the map grows by one per distinct type string looked up. 100 is
     * only the starting capacity.
     */
    private static final ConcurrentHashMap<String, TypeAdapter> typeAdapterCache = new ConcurrentHashMap(100);

    /**
     * Builds a new adapter for one widget type without consulting or filling the cache, so calling
     * it directly skips the reuse that getTypeAdapter provides. Token and class cases go through
     * gsonContext.getAdapter, which returns Gson's own cached adapter for that token. Cases that
     * use new RenderableComponentsTypeAdapter make a separate instance on each call, even when
     * several widget types name the same data class.
     */
    private static TypeAdapter createTypeAdapter(Gson gsonContext, String widgetType) {
        TypeAdapter adapter;
        // A switch on a String compares with equals, so matching is exact and case-sensitive:
        // "banner" misses the "BANNER" case and falls to the default. A null widgetType throws
        // NullPointerException here before any case is tried.
        switch (widgetType) {
            case "ADDRESS":
                // Uses the same token as DELIVERY_ADDRESS_TITLE, so both widget types read their
                // payload into the same address model.
                adapter = gsonContext.getAdapter(com.flipkart.rome.datatypes.response.common.leaf.value.product.AddressInfoTypeAdapter.typeToken);
                break;
            case "ACTION_STRIP":
                // The fully qualified widgetData.RenderableComponentsTypeAdapter2 is a different
                // class from the imported RenderableComponentsTypeAdapter2 used for
                // VIDEO_GRID_CARD. Changing either import or qualifier can silently switch which
                // model a widget is parsed into.
                adapter = gsonContext.getAdapter(com.flipkart.rome.datatypes.response.page.v4.widgetData.RenderableComponentsTypeAdapter2.typeToken);
                break;
            case "ANNOUNCEMENT":
                // Shares its token with CART_ANNOUNCEMENT. Under one Gson, both types therefore
                // resolve to the same adapter instance from Gson's cache.
                adapter = gsonContext.getAdapter(com.flipkart.rome.datatypes.response.page.v4.widgetData.TitledComponentsTypeAdapter.typeToken);
                break;
            case "ASM":
                adapter = gsonContext.getAdapter(com.flipkart.rome.datatypes.response.page.v4.mapiWidgetData.CarouselWidgetDataAdapter.typeToken);
                break;
            case "ANDROID_FILE_STORED_DATA":
                adapter = gsonContext.getAdapter(com.flipkart.mapi.model.multiwidget.FileNameAdapter.typeToken);
                break;
            case "ASPECT_CARDS":
                adapter = gsonContext.getAdapter(com.flipkart.rome.datatypes.response.page.v4.ugcWidgetData.AspectTabsTypeAdapter.typeToken);
                break;
            case "AUTOSUGGEST_QUERY_STORE_WIDGET":
                adapter = gsonContext.getAdapter(FilterWidgetAdapter.TYPE_TOKEN);
                break;
            case "AUTOSUGGEST_PRODUCT_WIDGET":
                adapter = gsonContext.getAdapter(ContainerWidgetAdapter.TYPE_TOKEN);
                break;
            case "AUTOSUGGEST_QUERY_WIDGET":
                adapter = gsonContext.getAdapter(com.flipkart.rome.datatypes.response.autoSuggest.v4.widget.TitleWidgetAdapter.TYPE_TOKEN);
                break;
            case "AUTOSUGGEST_RICH_WIDGET":
                adapter = gsonContext.getAdapter(SubTitleWidgetAdapter.TYPE_TOKEN);
                break;
            case "AUTOSUGGEST_TRENDING_WIDGET":
                adapter = gsonContext.getAdapter(WidgetTypeAdapter.TYPE_TOKEN);
                break;
            case "ANNOUNCEMENT_V2":
                adapter = gsonContext.getAdapter(DataResponseAdapter.TYPE_TOKEN);
                break;
            case "BANNER":
                adapter = gsonContext.getAdapter(RenderableV2TypeAdapter.typeToken);
                break;
            case "BUNDLED_CART_WIDGET":
                // The first case that builds its own adapter. Here the simple name
                // RenderableComponentsTypeAdapter is the page.v4 import, and VasBasicData.class
                // names the data class the adapter is built for.
                adapter = new RenderableComponentsTypeAdapter(gsonContext, VasBasicData.class);
                break;
            case "BUTTON_FOOTER":
                // BUTTON_FOOTER takes the widget body through ComponentsHolderAdapter. The footer
                // itself is read separately through getFooterAdapter.
                adapter = gsonContext.getAdapter(ComponentsHolderAdapter.componentsTypeToken);
                break;
            case "BUYING_GUIDE_CONTENT":
                adapter = gsonContext.getAdapter(ComponentListWidgetDataAdapter.typeToken);
                break;
            case "BUYING_GUIDE_SECTION":
                adapter = gsonContext.getAdapter(CollapsibleComponentListWidgetDataAdapter.typeToken);
                break;
            case "BZ_DIFF":
                adapter = gsonContext.getAdapter(ConfirmationSheetWidgetDataAdapter.typeToken);
                break;
            case "CALLOUT_WITH_ACTION":
                adapter = gsonContext.getAdapter(GridWidgetDataAdapter.typeToken);
                break;
            case "CART_ANNOUNCEMENT":
                adapter = gsonContext.getAdapter(com.flipkart.rome.datatypes.response.page.v4.widgetData.TitledComponentsTypeAdapter.typeToken);
                break;
            case "CART_PRODUCT_CARD":
                // CART_PRODUCT_CARD pairs the renderable wrapper with BatchResponse. That class
                // comes from a separate model package from the product card classes used for
                // PRODUCT_MIN.
                adapter = new RenderableComponentsTypeAdapter(gsonContext, BatchResponse.class);
                break;
            case "CERTIFICATION_TEXT_DETAILS":
                adapter = gsonContext.getAdapter(TileWidgetDataAdapter.typeToken);
                break;
            case "CERTIFICATION_TEST_DETAILS":
                adapter = gsonContext.getAdapter(NpsTestDataAdapter.typeToken);
                break;
            case "CERTIFICATION_LEARN_MORE":
                adapter = gsonContext.getAdapter(VideoCardsTypeAdapter.typeToken);
                break;
            case "CATEGORY_TREE_SLIDER":
                adapter = gsonContext.getAdapter(com.flipkart.rome.datatypes.response.page.v4.sherlockWidgetData.SherlockWidgetDataTypeAdapter.typeToken);
                break;
            case "CREATIVE_CARD":
                adapter = gsonContext.getAdapter(ComponentGroupWidgetDataAdapter.typeToken);
                break;
            case "COIN_DETAILS":
                adapter = gsonContext.getAdapter(WidgetDataModelAdapter.TYPE_TOKEN);
                break;
            // Falls through, so COLLAPSE_EXPANDABLE and EXPANDABLE are parsed identically and are
            // cached as two keys holding the same Gson-cached adapter.
            case "COLLAPSE_EXPANDABLE":
            case "EXPANDABLE":
                adapter = gsonContext.getAdapter(ExpandableWidgetFactory.typeToken);
                break;
            case "DELETE_SAVE_FOOTER":
                // DELETE_SAVE_FOOTER and DIVIDER both use EmptyModelAdapter, because neither
                // widget's payload feeds a model with content.
                adapter = gsonContext.getAdapter(EmptyModelAdapter.TYPE_TOKEN);
                break;
            case "DELIVERY_ADDRESS_TITLE":
                adapter = gsonContext.getAdapter(com.flipkart.rome.datatypes.response.common.leaf.value.product.AddressInfoTypeAdapter.typeToken);
                break;
            case "DIGITAL_ATTACH":
                adapter = gsonContext.getAdapter(com.flipkart.rome.datatypes.response.page.v4.djWidgetData.ViewWidgetAdapter.TYPE_TOKEN);
                break;
            case "DIVIDER":
                adapter = gsonContext.getAdapter(EmptyModelAdapter.TYPE_TOKEN);
                break;
            case "DYNAMIC_BANNER":
                adapter = gsonContext.getAdapter(ComponentCarouselWidgetDataAdapter.typeToken);
                break;
            case "VELLATRO_FAB":
                adapter = gsonContext.getAdapter(VellatroImageTypeAdapter.TYPE_TOKEN);
                break;
            case "FILTER":
                // Unlike most cases, this one asks Gson by class rather than through a prepared
                // token. The adapter therefore comes from whatever factory the Gson instance uses
                // for FacetComponent, which can differ between Gson configurations.
                adapter = gsonContext.getAdapter(FacetComponent.class);
                break;
            case "VELLATRO_PANEL":
                adapter = gsonContext.getAdapter(VellatroValueTypeAdapter.TYPE_TOKEN);
                break;
            case "FLOW_ACTION":
                adapter = gsonContext.getAdapter(PricingWidgetDataAdapter.typeToken);
                break;
            case "FEATURE_ANNOUNCEMENT":
                adapter = gsonContext.getAdapter(ComponentStripWidgetDataAdapter.typeToken);
                break;
            case "GUIDED_NAVIGATION":
                adapter = gsonContext.getAdapter(CalloutWidgetDataAdapter.typeToken);
                break;
            case "IMAGE_GRID_CARD":
                adapter = gsonContext.getAdapter(ImageGridCardTypeAdapter.TYPE_TOKEN);
                break;
            case "IMAGE_GRID_WIDGET":
                adapter = gsonContext.getAdapter(UgcRenderableComponentsAdapter.typeToken);
                break;
            case "IMAGE_FULLSCREEN_WIDGET":
                adapter = gsonContext.getAdapter(com.flipkart.mapi.model.models.UgcReviewContextTypeAdapter.typeToken);
                break;
            case "IN_APP_UPDATE_WIDGET":
                adapter = gsonContext.getAdapter(com.flipkart.mapi.model.DownloadStatusAdapter.typeToken);
                break;
            case "IN_YOUR_CART":
                // IN_YOUR_CART wraps PairWidgetData. Like every case that uses new, it gets its
                // own instance, which the cache then reuses for every later IN_YOUR_CART lookup.
                adapter = new RenderableComponentsTypeAdapter(gsonContext, PairWidgetData.class);
                break;
            case "LOCKIN_MEMBERSHIP_DETAIL":
                adapter = gsonContext.getAdapter(ContentDataModelAdapter.TYPE_TOKEN);
                break;
            case "MEDIA_GRID_CARD":
                adapter = gsonContext.getAdapter(MediaGridCardTypeAdapter.TYPE_TOKEN);
                break;
            case "METRO_EXPANDABLE":
                adapter = gsonContext.getAdapter(RenderableComponentsDataAdapter.typeToken);
                break;
            case "METRO_TILE3":
                adapter = gsonContext.getAdapter(RenderableComponentsListDataAdapter.typeToken);
                break;
            case "OMU":
                adapter = gsonContext.getAdapter(ComponentListPayloadAdapter.TYPE_TOKEN);
                break;
            case "OMU_CARD":
                adapter = gsonContext.getAdapter(DataComponentsAdapter.componentsTypeToken);
                break;
            case "OMU_INFINITE":
                adapter = gsonContext.getAdapter(ComponentListPaginationAdapter.TYPE_TOKEN);
                break;
            case "ORDER_IN_TRANSIT":
                adapter = gsonContext.getAdapter(ComponentListContainerAdapter.TYPE_TOKEN);
                break;
            case "ORDER_IN_TRANSIT_V2":
                adapter = gsonContext.getAdapter(ComponentListOnlyAdapter.TYPE_TOKEN);
                break;
            case "VERNACULAR_BUTTON":
                adapter = gsonContext.getAdapter(RenderableListAdapter.typeToken);
                break;
            case "NATIVE_VIDEO_CARD":
                adapter = gsonContext.getAdapter(ComponentListCarrierAdapter.TYPE_TOKEN);
                break;
            case "STORE_SWATCH_CONTAINER":
                adapter = new RenderableComponentsTypeAdapter(gsonContext, DataHolder.class);
                break;
            case "PAGE_BREAK":
                adapter = gsonContext.getAdapter(com.flipkart.mapi.model.WidgetRequestAdapter.typeToken);
                break;
            case "PRODUCT_ACTION":
                adapter = new RenderableComponentsTypeAdapter(gsonContext, ProductBaseWidget.class);
                break;
            case "PRODUCT_IMAGE":
                adapter = gsonContext.getAdapter(ComponentListWrapperAdapter.TYPE_TOKEN);
                break;
            case "PRODUCT_DELIVERY":
                // The data class is named in full, app.product.model.ProductExtendedSpec. It is
                // not imported and is distinct from the imported ProductExtendedSection used for
                // QNA_SAP_QUESTION_DETAIL.
                adapter = new RenderableComponentsTypeAdapter(gsonContext, app.product.model.ProductExtendedSpec.class);
                break;
            case "PRODUCT_DEPRIORITIZED":
                adapter = new RenderableComponentsTypeAdapter(gsonContext, ProductListingData.class);
                break;
            // PRODUCT_KEY_FEATURE and PRODUCT_NOTE share the TitleText data class with TEXT and
            // TITLE further down. Each of the four keys still gets its own adapter instance.
            case "PRODUCT_KEY_FEATURE":
            case "PRODUCT_NOTE":
                adapter = new RenderableComponentsTypeAdapter(gsonContext, TitleText.class);
                break;
            case "PRODUCT_PAGE_ABB":
                // app.product.ProductCardData is a different class from the imported
                // ProductCardData2 that PRODUCT_MIN and PRODUCT_MIN_V2 use.
                adapter = new RenderableComponentsTypeAdapter(gsonContext, app.product.ProductCardData.class);
                break;
            case "PAYBACK_REMINDER":
                adapter = gsonContext.getAdapter(com.flipkart.rome.datatypes.response.page.v4.widgetData.ComponentListBundleAdapter.TYPE_TOKEN);
                break;
            case "PHYSICAL_ATTACH":
                adapter = gsonContext.getAdapter(com.flipkart.rome.datatypes.response.page.v4.djWidgetData.ProductWidgetAdapter.TYPE_TOKEN);
                break;
            case "PING_ACTION":
                // Same data class as PRODUCT_ACTION, so PING_ACTION payloads parse into
                // ProductBaseWidget. The two keys cache separate instances.
                adapter = new RenderableComponentsTypeAdapter(gsonContext, ProductBaseWidget.class);
                break;
            case "PMU":
                adapter = gsonContext.getAdapter(DataComponentsListAdapter.componentsTypeToken);
                break;
            case "PMU_CARD":
                adapter = gsonContext.getAdapter(RenderableComponentsAdapter.typeToken);
                break;
            case "PMU_PRODUCT_PAGE":
                adapter = new RenderableComponentsTypeAdapter(gsonContext, ProductListingData.class);
                break;
            case "PMU_V2_INFINITE":
                adapter = gsonContext.getAdapter(PaginatedComponentsAdapter.typeToken);
                break;
            case "PMU_V2":
                adapter = gsonContext.getAdapter(SimpleComponentsAdapter.componentsTypeToken);
                break;
            case "PMU_V3":
                // PMU_V3, PMU_V3_CARD and RECENTLY_VIEWED_V2 all resolve to ViewAllRatingsAdapter.
                // PMU_V3_INFINITE instead uses the pagination variant.
                adapter = gsonContext.getAdapter(ViewAllRatingsAdapter.TYPE_TOKEN);
                break;
            case "PMU_V3_CARD":
                adapter = gsonContext.getAdapter(ViewAllRatingsAdapter.TYPE_TOKEN);
                break;
            case "PMU_V3_INFINITE":
                adapter = gsonContext.getAdapter(ViewAllRatingsPaginationAdapter.TYPE_TOKEN);
                break;
            case "PREXO_ANNOUNCEMENT":
            case "BRAND_ANNOUNCEMENT":
            case "SELLER_CHAT_ANNOUNCEMENT":
                // Three announcement types share one case and parse into Announcement. They are
                // distinct from ANNOUNCEMENT and CART_ANNOUNCEMENT, which use
                // TitledComponentsTypeAdapter.
                adapter = new RenderableComponentsTypeAdapter(gsonContext, Announcement.class);
                break;
            case "PP_TAB_WIDGET":
                adapter = gsonContext.getAdapter(com.flipkart.mapi.model.TabListAdapter.typeToken);
                break;
            case "PRICING_AID_CALLOUT":
            case "PRICING_AID_HOLDER":
                adapter = new RenderableComponentsTypeAdapter(gsonContext, ButtonData2.class);
                break;
            case "PRODUCT_ATTACH":
                adapter = new RenderableComponentsTypeAdapter(gsonContext, ProductDataWidget.class);
                break;
            case "PRODUCT_COMPARE_ACTION":
                adapter = new RenderableComponentsTypeAdapter(gsonContext, BasketComponentData.class);
                break;
            case "PRODUCT_LIST_AD_DATA":
            case "PRODUCT_LIST_DATA":
                // Both list-data types share SimpleComponentsAdapter with PMU_V2 and
                // RECENTLY_VIEWED. Only PMU_V2 also gets a params adapter in
                // getWidgetParamTypeAdapter.
                adapter = gsonContext.getAdapter(SimpleComponentsAdapter.componentsTypeToken);
                break;
            case "PRODUCT_MIN":
            case "PRODUCT_MIN_V2":
                adapter = new RenderableComponentsTypeAdapter(gsonContext, ProductCardData2.class);
                break;
            case "PRODUCT_MIN_V3":
                adapter = new RenderableComponentsTypeAdapter(gsonContext, ProductReviewPage.class);
                break;
            case "PRODUCT_LISTING":
            case "PRODUCT_SELLER_LIST":
                // PRODUCT_LISTING and PRODUCT_SELLER_LIST both parse into Listing.
                adapter = new RenderableComponentsTypeAdapter(gsonContext, Listing.class);
                break;
            case "PRODUCT_SELLER_SUMMARY":
                adapter = new RenderableComponentsTypeAdapter(gsonContext, SellerInfoItem.class);
                break;
            case "PRODUCT_IDENTIFIER":
                // Names com.flipkart.mapi.model.component.data.renderables.ProductListing in full.
                // That class is distinct from the imported ProductListingData used for
                // PRODUCT_DEPRIORITIZED and PMU_PRODUCT_PAGE.
                adapter = new RenderableComponentsTypeAdapter(gsonContext, com.flipkart.mapi.model.component.data.renderables.ProductListing.class);
                break;
            case "PRODUCT_MULTIMEDIA":
                adapter = new RenderableComponentsTypeAdapter(gsonContext, ProductWidgetData.class);
                break;
            case "PRODUCT_OFFER_V2":
                adapter = new RenderableComponentsTypeAdapter(gsonContext, OfferItem.class);
                break;
            case "PRODUCT_PAGE_SUMMARY":
                adapter = gsonContext.getAdapter(NpsWidgetTypeAdapter.typeToken);
                break;
            case "PRODUCT_PAGE_DIGITAL_ATTACH":
                // PRODUCT_PAGE_DIGITAL_ATTACH is one of the types that also has a params adapter,
                // the GlobalCtaConfig one, in getWidgetParamTypeAdapter.
                adapter = new RenderableComponentsTypeAdapter(gsonContext, app.model.widget2.ProductDescriptionWidget.class);
                break;
            case "PRODUCT_PINCODE":
                adapter = new RenderableComponentsTypeAdapter(gsonContext, ServiceabilityInfo.class);
                break;
            case "PRODUCT_RATING":
            case "SELLER_RATING":
                // PRODUCT_RATING and SELLER_RATING use one case. For example, the first lookup of
                // each under Gson g builds two separate RatingData adapters, and later lookups
                // return those two cached objects.
                adapter = new RenderableComponentsTypeAdapter(gsonContext, RatingData.class);
                break;
            case "PRODUCT_QNA":
                adapter = new RenderableComponentsTypeAdapter(gsonContext, QuestionData.class);
                break;
            case "PRODUCT_REVIEW":
            case "SELLER_REVIEW":
                // The review types pair this body adapter with CommonAdapters.JSON_ELEMENT as
                // their params adapter.
                adapter = new RenderableComponentsTypeAdapter(gsonContext, ProductReview.class);
                break;
            case "PRODUCT_STATE":
                adapter = new RenderableComponentsTypeAdapter(gsonContext, TextWithState.class);
                break;
            case "PRODUCT_SUMMARY":
                // PRODUCT_SUMMARY resolves to exactly the same adapter as LOADER_WIDGET and the
                // default branch. Removing this case would not change how it parses.
                adapter = gsonContext.getAdapter(ActionBindingData.class);
                break;
            case "PRODUCT_SPECIFICATION":
                adapter = new RenderableComponentsTypeAdapter(gsonContext, Spec.class);
                break;
            case "PRODUCT_VAS_WIDGET":
                adapter = new RenderableComponentsTypeAdapter(gsonContext, VasStoreData.class);
                break;
            case "PRODUCT_WARRANTY":
                adapter = new RenderableComponentsTypeAdapter(gsonContext, WarrantyData.class);
                break;
            case "PRODUCT_WARRANTY_V2":
                adapter = new RenderableComponentsTypeAdapter(gsonContext, app.product.model.ProductListData.class);
                break;
            case "PROMOTIONS":
                // Promotions is taken by class from the offers package, so the adapter comes from
                // the Gson instance's own handling of that class.
                adapter = gsonContext.getAdapter(offers.Promotions.class);
                break;
            case "QNA_SAP_QUESTION_DETAIL":
                adapter = new RenderableComponentsTypeAdapter(gsonContext, ProductExtendedSection.class);
                break;
            case "QNA_ANSWERS":
                adapter = new RenderableComponentsTypeAdapter(gsonContext, ProductDetails.class);
                break;
            case "QUESTIONNAIRE":
                adapter = gsonContext.getAdapter(QuestionnaireWidgetTypeAdapter.TYPE_TOKEN);
                break;
            case "RATE_THE_APP_WIDGET":
                adapter = gsonContext.getAdapter(ProteusLayoutKeyTypeAdapter.TYPE_TOKEN);
                break;
            case "RATE_THE_PRODUCT_ASPECT":
                adapter = gsonContext.getAdapter(ComponentListDataTypeAdapter.typeToken);
                break;
            case "RATE_THE_PRODUCT":
                adapter = gsonContext.getAdapter(RenderableComponentsGroupTypeAdapter.TYPE_TOKEN);
                break;
            case "RECENTLY_VIEWED_V2":
                adapter = gsonContext.getAdapter(ViewAllRatingsAdapter.TYPE_TOKEN);
                break;
            case "RECENTLY_VIEWED":
                adapter = gsonContext.getAdapter(SimpleComponentsAdapter.componentsTypeToken);
                break;
            case "REDEEM_CONFIRMATION":
                adapter = gsonContext.getAdapter(SummaryDataModelAdapter.TYPE_TOKEN);
                break;
            case "REMOVE_ITEM_CONFIRMATION":
                adapter = gsonContext.getAdapter(TransactWidgetDataAdapter.TYPE_TOKEN);
                break;
            case "REVIEW_VIDEO_GRID_WIDGET":
                adapter = gsonContext.getAdapter(UgcGenericComponentsAdapter.typeToken);
                break;
            case "REVIEW_VIDEO_FULLSCREEN_WIDGET":
                adapter = gsonContext.getAdapter(UgcVideoReviewValueTypeAdapter.typeToken);
                break;
            case "REVIEW_MEDIA_GRID_WIDGET":
                adapter = gsonContext.getAdapter(UgcFeatureComponentsAdapter.typeToken);
                break;
            case "RICH_CAROUSEL":
                adapter = gsonContext.getAdapter(RenderableComponentsCarouselTypeAdapter.TYPE_TOKEN);
                break;
            case "REWARD_ACTION":
                adapter = gsonContext.getAdapter(ActionDataModelAdapter.TYPE_TOKEN);
                break;
            case "REWARD_ANNOUNCEMENT":
                adapter = gsonContext.getAdapter(BannerDataModelAdapter.TYPE_TOKEN);
                break;
            case "REWARD_SUMMARY":
                adapter = gsonContext.getAdapter(SectionListModelAdapter.TYPE_TOKEN);
                break;
            case "RICH_NAVIGATION":
                adapter = gsonContext.getAdapter(LevelAttributeWidgetTypeAdapter.TYPE_TOKEN);
                break;
            case "TAB":
                adapter = gsonContext.getAdapter(BannerWidgetDataAdapter.typeToken);
                break;
            case "TEXT":
            case "TITLE":
                // TEXT and TITLE fall through to one case and use the same data class as
                // PRODUCT_KEY_FEATURE and PRODUCT_NOTE.
                adapter = new RenderableComponentsTypeAdapter(gsonContext, TitleText.class);
                break;
            case "TEXT_LIST":
                adapter = new RenderableComponentsTypeAdapter(gsonContext, TextContent.class);
                break;
            case "TRANSACT_PARTIAL_FAILURE":
                adapter = gsonContext.getAdapter(DialogWidgetDataTypeAdapter.typeToken);
                break;
            case "VAS_STORE_PAGE_WIDGET":
                adapter = new RenderableComponentsTypeAdapter(gsonContext, VasProductData.class);
                break;
            case "VIDEO_CARD":
                adapter = gsonContext.getAdapter(com.flipkart.rome.datatypes.response.page.v4.widgetData.ComponentsWidgetDataTypeAdapter.typeToken);
                break;
            case "VIDEO_GRID_CARD":
                // Here the simple name RenderableComponentsTypeAdapter2 is the mapi.model.models
                // import, not the widgetData class named in full for ACTION_STRIP.
                adapter = gsonContext.getAdapter(RenderableComponentsTypeAdapter2.typeToken);
                break;
            case "VOICE_INPUT_BAR":
                adapter = gsonContext.getAdapter(VoiceInputWidgetDataAdapter.typeToken);
                break;
            case "SELLER_SUMMARY":
                adapter = new RenderableComponentsTypeAdapter(gsonContext, DescriptionItem.class);
                break;
            case "SEARCH":
                adapter = gsonContext.getAdapter(ListWidgetDataAdapter.typeToken);
                break;
            case "SEARCH_BY_VOICE_INPUT":
                adapter = gsonContext.getAdapter(VoiceInputTypeAdapter.TYPE_TOKEN);
                break;
            case "SHOP_THE_COLLECTION":
                adapter = gsonContext.getAdapter(ComponentSectionWidgetDataAdapter.typeToken);
                break;
            case "SMU":
                adapter = gsonContext.getAdapter(RenderableComponentsListTypeAdapter.TYPE_TOKEN);
                break;
            case "SPONSORED":
                adapter = new RenderableComponentsTypeAdapter(gsonContext, SponsoredContent.class);
                break;
            case "STICKY_BASKET":
                adapter = gsonContext.getAdapter(ActionSection.class);
                break;
            case "WISHLIST_CARD":
                adapter = gsonContext.getAdapter(RenderableComponentsAdapter.typeToken);
                break;
            case "WISHLIST_PAGE_BREAK":
                // WISHLIST_PAGE_BREAK shares WidgetRequestAdapter with PAGE_BREAK, so both read
                // the same request model.
                adapter = gsonContext.getAdapter(com.flipkart.mapi.model.WidgetRequestAdapter.typeToken);
                break;
            case "STICKY_NUDGE":
                adapter = gsonContext.getAdapter(RenderableTextAdapter.typeToken);
                break;
            case "BUTTON_WIDGET":
                adapter = gsonContext.getAdapter(com.flipkart.rome.datatypes.response.page.v4.loginWidgetData.ButtonDetailsTypeAdapter.TYPE_TOKEN);
                break;
            case "INPUT":
                adapter = gsonContext.getAdapter(com.flipkart.rome.datatypes.response.page.v4.loginWidgetData.LoginInputTypeAdapter.TYPE_TOKEN);
                break;
            case "LOADER_WIDGET":
                // LOADER_WIDGET uses the same adapter the default branch gives unknown types.
                adapter = gsonContext.getAdapter(ActionBindingData.class);
                break;
            case "LOGIN_ANNOUNCEMENT":
                adapter = gsonContext.getAdapter(TitleBlockTypeAdapter.TYPE_TOKEN);
                break;
            case "NOTIFY_ACTION_WIDGET":
                adapter = gsonContext.getAdapter(ImageNotifyBarStateAdapter.TYPE_TOKEN);
                break;
            case "STORIES_WIDGET":
                adapter = gsonContext.getAdapter(StoriesWidgetTypeAdapter.TYPE_TOKEN);
                break;
            case "USER_ADDRESS":
                adapter = new RenderableComponentsTypeAdapter(gsonContext, WidgetData2.class);
                break;
            case "UGC_IMAGE_SUMMARY":
                adapter = gsonContext.getAdapter(UgcRenderableComponentsAdapter.typeToken);
                break;
            case "UGC_ASPECT_RATING":
                adapter = gsonContext.getAdapter(ScaleAspectsAdapter.typeToken);
                break;
            case "VERNACULAR_SELECTION":
                // The vernacular RenderableComponentsTypeAdapter is a separate class from the
                // page.v4 one used with new elsewhere. It is reached through its TYPE_TOKEN, not
                // built directly.
                adapter = gsonContext.getAdapter(com.flipkart.rome.datatypes.response.vernacular.RenderableComponentsTypeAdapter.TYPE_TOKEN);
                break;
            case "VAS":
                // VAS and PRODUCT_VAS_WIDGET both wrap VasStoreData, but VAS alone has a params
                // adapter.
                adapter = new RenderableComponentsTypeAdapter(gsonContext, VasStoreData.class);
                break;
            default:
                // Any string without a case, including misspelt or newly added server types, is
                // parsed as ActionBindingData rather than rejected. getTypeAdapter caches that
                // result under the unknown string.
                adapter = gsonContext.getAdapter(ActionBindingData.class);
                break;
        }
        // Every branch assigns adapter, so the value returned here is whatever the chosen case
        // produced.
        return adapter;
    }

    /**
     * Returns one shared footer adapter. For example, a call with g1 and then a call with g2 both
     * return the TrackedActionAdapter built with g1.
     */
    public static TypeAdapter<ValueWrapper<FooterWidgetModel>> getFooterAdapter(Gson gsonContext) {
        // The null check is the only guard, with no locking. Two threads that both see null can
        // each build an adapter, and the field keeps whichever assignment happens last.
        if (footerAdapter == null) {
            // TrackedActionAdapter is built with the FooterWidgetModel class. The raw construction
            // is returned as ValueWrapper<FooterWidgetModel> without a type check at this point.
            footerAdapter = new TrackedActionAdapter(gsonContext, FooterWidgetModel.class);
        }
        return footerAdapter;
    }

    /**
     * Works the same way as getFooterAdapter, but for WidgetHeader. It uses its own field, so
     * building one of the two does not build the other.
     */
    public static TypeAdapter<ValueWrapper<WidgetHeader>> getHeaderAdapter(Gson gsonContext) {
        if (headerAdapter == null) {
            // Built with the Gson of whichever call first finds headerAdapter null. Gson instances
            // passed on later calls are not used.
            headerAdapter = new TrackedActionAdapter(gsonContext, WidgetHeader.class);
        }
        return headerAdapter;
    }

    // Adapters are created once per widget type and cached.
    public static TypeAdapter getTypeAdapter(String widgetType, Gson gsonContext) {
        // Reads the static map into a local so that every step below works on the same map.
        ConcurrentHashMap<String, TypeAdapter> cache = typeAdapterCache;
        // A hit returns at once, so gsonContext is not used at all for a type that is already
        // cached. A null widgetType is rejected here with NullPointerException, because
        // ConcurrentHashMap does not accept null keys.
        TypeAdapter adapter = cache.get(widgetType);
        if (adapter == null) {
            // A miss delegates to the switch. For example, "PRODUCT_QNA" yields a new
            // RenderableComponentsTypeAdapter for QuestionData, and "XYZ" yields the
            // ActionBindingData adapter.
            adapter = createTypeAdapter(gsonContext, widgetType);
            // Only a non-null adapter is stored, because ConcurrentHashMap rejects null values. A
            // null would go uncached and be rebuilt on the next call.
            if (adapter != null) {
                // Uses a plain put after a separate get. If two threads miss on the same type at
                // once, each builds its own adapter and returns it, and the map keeps the one put
                // last.
                cache.put(widgetType, adapter);
            }
        }
        // On a miss this returns the adapter built in this call, even if another thread stored a
        // different one for the same type meanwhile.
        return adapter;
    }

    // Returns null for widget types that carry no params.
    public static TypeAdapter getWidgetParamTypeAdapter(String widgetType, Gson gsonContext) {
        // The params adapter is resolved on every call and never cached. Callers that need it
        // repeatedly should keep the result themselves.
        TypeAdapter adapter;
        // A null widgetType throws NullPointerException at this String switch. Matching is exact,
        // as in createTypeAdapter.
        switch (widgetType) {
            case "PMU_V2":
                // Only PMU_V2 reads its params through RecommendationParamsHolderAdapter. Its body
                // adapter is the SimpleComponentsAdapter chosen in createTypeAdapter.
                adapter = gsonContext.getAdapter(RecommendationParamsHolderAdapter.TYPE);
                break;
            case "SELLER_REVIEW":
            case "VAS":
            case "PRODUCT_REVIEW":
                // The three review and VAS types all return the same static
                // CommonAdapters.JSON_ELEMENT object, regardless of gsonContext.
                adapter = CommonAdapters.JSON_ELEMENT;
                break;
            case "PRODUCT_QNA":
                // PRODUCT_QNA reads its params through TotalCountDataTypeAdapter, alongside its
                // QuestionData body adapter.
                adapter = gsonContext.getAdapter(TotalCountDataTypeAdapter.typeToken);
                break;
            case "PRODUCT_PAGE_DIGITAL_ATTACH":
            case "PRODUCT_PAGE_ABB":
            // PRODUCT_ATTACH_V2 appears only in this switch. Its body lookup through
            // getTypeAdapter goes to the default branch and gets the ActionBindingData adapter.
            case "PRODUCT_ATTACH_V2":
                // All three attach and ABB types share one GlobalCtaConfig params adapter,
                // resolved from the given Gson on each call.
                adapter = gsonContext.getAdapter(GlobalCtaConfigTypeAdapter.globalCtaConfigTypeToken);
                break;
            default:
                // Every other type, including types with known body adapters such as BANNER, gets
                // null here. Callers must check for null before reading params.
                adapter = null;
                break;
        }
        // Exactly eight type strings produce a non-null result.
        return adapter;
    }
}
