/*
 * Maps a widget type string to the Gson TypeAdapter that parses that widget's data, and also
 * supplies shared header and footer adapters and an optional adapter for a widget's params.
 * getTypeAdapter is the main entry: it looks the type up in a static concurrent map and, on a
 * miss, calls createAdapter, whose switch either wraps a model class in a ModelAdapter or asks
 * Gson to resolve a token; any unmatched string falls back to UnknownWidgetModel. The header and
 * footer adapters are built on their first request, kept in static fields and reused afterwards.
 * getWidgetParamTypeAdapter is a separate, uncached switch that returns null for types with no
 * params. Every cached or stored adapter is built with the Gson passed on its first request, and
 * later calls with another Gson get that same instance.
 */
package app.page.model;

import com.flipkart.mapi.model.ComponentListAdapter;
import com.flipkart.mapi.model.DownloadStatusAdapter;
import com.flipkart.mapi.model.OmuCardComponentListAdapter;
import com.flipkart.mapi.model.PageBreakFactory;
import com.flipkart.mapi.model.PaginatedComponentsAdapter;
import com.flipkart.mapi.model.PmuCardComponentListAdapter;
import com.flipkart.mapi.model.PmuComponentListAdapter;
import com.flipkart.mapi.model.PpTabWidgetFactory;
import com.flipkart.mapi.model.RenderableComponentsAdapter;
import com.flipkart.mapi.model.component.data.renderables.CountLinkTypeAdapter;
import com.flipkart.mapi.model.component.data.renderables.FilterDataComponent;
import com.flipkart.mapi.model.component.data.renderables.GlobalCtaTypeAdapter;
import com.flipkart.mapi.model.component.data.renderables.ListingWidget;
import com.flipkart.mapi.model.component.data.renderables.MetadataHolder;
import com.flipkart.mapi.model.component.data.renderables.OfferCard;
import com.flipkart.mapi.model.component.data.renderables.PincodeServiceInfo;
import com.flipkart.mapi.model.component.data.renderables.ProductCardData;
import com.flipkart.mapi.model.component.data.renderables.ProductData;
import com.flipkart.mapi.model.component.data.renderables.ProductListingRef;
import com.flipkart.mapi.model.component.data.renderables.Question;
import com.flipkart.mapi.model.component.data.renderables.RatingData;
import com.flipkart.mapi.model.component.data.renderables.RecommendationDataTypeAdapter;
import com.flipkart.mapi.model.component.data.renderables.Review;
import com.flipkart.mapi.model.component.data.renderables.SpecGroup;
import com.flipkart.mapi.model.component.data.renderables.TextCard;
import com.flipkart.mapi.model.component.data.renderables.WarrantyData;
import com.flipkart.mapi.model.component.data.renderables.vas.BundledCartWidgetData;
import com.flipkart.mapi.model.component.data.renderables.vas.VasStoreData;
import com.flipkart.mapi.model.component.data.renderables.vas.VasStorePageWidgetData;
import com.flipkart.mapi.model.models.ComponentsContainerTypeAdapter;
import com.flipkart.mapi.model.models.RenderableComponentsTypeAdapter;
import com.flipkart.mapi.model.models.ReviewValueComponentsAdapter;
import com.flipkart.mapi.model.models.VideoGridCardFactory;
import com.flipkart.mapi.model.multiwidget.MultiwidgetFactory;
import com.flipkart.rome.datatypes.response.autoSuggest.v4.widget.AutosuggestProductWidgetFactory;
import com.flipkart.rome.datatypes.response.autoSuggest.v4.widget.AutosuggestQueryStoreWidgetFactory;
import com.flipkart.rome.datatypes.response.autoSuggest.v4.widget.AutosuggestQueryWidgetFactory;
import com.flipkart.rome.datatypes.response.autoSuggest.v4.widget.AutosuggestRichWidgetFactory;
import com.flipkart.rome.datatypes.response.autoSuggest.v4.widget.AutosuggestTrendingWidgetFactory;
import com.flipkart.rome.datatypes.response.common.leaf.ValueWrapperAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.AnnouncementValueAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.TitleImageTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.AddressFactory;
import com.flipkart.rome.datatypes.response.common.leaf.value.ugc.UgcAspectRatingFactory;
import com.flipkart.rome.datatypes.response.feeds.widgets.StoriesWidgetFactory;
import com.flipkart.rome.datatypes.response.page.v4.AnnouncementV2Factory;
import com.flipkart.rome.datatypes.response.page.v4.DividerFactory;
import com.flipkart.rome.datatypes.response.page.v4.ModelAdapter;
import com.flipkart.rome.datatypes.response.page.v4.djWidgetData.DigitalAttachFactory;
import com.flipkart.rome.datatypes.response.page.v4.djWidgetData.PhysicalAttachFactory;
import com.flipkart.rome.datatypes.response.page.v4.lockin.CoinDetailsFactory;
import com.flipkart.rome.datatypes.response.page.v4.lockin.LockinMembershipDetailFactory;
import com.flipkart.rome.datatypes.response.page.v4.lockin.PromotionsFactory;
import com.flipkart.rome.datatypes.response.page.v4.lockin.RedeemConfirmationFactory;
import com.flipkart.rome.datatypes.response.page.v4.lockin.RewardActionFactory;
import com.flipkart.rome.datatypes.response.page.v4.lockin.RewardAnnouncementFactory;
import com.flipkart.rome.datatypes.response.page.v4.lockin.RewardSummaryFactory;
import com.flipkart.rome.datatypes.response.page.v4.loginWidgetData.ButtonWidgetFactory;
import com.flipkart.rome.datatypes.response.page.v4.loginWidgetData.InputWidgetFactory;
import com.flipkart.rome.datatypes.response.page.v4.mapiWidgetData.AsmWidgetFactory;
import com.flipkart.rome.datatypes.response.page.v4.mapiWidgetData.CalloutWithActionFactory;
import com.flipkart.rome.datatypes.response.page.v4.mapiWidgetData.CertificationTextDetailsFactory;
import com.flipkart.rome.datatypes.response.page.v4.mapiWidgetData.DeliveryAddressTitleFactory;
import com.flipkart.rome.datatypes.response.page.v4.mapiWidgetData.ExpandableWidgetFactory;
import com.flipkart.rome.datatypes.response.page.v4.mapiWidgetData.FilterWidgetFactory;
import com.flipkart.rome.datatypes.response.page.v4.mapiWidgetData.FlowActionFactory;
import com.flipkart.rome.datatypes.response.page.v4.mapiWidgetData.SearchWidgetFactory;
import com.flipkart.rome.datatypes.response.page.v4.mapiWidgetData.StickyBasketFactory;
import com.flipkart.rome.datatypes.response.page.v4.mapiWidgetData.TabWidgetFactory;
import com.flipkart.rome.datatypes.response.page.v4.mapiWidgetData.VoiceInputBarFactory;
import com.flipkart.rome.datatypes.response.page.v4.npsWidgetData.NpsTestWidgetTypeAdapter;
import com.flipkart.rome.datatypes.response.page.v4.npsWidgetData.ProductDetailsTypeAdapter;
import com.flipkart.rome.datatypes.response.page.v4.npsWidgetData.VideoCardsTypeAdapter;
import com.flipkart.rome.datatypes.response.page.v4.sherlockWidgetData.SherlockWidgetDataTypeAdapter;
import com.flipkart.rome.datatypes.response.page.v4.transactWidgetData.RemoveItemConfirmationFactory;
import com.flipkart.rome.datatypes.response.page.v4.ugc.ImageGridFactory;
import com.flipkart.rome.datatypes.response.page.v4.ugc.ReviewMediaGridFactory;
import com.flipkart.rome.datatypes.response.page.v4.ugc.ReviewVideoFullscreenFactory;
import com.flipkart.rome.datatypes.response.page.v4.ugc.ReviewVideoGridFactory;
import com.flipkart.rome.datatypes.response.page.v4.ugcWidgetData.AspectCardsFactory;
import com.flipkart.rome.datatypes.response.page.v4.voiceWidgetData.VellatroFabFactory;
import com.flipkart.rome.datatypes.response.page.v4.voiceWidgetData.VellatroPanelFactory;
import com.flipkart.rome.datatypes.response.page.v4.voiceWidgetData.SearchByVoiceInputFactory;
import com.flipkart.rome.datatypes.response.page.v4.widgetData.ActionStripDataAdapter;
import com.flipkart.rome.datatypes.response.page.v4.widgetData.AlertDialogDataTypeAdapter;
import com.flipkart.rome.datatypes.response.page.v4.widgetData.BuyingGuideContentAdapter;
import com.flipkart.rome.datatypes.response.page.v4.widgetData.CalloutAdapter;
import com.flipkart.rome.datatypes.response.page.v4.widgetData.CollapsibleComponentsAdapter;
import com.flipkart.rome.datatypes.response.page.v4.widgetData.ComponentGroupAdapter;
import com.flipkart.rome.datatypes.response.page.v4.widgetData.ComponentListAltDataTypeAdapter;
import com.flipkart.rome.datatypes.response.page.v4.widgetData.ComponentListContainerAdapter;
import com.flipkart.rome.datatypes.response.page.v4.widgetData.ComponentListDataTypeAdapter;
import com.flipkart.rome.datatypes.response.page.v4.widgetData.ComponentListFifthDataTypeAdapter;
import com.flipkart.rome.datatypes.response.page.v4.widgetData.ComponentListFourthDataTypeAdapter;
import com.flipkart.rome.datatypes.response.page.v4.widgetData.ComponentListThirdDataTypeAdapter;
import com.flipkart.rome.datatypes.response.page.v4.widgetData.ComponentPanelAdapter;
import com.flipkart.rome.datatypes.response.page.v4.widgetData.ComponentSectionAdapter;
import com.flipkart.rome.datatypes.response.page.v4.widgetData.ComponentsContainerAdapter;
import com.flipkart.rome.datatypes.response.page.v4.widgetData.ImageNotifyBarDataAdapter;
import com.flipkart.rome.datatypes.response.page.v4.widgetData.LevelComponentsDataTypeAdapter;
import com.flipkart.rome.datatypes.response.page.v4.widgetData.PaybackReminderFactory;
import com.flipkart.rome.datatypes.response.page.v4.widgetData.PmuV3Factory;
import com.flipkart.rome.datatypes.response.page.v4.widgetData.PmuV3InfiniteFactory;
import com.flipkart.rome.datatypes.response.page.v4.widgetData.PreActionDialogAdapter;
import com.flipkart.rome.datatypes.response.page.v4.widgetData.ProductImageFactory;
import com.flipkart.rome.datatypes.response.page.v4.widgetData.ProteusLayoutKeyDataTypeAdapter;
import com.flipkart.rome.datatypes.response.page.v4.widgetData.QuestionnaireDataTypeAdapter;
import com.flipkart.rome.datatypes.response.page.v4.widgetData.RenderableComponentsArrayDataAdapter;
import com.flipkart.rome.datatypes.response.page.v4.widgetData.RenderableComponentsDataAdapter;
import com.flipkart.rome.datatypes.response.page.v4.widgetData.RenderableComponentsGroupAdapter;
import com.flipkart.rome.datatypes.response.page.v4.widgetData.RenderableComponentsListDataAdapter;
import com.flipkart.rome.datatypes.response.page.v4.widgetData.RenderableComponentsPaginationAdapter;
import com.flipkart.rome.datatypes.response.page.v4.widgetData.RenderableComponentsPayloadAdapter;
import com.flipkart.rome.datatypes.response.page.v4.widgetData.RenderableComponentsSectionAdapter;
import com.flipkart.rome.datatypes.response.page.v4.widgetData.TitledComponentsAdapter;
import com.flipkart.rome.datatypes.response.vernacular.ImageTextTypeAdapter;
import com.flipkart.rome.datatypes.response.vernacular.RenderableContainerTypeAdapter;
import com.flipkart.rome.datatypes.response.vernacular.VernacularComponentsAdapter;

