/*
 * Gson TypeAdapterFactory that routes each model class in this package, plus ComponentAction from
 * another package, to its handwritten adapter. When Gson needs an adapter for a type, create
 * compares the type's raw class against a fixed chain of classes and builds the matching adapter
 * with the same Gson instance. That adapter can then look up its own nested adapters through Gson,
 * and so through this factory again. Types with no branch get null back, which lets Gson try its
 * other factories. Many adapter names differ from their class names, so the branch, not the name,
 * shows which adapter serves a class.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Has no fields and keeps no state between calls, so one instance can be registered with any
 * number of Gson builders.
 */
public final class StagFactory implements TypeAdapterFactory {


    /**
     * Branches are tested top to bottom, and the first whose class equals the raw type returns.
     * Reordering or inserting a branch can therefore change which adapter a class gets. Each call
     * builds a fresh adapter; Gson caches what a factory returns for each type, so this normally
     * runs once per type per Gson instance. The unchecked cast holds because the branch has just
     * confirmed that T is exactly that class.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Generic arguments are dropped here, so a token for WidgetItem<ReviewVoteData> has raw
        // type WidgetItem; no branch names it, so it gets null. Matching uses == rather than
        // isAssignableFrom, so a subclass of a listed class also gets null unless it has its own
        // branch.
        Class<? super T> rawType = type.getRawType();

        // Every adapter below is constructed with the calling Gson, so any nested lookup it makes
        // resolves against the same set of factories, including this one.
        if (rawType == SellerInfo.class) {
            return (TypeAdapter<T>) new SellerInfoTypeAdapter(gson);
        } else if (rawType == ProductData.class) {
            return (TypeAdapter<T>) new ProductDataAdapter(gson);
        } else if (rawType == OptionsData.class) {
            return (TypeAdapter<T>) new OptionsDataAdapter(gson);
        } else if (rawType == KeyFeatureSpecData.class) {
            return (TypeAdapter<T>) new KeyFeatureSpecDataAdapter(gson);
        } else if (rawType == CountLink.class) {
            return (TypeAdapter<T>) new CountLinkTypeAdapter(gson);
        } else if (rawType == PriceData.class) {
            return (TypeAdapter<T>) new PriceDataTypeAdapter(gson);
        } else if (rawType == ValueImage.class) {
            return (TypeAdapter<T>) new ValueImageTypeAdapter(gson);
        } else if (rawType == DeliveryInfo2.class) {
            return (TypeAdapter<T>) new DeliveryInfoTypeAdapter2(gson);
        } else if (rawType == DeliveryOption.class) {
            return (TypeAdapter<T>) new DeliveryOptionTypeAdapter(gson);
        } else if (rawType == EmiBankInfo.class) {
            return (TypeAdapter<T>) new EmiBankInfoTypeAdapter(gson);
        } else if (rawType == Swatch.class) {
            return (TypeAdapter<T>) new SwatchTypeAdapter(gson);
        } else if (rawType == ProductSelectionData.class) {
            return (TypeAdapter<T>) new ComponentDataTypeAdapter(gson);
        } else if (rawType == WidgetType.class) {
            return (TypeAdapter<T>) new WidgetTypeAdapter(gson);
        } else if (rawType == PriceAvailability.class) {
            return (TypeAdapter<T>) new PriceAvailabilityTypeAdapter(gson);
        } else if (rawType == GlobalCta.class) {
            return (TypeAdapter<T>) new GlobalCtaTypeAdapter(gson);
        } else if (rawType == PincodeSellerWidgets.class) {
            return (TypeAdapter<T>) new PincodeSellerWidgetsTypeAdapter(gson);
        } else if (rawType == Listing.class) {
            return (TypeAdapter<T>) new ProductVariantTypeAdapter(gson);
        } else if (rawType == OfferSection.class) {
            return (TypeAdapter<T>) new OfferSectionTypeAdapter(gson);
        } else if (rawType == PageContextPricingData.class) {
            return (TypeAdapter<T>) new PricingDataTypeAdapter(gson);
        } else if (rawType == AvailabilityData.class) {
            return (TypeAdapter<T>) new TypeAndAvailabilityTypeAdapter(gson);
        } else if (rawType == ReviewAndRatingResponse.class) {
            return (TypeAdapter<T>) new ReviewAndRatingResponseTypeAdapter(gson);
        } else if (rawType == ProductContextList.class) {
            return (TypeAdapter<T>) new ProductContextListTypeAdapter(gson);
        } else if (rawType == SpecGroup.class) {
            return (TypeAdapter<T>) new SpecGroupTypeAdapter(gson);
        } else if (rawType == TitleMediaData.class) {
            return (TypeAdapter<T>) new TitleMediaTypeAdapter(gson);
        } else if (rawType == Review.class) {
            return (TypeAdapter<T>) new ReviewTypeAdapter(gson);
        } else if (rawType == RenderableAction.class) {
            return (TypeAdapter<T>) new ActionTypeAdapter(gson);
        } else if (rawType == RatingData.class) {
            return (TypeAdapter<T>) new RatingDataTypeAdapter(gson);
        } else if (rawType == ItemTrackingData.class) {
            return (TypeAdapter<T>) new ItemTrackingDataTypeAdapter(gson);
        } else if (rawType == ProductImage.class) {
            return (TypeAdapter<T>) new ProductImageTypeAdapter(gson);
        } else if (rawType == ReviewVoteData.class) {
            return (TypeAdapter<T>) new ReviewVoteDataTypeAdapter(gson);
        } else if (rawType == CallOutsData.class) {
            return (TypeAdapter<T>) new CallOutsTypeAdapter(gson);
        } else if (rawType == FilterDataComponent.class) {
            return (TypeAdapter<T>) new FilterDataTypeAdapter(gson);
        } else if (rawType == TabData.class) {
            return (TypeAdapter<T>) new TabDataTypeAdapter(gson);
        } else if (rawType == AvailabilityInfo.class) {
            return (TypeAdapter<T>) new ServiceabilityInfoTypeAdapter(gson);
        } else if (rawType == ProductDetails.class) {
            return (TypeAdapter<T>) new PriceBlockTypeAdapter(gson);
        } else if (rawType == DeliveryInfo.class) {
            return (TypeAdapter<T>) new DeliveryInfoTypeAdapter(gson);
        } else if (rawType == OfferCard.class) {
            return (TypeAdapter<T>) new OfferCardTypeAdapter(gson);
        } else if (rawType == FaqVoteData.class) {
            return (TypeAdapter<T>) new FaqVoteDataTypeAdapter(gson);
        } else if (rawType == SpecAttribute.class) {
            return (TypeAdapter<T>) new AttributeTypeAdapter(gson);
        } else if (rawType == ReviewSummary.class) {
            return (TypeAdapter<T>) new ReviewSummaryTypeAdapter(gson);
        } else if (rawType == ReviewTag.class) {
            return (TypeAdapter<T>) new ReviewTagTypeAdapter(gson);
        } else if (rawType == PincodeServiceInfo.class) {
            return (TypeAdapter<T>) new PincodeServiceInfoTypeAdapter(gson);
        } else if (rawType == WarrantyData.class) {
            return (TypeAdapter<T>) new WarrantyDataAdapter(gson);
        } else if (rawType == SnackbarMessage.class) {
            return (TypeAdapter<T>) new SnackbarMessageTypeAdapter(gson);
        } else if (rawType == Question.class) {
            return (TypeAdapter<T>) new QuestionTypeAdapter(gson);
        } else if (rawType == JoinType.class) {
            return (TypeAdapter<T>) new JoinTypeAdapter(gson);
        } else if (rawType == DiscoveryData.class) {
            return (TypeAdapter<T>) new DiscoveryDataTypeAdapter(gson);
        } else if (rawType == ProductCardData.class) {
            return (TypeAdapter<T>) new ProductCardDataAdapter(gson);
        } else if (rawType == LoanDetails.class) {
            return (TypeAdapter<T>) new LoanDetailsTypeAdapter(gson);
        } else if (rawType == FacetComponent.class) {
            return (TypeAdapter<T>) new FacetComponentTypeAdapter(gson);
        } else if (rawType == ListingWidget.class) {
            return (TypeAdapter<T>) new ListingDataTypeAdapter(gson);
        } else if (rawType == ProductSummaryReviewResponse.class) {
            return (TypeAdapter<T>) new ProductSummaryAndReviewTypeAdapter(gson);
        } else if (rawType == TextCard.class) {
            return (TypeAdapter<T>) new TextCardTypeAdapter(gson);
        } else if (rawType == ProductDetailsData.class) {
            return (TypeAdapter<T>) new ProductDetailsTypeAdapter(gson);
        } else if (rawType == Price.class) {
            return (TypeAdapter<T>) new PriceTypeAdapter(gson);
        } else if (rawType == FaqVotes.class) {
            return (TypeAdapter<T>) new FaqItemTypeAdapter(gson);
        } else if (rawType == DeliveryBadge.class) {
            return (TypeAdapter<T>) new DeliveryBadgeTypeAdapter(gson);
        } else if (rawType == DisplayLink.class) {
            return (TypeAdapter<T>) new DisplayLinkTypeAdapter(gson);
        } else if (rawType == CallOutType.class) {
            return (TypeAdapter<T>) new CallOutTypeAdapter(gson);
        } else if (rawType == TextValue.class) {
            return (TypeAdapter<T>) new TextValueTypeAdapter(gson);
        } else if (rawType == Offer.class) {
            return (TypeAdapter<T>) new OfferTypeAdapter(gson);
        } else if (rawType == SwatchType.class) {
            return (TypeAdapter<T>) new SwatchTypeAdapter2(gson);
        } else if (rawType == ProductListingRef.class) {
            return (TypeAdapter<T>) new ProductListingRefTypeAdapter(gson);
        } else if (rawType == ProductTrackingData.class) {
            return (TypeAdapter<T>) new ProductTrackingDataTypeAdapter(gson);
        } else if (rawType == ProductSnippet.class) {
            return (TypeAdapter<T>) new ProductSnippetTypeAdapter(gson);
        } else if (rawType == FeatureFlags.class) {
            return (TypeAdapter<T>) new FeatureFlagsTypeAdapter(gson);
        } else if (rawType == RecommendationData.class) {
            return (TypeAdapter<T>) new RecommendationDataTypeAdapter(gson);
        } else if (rawType == ProductCatalog.class) {
            return (TypeAdapter<T>) new CatalogProductTypeAdapter(gson);
        } else {
            if (com.flipkart.mapi.model.component.data.renderables.ImageValue.class == type.getRawType()) {
                return (TypeAdapter<T>) new ImageValueTypeAdapter(gson);
            }
            if (com.flipkart.mapi.model.component.data.renderables.TabCallOut.class == type.getRawType()) {
                return (TypeAdapter<T>) new TabCallOutTypeAdapter(gson);
            }
            if (com.flipkart.mapi.model.component.data.renderables.ProductListing.class == type.getRawType()) {
                return (TypeAdapter<T>) new ProductListingTypeAdapter(gson);
            }
            if (com.flipkart.mapi.model.component.data.renderables.DescriptionItem.class == type.getRawType()) {
                return (TypeAdapter<T>) new DescriptionItemTypeAdapter(gson);
            }
            if (com.flipkart.mapi.model.component.data.renderables.DisplayLink.class == type.getRawType()) {
                return (TypeAdapter<T>) new DisplayLinkAdapter(gson);
            }
            if (com.flipkart.mapi.model.component.data.renderables.TextValue.class == type.getRawType()) {
                return (TypeAdapter<T>) new TextTypeAdapter(gson);
            }
            if (com.flipkart.mapi.model.component.data.renderables.WarrantyData.class == type.getRawType()) {
                return (TypeAdapter<T>) new WarrantyDataTypeAdapter(gson);
            }
            if (com.flipkart.mapi.model.component.data.renderables.QuestionData.class == type.getRawType()) {
                return (TypeAdapter<T>) new QuestionDataTypeAdapter(gson);
            }
            // RatingReviewData is served by RatingWidgetAdapter.
            if (com.flipkart.mapi.model.component.data.renderables.RatingReviewData.class == type.getRawType()) {
                return (TypeAdapter<T>) new RatingWidgetAdapter(gson);
            }
            if (com.flipkart.mapi.model.component.data.renderables.ServiceabilityInfo.class == type.getRawType()) {
                return (TypeAdapter<T>) new ServiceabilityInfoAdapter(gson);
            }
            if (com.flipkart.mapi.model.component.data.renderables.TotalCountData.class == type.getRawType()) {
                return (TypeAdapter<T>) new TotalCountDataTypeAdapter(gson);
            }
            if (com.flipkart.mapi.model.component.data.renderables.ProductImageSizes.class == type.getRawType()) {
                return (TypeAdapter<T>) new ProductImageSizesAdapter(gson);
            }
            if (com.flipkart.mapi.model.component.data.renderables.PriceSummary.class == type.getRawType()) {
                // PriceSummary is served by PriceInfoTypeAdapter.
                return (TypeAdapter<T>) new PriceInfoTypeAdapter(gson);
            }
            if (com.flipkart.mapi.model.component.data.renderables.ProductContextsData.class == type.getRawType()) {
                return (TypeAdapter<T>) new ProductContextsDataTypeAdapter(gson);
            }
            if (com.flipkart.mapi.model.component.data.renderables.ProductSourceItem.class == type.getRawType()) {
                return (TypeAdapter<T>) new ProductSourceItemTypeAdapter(gson);
            }
            if (com.flipkart.mapi.model.component.data.renderables.Options.class == type.getRawType()) {
                return (TypeAdapter<T>) new OptionsTypeAdapter(gson);
            }
            if (com.flipkart.mapi.model.component.data.renderables.ResponseData.class == type.getRawType()) {
                return (TypeAdapter<T>) new ResponseDataTypeAdapter(gson);
            }
            if (com.flipkart.mapi.model.component.data.renderables.TitledMedia.class == type.getRawType()) {
                return (TypeAdapter<T>) new TitledMediaTypeAdapter(gson);
            }
            if (com.flipkart.mapi.model.component.data.renderables.ServiceabilityData.class == type.getRawType()) {
                return (TypeAdapter<T>) new ServiceabilityDataTypeAdapter(gson);
            }
            // ProductCardData2 is served by ProductCardDataTypeAdapter, a different class from the
            // ProductCardDataAdapter that the chain above returns for ProductCardData.
            if (com.flipkart.mapi.model.component.data.renderables.ProductCardData2.class == type.getRawType()) {
                return (TypeAdapter<T>) new ProductCardDataTypeAdapter(gson);
            }
            if (com.flipkart.mapi.model.component.data.renderables.ProductImageData.class == type.getRawType()) {
                return (TypeAdapter<T>) new ProductImageDataAdapter(gson);
            }
            if (com.flipkart.mapi.model.component.data.renderables.GlobalCtaConfig.class == type.getRawType()) {
                return (TypeAdapter<T>) new GlobalCtaConfigTypeAdapter(gson);
            }
            if (com.flipkart.mapi.model.component.data.renderables.Swatch.class == type.getRawType()) {
                return (TypeAdapter<T>) new SwatchAdapter(gson);
            }
            if (com.flipkart.mapi.model.component.data.renderables.SelectionData.class == type.getRawType()) {
                return (TypeAdapter<T>) new SelectionDataTypeAdapter(gson);
            }
            if (com.flipkart.mapi.model.component.data.renderables.RecommendationParamsHolder.class == type.getRawType()) {
                return (TypeAdapter<T>) new RecommendationParamsHolderAdapter(gson);
            }
            if (com.flipkart.mapi.model.component.data.renderables.WidgetDataHolder.class == type.getRawType()) {
                return (TypeAdapter<T>) new WidgetDataHolderTypeAdapter(gson);
            }
            if (com.flipkart.mapi.model.component.data.renderables.ProductTracking.class == type.getRawType()) {
                return (TypeAdapter<T>) new ProductTrackingTypeAdapter(gson);
            }
            if (com.flipkart.mapi.model.component.data.renderables.DeliveryInfo.class == type.getRawType()) {
                return (TypeAdapter<T>) new DeliveryInfoAdapter(gson);
            }
            if (com.flipkart.mapi.model.component.data.renderables.ReviewVoteData.class == type.getRawType()) {
                return (TypeAdapter<T>) new ReviewVoteDataAdapter(gson);
            }
            if (com.flipkart.mapi.model.component.data.renderables.ProductListingData.class == type.getRawType()) {
                return (TypeAdapter<T>) new ProductListingDataTypeAdapter(gson);
            }
            if (com.flipkart.mapi.model.component.data.renderables.ReviewRatingWidgetResponse.class == type.getRawType()) {
                return (TypeAdapter<T>) new ReviewRatingWidgetResponseAdapter(gson);
            }
            if (com.flipkart.mapi.model.component.data.renderables.Message2.class == type.getRawType()) {
                return (TypeAdapter<T>) new MessageTypeAdapter(gson);
            }
            if (com.flipkart.mapi.model.component.data.renderables.ProductCardData.class == type.getRawType()) {
                return (TypeAdapter<T>) new ProductItemTypeAdapter(gson);
            }
            if (com.flipkart.mapi.model.component.data.renderables.PageContextPricingData.class == type.getRawType()) {
                return (TypeAdapter<T>) new PageContextPricingDataAdapter(gson);
            }
            if (com.flipkart.mapi.model.component.data.renderables.FaqItem.class == type.getRawType()) {
                return (TypeAdapter<T>) new FaqItemAdapter(gson);
            }
            if (com.flipkart.mapi.model.component.data.renderables.FeatureData.class == type.getRawType()) {
                return (TypeAdapter<T>) new FeatureDataTypeAdapter(gson);
            }
            // VariantData is served by ProductTypeAdapter.
            if (com.flipkart.mapi.model.component.data.renderables.VariantData.class == type.getRawType()) {
                return (TypeAdapter<T>) new ProductTypeAdapter(gson);
            }
            if (com.flipkart.mapi.model.component.data.renderables.VariantAttribute.class == type.getRawType()) {
                return (TypeAdapter<T>) new VariantAttributeAdapter(gson);
            }
            if (com.flipkart.mapi.model.component.data.renderables.WidgetFlagsData.class == type.getRawType()) {
                return (TypeAdapter<T>) new WidgetFlagsDataTypeAdapter(gson);
            }
            if (com.flipkart.mapi.model.component.data.renderables.ProductReview.class == type.getRawType()) {
                return (TypeAdapter<T>) new ProductReviewAdapter(gson);
            }
            if (com.flipkart.mapi.model.component.data.renderables.ProductsData.class == type.getRawType()) {
                return (TypeAdapter<T>) new ProductsDataTypeAdapter(gson);
            }
            if (com.flipkart.mapi.model.component.data.renderables.BankOffer.class == type.getRawType()) {
                return (TypeAdapter<T>) new BankOfferAdapter(gson);
            }
            if (com.flipkart.mapi.model.component.data.renderables.EmiDetails.class == type.getRawType()) {
                return (TypeAdapter<T>) new EmiDetailsTypeAdapter(gson);
            }
            if (com.flipkart.mapi.model.component.data.renderables.Spec.class == type.getRawType()) {
                return (TypeAdapter<T>) new SpecTypeAdapter(gson);
            }
            if (com.flipkart.mapi.model.component.data.renderables.Price.class == type.getRawType()) {
                return (TypeAdapter<T>) new PriceAdapter(gson);
            }
            if (com.flipkart.mapi.model.component.data.renderables.Listing.class == type.getRawType()) {
                return (TypeAdapter<T>) new ListingTypeAdapter(gson);
            }
            if (com.flipkart.mapi.model.component.data.renderables.CallOutList.class == type.getRawType()) {
                return (TypeAdapter<T>) new CallOutListTypeAdapter(gson);
            }
            if (com.flipkart.mapi.model.component.data.renderables.OfferItem.class == type.getRawType()) {
                return (TypeAdapter<T>) new OfferItemTypeAdapter(gson);
            }
            if (com.flipkart.mapi.model.component.data.renderables.Availability.class == type.getRawType()) {
                return (TypeAdapter<T>) new AvailabilityTypeAdapter(gson);
            }
            // AvailabilityPriceData is served by AvailabilityAdapter, while Availability just
            // above it gets AvailabilityTypeAdapter.
            if (com.flipkart.mapi.model.component.data.renderables.AvailabilityPriceData.class == type.getRawType()) {
                return (TypeAdapter<T>) new AvailabilityAdapter(gson);
            }
            if (com.flipkart.mapi.model.component.data.renderables.ProductContentData.class == type.getRawType()) {
                return (TypeAdapter<T>) new ProductContentDataTypeAdapter(gson);
            }
            if (com.flipkart.mapi.model.component.data.renderables.ProductSelectionData.class == type.getRawType()) {
                return (TypeAdapter<T>) new ProductSelectionDataTypeAdapter(gson);
            }
            // ComponentAction from app.model.catalog is the only class outside this package that
            // is matched here, so a Gson built with this factory handles that type as well.
            if (app.model.catalog.ComponentAction.class == type.getRawType()) {
                return (TypeAdapter<T>) new ComponentActionTypeAdapter(gson);
            }
            // Returning null is how a TypeAdapterFactory reports a type it does not handle. Gson
            // then asks its remaining factories, so String, List and any other type not listed
            // above keep whatever adapters those factories give.
            return null;
        }
    }
}