import java.util.concurrent.ConcurrentHashMap;

import app.model4.AnnouncementValue;
import app.model4.BasketComponentData;
import app.model4.Footer;
import app.model4.SellerInfoItem;
import app.model4.SponsoredContent;
import app.model4.Text;
import app.model4.TextContent;
import app.model4.WidgetHeader;

import app.catalog.FilteredProducts;
import app.catalog.ProductDetails;
import productvalue.ProductDetailsSummary;
import app.catalog.SponsoredItem;
import app.catalog.TagSet;

import address.UserAddress;
import component.model.ProductDataComponent;
import component.model.SelectableProductItem;
import cartcard.CartProductCard;
import cartsection.CartSectionData;
import fallback.UnknownWidgetModel;
import productpage.ProductPageAbb;
import qna.QnaAnswers;
import qna.QnaSapQuestionDetail;
import review.ReviewParams;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import wrapper.ValueWrapper;

/**
 * Factory to return an adapter for the given widget type.
 */
public class WidgetAdapterFactory {
    /**
     * Holds the header adapter that getHeaderAdapter creates; it is null until the first call,
     * kept for the life of the class, and never placed in adapterCache.
     */
    private static TypeAdapter<ValueWrapper<WidgetHeader>> headerAdapter;
    /**
     * Holds the footer adapter that getFooterAdapter creates; like the header field, it stays null
     * until the first call and lives outside adapterCache.
     */
    private static TypeAdapter<ValueWrapper<Footer>> footerAdapter;
    /**
     * Caches adapters by exact widget type string so that createAdapter runs only when a type has
     * no entry yet. Each type can need a different value type, so the map holds the raw
     * TypeAdapter. The initial capacity of 100 only sizes the table, and the map grows past it.
     * ConcurrentHashMap rejects null keys and null values, so a null type throws in getTypeAdapter
     * before any adapter is built.
     */
    private static final ConcurrentHashMap<String, TypeAdapter> adapterCache = new ConcurrentHashMap<String, TypeAdapter>(100);

    /**
     * Builds a fresh adapter on each call and caches nothing itself, so it must be reached through
     * getTypeAdapter to avoid rebuilding per widget. Every branch, the default included, assigns
     * the local variable before the switch ends. Branches use one of two styles: constructing a
     * ModelAdapter directly with the model class, or calling gson.getAdapter with a constant that
     * must be a TypeToken or Class, the only argument types Gson.getAdapter accepts.
     */
    private static TypeAdapter createAdapter (Gson gson, String type) {
        TypeAdapter adapter;
        // A String switch matches with equals, so matching is exact and case-sensitive. For
        // example, "pmu" or "PMU " with a trailing space misses the "PMU" label and reaches the
        // default fallback. Several labels stacked without a break share one body, so
        // "SELLER_RATING" runs the same RatingData branch as "PRODUCT_RATING".
        switch (type) {
            case "PRODUCT_MULTIMEDIA":
                // ModelAdapter branches hand the Gson instance and the model class to the
                // adapter's constructor, so how the JSON maps onto the class depends on that
                // Gson's configuration.
                adapter = new ModelAdapter<ProductDetails>(gson, ProductDetails.class);
                break;
            case "PRODUCT_RATING":
            case "SELLER_RATING":
                adapter = new ModelAdapter<RatingData>(gson, RatingData.class);
                break;
            case "UGC_ASPECT_RATING":
                // This branch resolves the adapter through Gson from the factory's token rather
                // than constructing it here, so Gson decides which adapter serves the type.
                adapter = gson.getAdapter(UgcAspectRatingFactory.FACTORY);
                break;
            case "PRODUCT_LISTING":
            case "PRODUCT_SELLER_LIST":
                // Product listings and seller lists parse into the same ListingWidget model, but
                // each type string still gets its own entry in adapterCache.
                adapter = new ModelAdapter<ListingWidget>(gson, ListingWidget.class);
                break;
            case "PRODUCT_MIN":
            case "PRODUCT_MIN_V2":
                // The first two product summary variants share ProductData. "PRODUCT_MIN_V3" is
                // handled further down with a different model, so adding a version label here
                // would change its parsing.
                adapter = new ModelAdapter<ProductData>(gson, ProductData.class);
                break;
            case "SELLER_SUMMARY":
                adapter = new ModelAdapter<TextCard>(gson, TextCard.class);
                break;
            case "SELLER_REVIEW":
            case "PRODUCT_REVIEW":
                adapter = new ModelAdapter<Review>(gson, Review.class);
                break;
            case "TEXT":
            case "PRODUCT_KEY_FEATURE":
            case "PRODUCT_NOTE":
            case "TITLE":
                // Four unrelated-looking type strings all parse as plain Text, so a change to the
                // Text model affects each of them.
                adapter = new ModelAdapter<Text>(gson, Text.class);
                break;
            case "PRODUCT_SPECIFICATION":
                adapter = new ModelAdapter<SpecGroup>(gson, SpecGroup.class);
                break;
            case "PRODUCT_PINCODE":
                adapter = new ModelAdapter<PincodeServiceInfo>(gson, PincodeServiceInfo.class);
                break;
            case "PRODUCT_ACTION":
                // "PING_ACTION" further down also maps to SponsoredItem in a separate case, so the
                // two strings produce equivalent adapters under separate cache keys.
                adapter = new ModelAdapter<SponsoredItem>(gson, SponsoredItem.class);
                break;
            case "PRODUCT_COMPARE_ACTION":
                adapter = new ModelAdapter<BasketComponentData>(gson, BasketComponentData.class);
                break;
            case "PRODUCT_REVIEW_FILTER":
            case "SELLER_FILTER":
                adapter = new ModelAdapter<FilterDataComponent>(gson, FilterDataComponent.class);
                break;
            case "PRODUCT_STATE":
                // ProductState has no import and is resolved from this file's own package.
                adapter = new ModelAdapter<ProductState>(gson, ProductState.class);
                break;
            case "PRODUCT_WARRANTY":
                adapter = new ModelAdapter<WarrantyData>(gson, WarrantyData.class);
                break;
            case "PRODUCT_OFFER_V2":
                adapter = new ModelAdapter<OfferCard>(gson, OfferCard.class);
                break;
            case "PING_ACTION":
                adapter = new ModelAdapter<SponsoredItem>(gson, SponsoredItem.class);
                break;
            case "PRODUCT_ATTACH":
                adapter = new ModelAdapter<ProductDataComponent>(gson, ProductDataComponent.class);
                break;
            case "BUNDLED_CART_WIDGET":
                adapter = new ModelAdapter<BundledCartWidgetData>(gson, BundledCartWidgetData.class);
                break;
            case "VAS_STORE_PAGE_WIDGET":
                adapter = new ModelAdapter<VasStorePageWidgetData>(gson, VasStorePageWidgetData.class);
                break;
            case "VAS":
            case "PRODUCT_VAS_WIDGET":
                // "VAS" shares this model with "PRODUCT_VAS_WIDGET", and it is also one of the
                // types that getWidgetParamTypeAdapter gives review params.
                adapter = new ModelAdapter<VasStoreData>(gson, VasStoreData.class);
                break;
            case "STORE_SWATCH_CONTAINER":
                adapter = new ModelAdapter<MetadataHolder>(gson, MetadataHolder.class);
                break;
            case "OMU":
                // "OMU" uses the payload adapter, while "OMU_CARD" and "OMU_INFINITE" further down
                // each resolve a different token, so the OMU family does not share one parser.
                adapter = gson.getAdapter(RenderableComponentsPayloadAdapter.typeToken);
                break;
            case "PMU":
                // Plain "PMU" resolves its own component list token. The later variants PMU_V2,
                // PMU_V3, PMU_CARD and the infinite forms each map elsewhere.
                adapter = gson.getAdapter(PmuComponentListAdapter.typeToken);
                break;
            case "SEARCH":
                adapter = gson.getAdapter(SearchWidgetFactory.typeToken);
                break;
            case "CATEGORY_TREE_SLIDER":
                adapter = gson.getAdapter(SherlockWidgetDataTypeAdapter.typeToken);
                break;
            case "EXPANDABLE":
            case "COLLAPSE_EXPANDABLE":
                adapter = gson.getAdapter(ExpandableWidgetFactory.typeToken);
                break;
            case "ANNOUNCEMENT":
                // "CART_ANNOUNCEMENT" further down resolves this same TitledComponentsAdapter
                // token. Other announcement types use the AnnouncementValue model,
                // AnnouncementValueAdapter or AnnouncementV2Factory instead.
                adapter = gson.getAdapter(TitledComponentsAdapter.typeToken);
                break;
            case "USER_ADDRESS":
                adapter = new ModelAdapter<UserAddress>(gson, UserAddress.class);
                break;
            case "TAB":
                adapter = gson.getAdapter(TabWidgetFactory.typeToken);
                break;
            case "SPONSORED":
                adapter = new ModelAdapter<SponsoredContent>(gson, SponsoredContent.class);
                break;
            case "SMU":
                adapter = gson.getAdapter(ComponentListFourthDataTypeAdapter.typeToken);
                break;
            case "RATE_THE_PRODUCT":
                adapter = gson.getAdapter(ComponentListAltDataTypeAdapter.typeToken);
                break;
            case "RATE_THE_PRODUCT_ASPECT":
                adapter = gson.getAdapter(ComponentListDataTypeAdapter.typeToken);
                break;
            case "PMU_V2":
            case "PRODUCT_LIST_DATA":
            case "PRODUCT_LIST_AD_DATA":
            case "RECENTLY_VIEWED":
                // Four type strings share this renderable components token. "PMU_V2" is the only
                // one of them that getWidgetParamTypeAdapter also gives a params adapter.
                adapter = gson.getAdapter(RenderableComponentsAdapter.typeToken);
                break;
            case "PMU_V3":
            case "RECENTLY_VIEWED_V2":
                // "PMU_V3_CARD" further down resolves this same factory, so all three labels parse
                // alike while still taking separate cache entries.
                adapter = gson.getAdapter(PmuV3Factory.FACTORY);
                break;
            case "PMU_V3_INFINITE":
                // The infinite PMU_V3 variant resolves its own factory rather than reusing the
                // non-infinite one.
                adapter = gson.getAdapter(PmuV3InfiniteFactory.FACTORY);
                break;
            case "PRODUCT_IDENTIFIER":
                adapter = new ModelAdapter<ProductListingRef>(gson, ProductListingRef.class);
                break;
            case "BANNER":
                adapter = gson.getAdapter(ComponentsContainerAdapter.typeToken);
                break;
            case "FILTER":
                adapter = gson.getAdapter(FilterWidgetFactory.typeToken);
                break;
            case "FEATURE_ANNOUNCEMENT":
                adapter = gson.getAdapter(ComponentPanelAdapter.typeToken);
                break;
            case "METRO_EXPANDABLE":
                adapter = gson.getAdapter(RenderableComponentsDataAdapter.typeToken);
                break;
            case "DYNAMIC_BANNER":
                adapter = gson.getAdapter(ComponentSectionAdapter.typeToken);
                break;
            case "CREATIVE_CARD":
                adapter = gson.getAdapter(ComponentGroupAdapter.typeToken);
                break;
            case "METRO_TILE3":
                adapter = gson.getAdapter(RenderableComponentsListDataAdapter.typeToken);
                break;
            case "PRODUCT_QNA":
                adapter = new ModelAdapter<Question>(gson, Question.class);
                break;
            case "QNA_SAP_QUESTION_DETAIL":
                adapter = new ModelAdapter<QnaSapQuestionDetail>(gson, QnaSapQuestionDetail.class);
                break;
            case "VIDEO_CARD":
                adapter = gson.getAdapter(ComponentListFifthDataTypeAdapter.typeToken);
                break;
            case "CART_PRODUCT_CARD":
                adapter = new ModelAdapter<CartProductCard>(gson, CartProductCard.class);
                break;
            case "IN_YOUR_CART":
                adapter = new ModelAdapter<CartSectionData>(gson, CartSectionData.class);
                break;
            case "PAYBACK_REMINDER":
                adapter = gson.getAdapter(PaybackReminderFactory.typeToken);
                break;
            case "PRODUCT_PAGE_ABB":
                adapter = new ModelAdapter<ProductPageAbb>(gson, ProductPageAbb.class);
                break;
            case "QNA_ANSWERS":
                adapter = new ModelAdapter<QnaAnswers>(gson, QnaAnswers.class);
                break;
            case "RICH_CAROUSEL":
                adapter = gson.getAdapter(ComponentListThirdDataTypeAdapter.typeToken);
                break;
            case "ORDER_IN_TRANSIT":
                adapter = gson.getAdapter(RenderableComponentsGroupAdapter.typeToken);
                break;
            case "ORDER_IN_TRANSIT_V2":
                adapter = gson.getAdapter(RenderableComponentsSectionAdapter.typeToken);
                break;
            case "OMU_INFINITE":
                // Unlike the other renderable components adapters in this switch, the infinite OMU
                // variant is resolved through FACTORY and not typeToken.
                adapter = gson.getAdapter(RenderableComponentsPaginationAdapter.FACTORY);
                break;
            case "ASM":
                adapter = gson.getAdapter(AsmWidgetFactory.typeToken);
                break;
            case "RATE_THE_APP_WIDGET":
                adapter = gson.getAdapter(ProteusLayoutKeyDataTypeAdapter.typeToken);
                break;
            case "DIVIDER":
                // "DELETE_SAVE_FOOTER" resolves this same divider factory further down.
                adapter = gson.getAdapter(DividerFactory.FACTORY);
                break;
            case "PMU_V2_INFINITE":
                // The infinite PMU_V2 variant uses a paginated adapter from a different package
                // than the one "PMU_V2" itself uses.
                adapter = gson.getAdapter(PaginatedComponentsAdapter.FACTORY);
                break;
            case "PAGE_BREAK":
                // "WISHLIST_PAGE_BREAK" further down resolves this same page break factory.
                adapter = gson.getAdapter(PageBreakFactory.FACTORY);
                break;
            case "OMU_CARD":
                adapter = gson.getAdapter(OmuCardComponentListAdapter.typeToken);
                break;
            case "PMU_CARD":
                // "WISHLIST_CARD" further down resolves this same PMU card token.
                adapter = gson.getAdapter(PmuCardComponentListAdapter.typeToken);
                break;
            case "PMU_V3_CARD":
                adapter = gson.getAdapter(PmuV3Factory.FACTORY);
                break;
            case "QUESTIONNAIRE":
                adapter = gson.getAdapter(QuestionnaireDataTypeAdapter.typeToken);
                break;
            case "PRODUCT_SELLER_SUMMARY":
                adapter = new ModelAdapter<SellerInfoItem>(gson, SellerInfoItem.class);
                break;
            case "PRODUCT_MIN_V3":
                // The third product summary version parses into ProductDetailsSummary, not the
                // ProductData used by "PRODUCT_MIN" and "PRODUCT_MIN_V2".
                adapter = new ModelAdapter<ProductDetailsSummary>(gson, ProductDetailsSummary.class);
                break;
            case "TEXT_LIST":
                adapter = new ModelAdapter<TextContent>(gson, TextContent.class);
                break;
            case "PRODUCT_DELIVERY":
                adapter = new ModelAdapter<FilteredProducts>(gson, FilteredProducts.class);
                break;
            case "BRAND_ANNOUNCEMENT":
            case "SELLER_CHAT_ANNOUNCEMENT":
            case "PREXO_ANNOUNCEMENT":
                // Three announcement types build a ModelAdapter over AnnouncementValue, while
                // "LOGIN_ANNOUNCEMENT" further down resolves a separate AnnouncementValueAdapter
                // token.
                adapter = new ModelAdapter<AnnouncementValue>(gson, AnnouncementValue.class);
                break;
            case "PRODUCT_WARRANTY_V2":
                adapter = new ModelAdapter<TagSet>(gson, TagSet.class);
                break;
            case "PRODUCT_DEPRIORITIZED":
                // "PMU_PRODUCT_PAGE" in the next case builds the same ProductCardData model in its
                // own branch.
                adapter = new ModelAdapter<ProductCardData>(gson, ProductCardData.class);
                break;
            case "PMU_PRODUCT_PAGE":
                adapter = new ModelAdapter<ProductCardData>(gson, ProductCardData.class);
                break;
            case "RICH_NAVIGATION":
                adapter = gson.getAdapter(LevelComponentsDataTypeAdapter.typeToken);
                break;
            case "BUYING_GUIDE_CONTENT":
                adapter = gson.getAdapter(BuyingGuideContentAdapter.typeToken);
                break;
            case "BUYING_GUIDE_SECTION":
                adapter = gson.getAdapter(CollapsibleComponentsAdapter.typeToken);
                break;
            case "ACTION_STRIP":
                adapter = gson.getAdapter(ActionStripDataAdapter.typeToken);
                break;
            case "PRODUCT_PAGE_DIGITAL_ATTACH":
                // This type also appears in getWidgetParamTypeAdapter, where it gets the global
                // CTA params adapter.
                adapter = new ModelAdapter<SelectableProductItem>(gson, SelectableProductItem.class);
                break;
            case "STICKY_BASKET":
                adapter = gson.getAdapter(StickyBasketFactory.typeToken);
                break;
            case "WISHLIST_CARD":
                adapter = gson.getAdapter(PmuCardComponentListAdapter.typeToken);
                break;
            case "DELETE_SAVE_FOOTER":
                adapter = gson.getAdapter(DividerFactory.FACTORY);
                break;
            case "WISHLIST_PAGE_BREAK":
                adapter = gson.getAdapter(PageBreakFactory.FACTORY);
                break;
            case "ADDRESS":
                adapter = gson.getAdapter(AddressFactory.FACTORY);
                break;
            case "LOGIN_ANNOUNCEMENT":
                // This branch goes through Gson with a token, unlike the other announcement types
                // above that construct a ModelAdapter.
                adapter = gson.getAdapter(AnnouncementValueAdapter.TYPE_TOKEN);
                break;
            case "PRODUCT_IMAGE":
                adapter = gson.getAdapter(ProductImageFactory.FACTORY);
                break;
            case "BUTTON_FOOTER":
                adapter = gson.getAdapter(ComponentListAdapter.typeToken);
                break;
            case "NATIVE_VIDEO_CARD":
                adapter = gson.getAdapter(RenderableComponentsArrayDataAdapter.typeToken);
                break;
            case "IMAGE_FULLSCREEN_WIDGET":
                adapter = gson.getAdapter(ReviewValueComponentsAdapter.TYPE_TOKEN);
                break;
            case "IMAGE_GRID_WIDGET":
            case "UGC_IMAGE_SUMMARY":
                // The image grid widget and the UGC image summary share this factory.
                adapter = gson.getAdapter(ImageGridFactory.FACTORY);
                break;
            case "IMAGE_GRID_CARD":
                adapter = gson.getAdapter(RenderableComponentsTypeAdapter.renderableComponentsToken);
                break;
            case "PRICING_AID_CALLOUT":
            case "PRICING_AID_HOLDER":
                // Both pricing aid type strings parse with the same title image adapter.
                adapter = gson.getAdapter(TitleImageTypeAdapter.typeToken);
                break;
            case "TRANSACT_PARTIAL_FAILURE":
                adapter = gson.getAdapter(AlertDialogDataTypeAdapter.typeToken);
                break;
            case "DIGITAL_ATTACH":
                adapter = gson.getAdapter(DigitalAttachFactory.FACTORY);
                break;
            case "PHYSICAL_ATTACH":
                adapter = gson.getAdapter(PhysicalAttachFactory.FACTORY);
                break;
            case "FLOW_ACTION":
                adapter = gson.getAdapter(FlowActionFactory.FACTORY);
                break;
            case "CART_ANNOUNCEMENT":
                adapter = gson.getAdapter(TitledComponentsAdapter.typeToken);
                break;
            case "CERTIFICATION_TEXT_DETAILS":
                // "CERTIFICATION_TEXT_DETAILS" and "CERTIFICATION_TEST_DETAILS" differ by one
                // letter but map to different adapters, so a one-letter change in the incoming
                // type selects a different parser.
                adapter = gson.getAdapter(CertificationTextDetailsFactory.FACTORY);
                break;
            case "CERTIFICATION_TEST_DETAILS":
                adapter = gson.getAdapter(NpsTestWidgetTypeAdapter.TYPE_TOKEN);
                break;
            case "CERTIFICATION_LEARN_MORE":
                adapter = gson.getAdapter(VideoCardsTypeAdapter.typeToken);
                break;
            case "PP_TAB_WIDGET":
                adapter = gson.getAdapter(PpTabWidgetFactory.FACTORY);
                break;
            case "AUTOSUGGEST_QUERY_WIDGET":
                // Each autosuggest widget type maps to its own factory, one label per factory,
                // with no shared bodies among them.
                adapter = gson.getAdapter(AutosuggestQueryWidgetFactory.FACTORY);
                break;
            case "AUTOSUGGEST_QUERY_STORE_WIDGET":
                adapter = gson.getAdapter(AutosuggestQueryStoreWidgetFactory.FACTORY);
                break;
            case "AUTOSUGGEST_PRODUCT_WIDGET":
                adapter = gson.getAdapter(AutosuggestProductWidgetFactory.FACTORY);
                break;
            case "AUTOSUGGEST_RICH_WIDGET":
                adapter = gson.getAdapter(AutosuggestRichWidgetFactory.FACTORY);
                break;
            case "AUTOSUGGEST_TRENDING_WIDGET":
                adapter = gson.getAdapter(AutosuggestTrendingWidgetFactory.FACTORY);
                break;
            case "ANNOUNCEMENT_V2":
                adapter = gson.getAdapter(AnnouncementV2Factory.FACTORY);
                break;
            case "COIN_DETAILS":
                // The lockin family (coins, reward action, summary, redeem confirmation,
                // promotions, membership detail and reward announcement) each resolve a separate
                // factory from the same package.
                adapter = gson.getAdapter(CoinDetailsFactory.FACTORY);
                break;
            case "REWARD_ACTION":
                adapter = gson.getAdapter(RewardActionFactory.FACTORY);
                break;
            case "REWARD_SUMMARY":
                adapter = gson.getAdapter(RewardSummaryFactory.FACTORY);
                break;
            case "REDEEM_CONFIRMATION":
                adapter = gson.getAdapter(RedeemConfirmationFactory.FACTORY);
                break;
            case "PROMOTIONS":
                adapter = gson.getAdapter(PromotionsFactory.FACTORY);
                break;
            case "LOCKIN_MEMBERSHIP_DETAIL":
                adapter = gson.getAdapter(LockinMembershipDetailFactory.FACTORY);
                break;
            case "REWARD_ANNOUNCEMENT":
                adapter = gson.getAdapter(RewardAnnouncementFactory.FACTORY);
                break;
            case "PRODUCT_PAGE_SUMMARY":
                adapter = gson.getAdapter(ProductDetailsTypeAdapter.typeToken);
                break;
            case "BZ_DIFF":
                adapter = gson.getAdapter(PreActionDialogAdapter.TYPE_TOKEN);
                break;
            case "NOTIFY_ACTION_WIDGET":
                adapter = gson.getAdapter(ImageNotifyBarDataAdapter.typeToken);
                break;
            case "STORIES_WIDGET":
                adapter = gson.getAdapter(StoriesWidgetFactory.FACTORY);
                break;
            case "SHOP_THE_COLLECTION":
                adapter = gson.getAdapter(ComponentListContainerAdapter.typeToken);
                break;
            case "BUTTON_WIDGET":
                adapter = gson.getAdapter(ButtonWidgetFactory.FACTORY);
                break;
            case "INPUT":
                adapter = gson.getAdapter(InputWidgetFactory.FACTORY);
                break;
            case "VERNACULAR_BUTTON":
                adapter = gson.getAdapter(RenderableContainerTypeAdapter.TYPE_TOKEN);
                break;
            case "VERNACULAR_SELECTION":
                adapter = gson.getAdapter(VernacularComponentsAdapter.TYPE_TOKEN);
                break;
            case "STICKY_NUDGE":
                adapter = gson.getAdapter(ImageTextTypeAdapter.TYPE_TOKEN);
                break;
            case "ANDROID_FILE_STORED_DATA":
                // The label names stored file data, yet it resolves the multiwidget factory, so
                // this type parses as a container of widgets.
                adapter = gson.getAdapter(MultiwidgetFactory.FACTORY);
                break;
            case "ASPECT_CARDS":
                adapter = gson.getAdapter(AspectCardsFactory.FACTORY);
                break;
            case "GUIDED_NAVIGATION":
                adapter = gson.getAdapter(CalloutAdapter.TYPE_TOKEN);
                break;
            case "IN_APP_UPDATE_WIDGET":
                adapter = gson.getAdapter(DownloadStatusAdapter.typeToken);
                break;
            case "SEARCH_BY_VOICE_INPUT":
                adapter = gson.getAdapter(SearchByVoiceInputFactory.FACTORY);
                break;
            case "DELIVERY_ADDRESS_TITLE":
                adapter = gson.getAdapter(DeliveryAddressTitleFactory.FACTORY);
                break;
            case "REMOVE_ITEM_CONFIRMATION":
                adapter = gson.getAdapter(RemoveItemConfirmationFactory.FACTORY);
                break;
            case "VOICE_INPUT_BAR":
                adapter = gson.getAdapter(VoiceInputBarFactory.FACTORY);
                break;
            case "VELLATRO_FAB":
                adapter = gson.getAdapter(VellatroFabFactory.FACTORY);
                break;
            case "VELLATRO_PANEL":
                adapter = gson.getAdapter(VellatroPanelFactory.FACTORY);
                break;
            case "CALLOUT_WITH_ACTION":
                adapter = gson.getAdapter(CalloutWithActionFactory.FACTORY);
                break;
            case "REVIEW_VIDEO_GRID_WIDGET":
                adapter = gson.getAdapter(ReviewVideoGridFactory.FACTORY);
                break;
            case "VIDEO_GRID_CARD":
                adapter = gson.getAdapter(VideoGridCardFactory.FACTORY);
                break;
            case "REVIEW_MEDIA_GRID_WIDGET":
                adapter = gson.getAdapter(ReviewMediaGridFactory.FACTORY);
                break;
            case "MEDIA_GRID_CARD":
                // The media grid card resolves the components container token, while the video
                // grid card above uses its own factory.
                adapter = gson.getAdapter(ComponentsContainerTypeAdapter.componentsTypeToken);
                break;
            case "REVIEW_VIDEO_FULLSCREEN_WIDGET":
                adapter = gson.getAdapter(ReviewVideoFullscreenFactory.FACTORY);
                break;
            // These types, like any unrecognised type, use the generic fallback model
            case "PRODUCT_SUMMARY":
            case "TRY_THE_SHADE_IMAGE":
            case "LOADER_WIDGET":
            // Any string not listed above lands here, including misspellings, other casing and new
            // server types. The fallback is then cached under that exact string by getTypeAdapter,
            // so each distinct unknown string adds one cache entry.
            default:
                adapter = gson.getAdapter(UnknownWidgetModel.class);
                break;
        }
        // The value is assigned on every path, so callers of this method receive whatever adapter
        // the chosen branch produced.
        return adapter;
    }


    /** Method returns a footer adapter */
    public static TypeAdapter<ValueWrapper<Footer>> getFooterAdapter(Gson gson) {
        // Creates the adapter on the first call only. Later calls ignore their gson argument and
        // return the stored instance.
        if(footerAdapter == null) {
            // Wraps Footer in a ValueWrapperAdapter so the footer JSON parses into
            // ValueWrapper<Footer>, matching the field's declared type.
            footerAdapter = new ValueWrapperAdapter<Footer>(gson, Footer.class);
        }

        return footerAdapter;
    }

    /** Method returns a header adapter */
    public static TypeAdapter<ValueWrapper<WidgetHeader>> getHeaderAdapter(Gson gson) {
        // Mirrors the footer logic: the adapter is built once with the first caller's Gson, then
        // returned unchanged.
        if(headerAdapter == null) {
            // Wraps WidgetHeader in a ValueWrapperAdapter so the header parses into
            // ValueWrapper<WidgetHeader>, the type stored in headerAdapter.
            headerAdapter = new ValueWrapperAdapter<WidgetHeader>(gson, WidgetHeader.class);
        }

        return headerAdapter;
    }

    /** Method returns a widget adapter for the given type */
    public static TypeAdapter getTypeAdapter(String type, Gson gson) {
        // Checks the cache first, keyed only by the type string, so the gson argument is used only
        // when the type has no entry yet. A null type throws NullPointerException here because
        // ConcurrentHashMap does not allow null keys.
        TypeAdapter adapter = adapterCache.get(type);
        if(adapter == null) {
            // On a miss, createAdapter builds a new adapter. For example, a first call with
            // "SELLER_RATING" builds a ModelAdapter for RatingData, and every later call for that
            // string returns the cached instance.
            adapter = createAdapter(gson, type);
            // ConcurrentHashMap.put throws on a null value, so this check keeps a null result from
            // being stored; when it is null, the result is returned without caching.
            if (adapter != null) {
                adapterCache.put(type, adapter);
            }
        }
        // Returns the cached adapter or the one just built. Because unknown types hit the default
        // branch, the result is a fallback adapter rather than a lookup failure.
        return adapter;
    }


    /**
     * Picks the adapter for a widget's params block, separately from its data adapter, and caches
     * nothing, so each call re-evaluates the switch. Only the listed types have params; every
     * other type yields null, and callers must check for it. "PRODUCT_ATTACH_V2" is listed here
     * but has no data case in createAdapter, so its data falls back to UnknownWidgetModel while
     * its params get the CTA adapter. A null type throws NullPointerException at the String
     * switch.
     */
    public static TypeAdapter getWidgetParamTypeAdapter (String type, Gson gson) {
        TypeAdapter adapter = null;
        switch (type) {
            case "SELLER_REVIEW":
            case "PRODUCT_REVIEW":
            case "VAS":
                // Seller reviews, product reviews and "VAS" all share a single adapter constant
                // from ReviewParams. It is returned as-is, so the gson argument has no effect on
                // these three types.
                adapter = ReviewParams.REVIEW_PARAMS_ADAPTER;
                break;
            case "PRODUCT_QNA":
                // Q&A params resolve a count/link adapter through the supplied Gson on each call.
                adapter = gson.getAdapter(CountLinkTypeAdapter.typeToken);
                break;
            case "PRODUCT_PAGE_DIGITAL_ATTACH":
            case "PRODUCT_ATTACH_V2":
            case "PRODUCT_PAGE_ABB":
                // The three product page attach and buyback types share the global CTA adapter,
                // resolved through the supplied Gson.
                adapter = gson.getAdapter(GlobalCtaTypeAdapter.typeToken);
                break;
            case "PMU_V2":
                // "PMU_V2" is the only PMU variant given params, so "PMU_V3" and the card and
                // infinite variants get null from this method.
                adapter = gson.getAdapter(RecommendationDataTypeAdapter.typeToken);
                break;
            default:
                // Any type not listed above, including every type that createAdapter handles but
                // this switch does not, returns null, which means no params adapter applies.
                adapter = null;
                break;
        }
        // Returns the selected adapter or null, never a fallback adapter, unlike getTypeAdapter.
        return adapter;
    }
}
