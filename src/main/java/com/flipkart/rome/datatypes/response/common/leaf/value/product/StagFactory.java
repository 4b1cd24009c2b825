/*
 * Supplies Gson with this package's explicit adapters by matching the exact raw class of each
 * requested type and constructing the adapter paired with it. Gson calls create for each type it
 * needs an adapter for. Returning null tells Gson to try its other factories, which happens for
 * every class not listed here. The method works in two stages: a run of early returns for catalog
 * classes and one product class, then an if-else chain over product model classes that fills a
 * single local and returns it. Each adapter receives the Gson instance so its constructor can
 * fetch nested adapters, which sends further create calls back through this factory.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import app.product.model.ProductAnalyticsWidget;
import app.product.model.ProductAttributeItem;
import app.product.model.ProductBadge;
import app.product.model.ProductBannerData;
import app.product.model.ProductBaseWidget;
import app.product.model.ProductComponentGroup;
import app.product.model.ProductComponentSet;
import app.product.model.ProductContentData;
import app.product.model.ProductDealWidget;
import app.product.model.ProductDetailData;
import app.product.model.ProductExtendedContent;
import app.product.model.ProductExtendedSpec;
import app.product.model.ProductExtendedWidget;
import app.product.model.ProductFeatureData;
import app.product.model.ProductFlagData;
import app.product.model.ProductGenericDataValue;
import app.product.model.ProductIdentifier;
import app.product.model.ProductImageWidget;
import app.product.model.ProductLayout;
import app.product.model.ProductLinkData;
import app.product.model.ProductListData;
import app.product.model.ProductListWidget;
import app.product.model.ProductMediaItem;
import app.product.model.ProductMetaData;
import app.product.model.ProductNameData;
import app.product.model.ProductOfferData;
import app.product.model.ProductOfferDetails;
import app.product.model.ProductOfferItem;
import app.product.model.ProductPageData;
import app.product.model.ProductPairData;
import app.product.model.ProductPriceData;
import app.product.model.ProductPriceDetail;
import app.product.model.ProductPriceInfoData;
import app.product.model.ProductPriceWidget;
import app.product.model.ProductRangeData;
import app.product.model.ProductRatingData;
import app.product.model.ProductRatingWidget;
import app.product.model.ProductReviewData;
import app.product.model.ProductReviewDetails;
import app.product.model.ProductReviewPage;
import app.product.model.ProductSectionList;
import app.product.model.ProductSpecGroup;
import app.product.model.ProductSpecWidget;
import app.product.model.ProductSummaryData;
import app.product.model.ProductTagList;
import app.product.model.ProductTextInfo;
import app.product.model.ProductTitleData;
import app.product.model.ProductTokenData;
import app.product.model.ProductValueWrapper;
import app.product.model.ProductVariantData;
import app.product.model.ProductWidgetData;
import app.product.model.EmptyProductData;
import app.product.model.EmptyProductHolder;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Has no fields, so one instance can serve any number of Gson instances. Each create call builds a
 * fresh adapter, and Gson caches the result per type token.
 */
public final class StagFactory implements TypeAdapterFactory{

    /**
     * Matching uses == on getRawType(), so generic arguments are ignored and subclasses do not
     * match. For example, a request for ProductTitleData returns a new
     * ProductTitleDataTypeAdapter, while a request for a subclass of it, or for
     * List<ProductTitleData> (raw type List), falls through to null.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson context, TypeToken<T> typeToken) {
        // The checks run top to bottom and the first match returns immediately. A class tested in
        // this first group is therefore answered here, before the chain further down is reached.
        if (app.catalog.Caption.class == typeToken.getRawType()) {
            // The cast is unchecked and compiles for any pairing. It is correct only when the
            // constructed adapter's type parameter is the class just tested; a mismatched pairing
            // shows up as a ClassCastException where the converted value is used.
            return (TypeAdapter<T>) new TitledValueTypeAdapter(context);
        }
        if (app.catalog.Detail.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new TitleSubTitleTypeAdapter(context);
        }
        if (app.catalog.Campaign.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new ProductTileTypeAdapter(context);
        }
        if (app.catalog.ItemCollection.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new FormattedTextTypeAdapter(context);
        }
        if (app.catalog.PaymentOption.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new ProductDetailsTypeAdapter(context);
        }
        if (app.catalog.Customer.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new OfferExpiryTypeAdapter(context);
        }
        if (app.product.model.ProductImageWidget.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new AddressErrorTypeAdapter(context);
        }
        if (app.catalog.Schedule.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new BenefitTiersTypeAdapter(context);
        }
        if (app.catalog.Interval.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new StyledTextTypeAdapter(context);
        }
        if (app.catalog.ItemCollection.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new ItemCollectionTypeAdapter(context);
        }
        if (app.catalog.ExtendedCollection.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new PriceDescriptionTypeAdapter(context);
        }
        if (app.catalog.Shipment.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new BasketItemTypeAdapter(context);
        }
        if (app.catalog.RangeFilter.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new TextValueTypeAdapter(context);
        }
        if (app.catalog.SponsoredAd.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new SponsoredAdTypeAdapter(context);
        }
        if (app.catalog.Quantity.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new QuantityTypeAdapter(context);
        }
        if (app.catalog.Flags.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new FlagsTypeAdapter(context);
        }
        if (app.catalog.StockInfo.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new StockInfoTypeAdapter(context);
        }
        if (app.catalog.PriceTag.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new AmountTypeAdapter(context);
        }
        if (app.catalog.Option.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new OptionTypeAdapter(context);
        }
        if (app.catalog.StockedItem.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new StockedItemTypeAdapter(context);
        }
        if (app.catalog.RatingInfo.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new SellerInfoTypeAdapter(context);
        }
        if (app.catalog.Promotion.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new BenefitCalloutTypeAdapter(context);
        }
        if (app.catalog.Variation.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new VariationTypeAdapter(context);
        }
        // The second stage reads the raw class once into classType. adapter stays null when no
        // branch matches, and returning that null is what lets Gson continue to other factories.
        TypeAdapter<T> adapter = null;
        Class<? super T> classType = typeToken.getRawType();
        // Adapter class names often do not follow the model class names, so find the pairing here
        // rather than inferring it from a name: ProductRangeData, for instance, is served by
        // TimerTextTypeAdapter.
        if (classType == ProductRangeData.class) {
            adapter = (TypeAdapter<T>) new TimerTextTypeAdapter(context);
        } else if (classType == ProductSpecWidget.class) {
            adapter = (TypeAdapter<T>) new BasketInfoTypeAdapter(context);
        } else if (classType == ProductBadge.class) {
            adapter = (TypeAdapter<T>) new ProductSellerTypeAdapter(context);
        } else if (classType == ProductFeatureData.class) {
            adapter = (TypeAdapter<T>) new CalloutAdapter(context);
        } else if (classType == ProductLinkData.class) {
            adapter = (TypeAdapter<T>) new SizeChartTypeAdapter(context);
        } else if (classType == ProductExtendedContent.class) {
            adapter = (TypeAdapter<T>) new ProductTitledGroupAdapter(context);
        } else if (classType == ProductExtendedSpec.class) {
            adapter = (TypeAdapter<T>) new ProductAdapter(context);
        } else if (classType == ProductBaseWidget.class) {
            adapter = (TypeAdapter<T>) new ProductButtonTypeAdapter(context);
        } else if (classType == ProductTitleData.class) {
            adapter = (TypeAdapter<T>) new ProductTitleDataTypeAdapter(context);
        } else if (classType == EmptyProductHolder.class) {
            adapter = (TypeAdapter<T>) new EmptyObjectAdapter(context);
        } else if (classType == ProductRatingWidget.class) {
            adapter = (TypeAdapter<T>) new ProductRatingWidgetTypeAdapter(context);
        } else if (classType == ProductListWidget.class) {
            adapter = (TypeAdapter<T>) new DataWrapperTypeAdapter(context);
        } else if (classType == ProductPairData.class) {
            adapter = (TypeAdapter<T>) new DisplayTextTypeAdapter(context);
        } else if (classType == ProductTokenData.class) {
            adapter = (TypeAdapter<T>) new IconTextTypeAdapter(context);
        } else if (classType == ProductPriceDetail.class) {
            adapter = (TypeAdapter<T>) new PriceDetailsTypeAdapter(context);
        } else if (classType == ProductGenericDataValue.class) {
            adapter = (TypeAdapter<T>) new ProductValueAdapter(context);
        } else if (classType == ProductReviewData.class) {
            adapter = (TypeAdapter<T>) new ProductCardTypeAdapter(context);
        } else if (classType == ProductDealWidget.class) {
            adapter = (TypeAdapter<T>) new OriginalCalloutBenefitTypeAdapter(context);
        } else if (classType == ProductComponentGroup.class) {
            adapter = (TypeAdapter<T>) new OfferGroupTypeAdapter(context);
        } else if (classType == ProductNameData.class) {
            adapter = (TypeAdapter<T>) new SubTitleAdapter(context);
        } else if (classType == ProductSectionList.class) {
            adapter = (TypeAdapter<T>) new ProductLayoutTypeAdapter(context);
        } else if (classType == ProductComponentSet.class) {
            adapter = (TypeAdapter<T>) new OfferSummaryTypeAdapter(context);
        } else if (classType == ProductOfferData.class) {
            adapter = (TypeAdapter<T>) new OfferTypeAdapter(context);
        } else if (classType == ProductValueWrapper.class) {
            adapter = (TypeAdapter<T>) new TypedValueAdapter(context);
        } else if (classType == ProductTagList.class) {
            adapter = (TypeAdapter<T>) new CallOutsAdapter(context);
        } else if (classType == ProductMediaItem.class) {
            adapter = (TypeAdapter<T>) new AddressInfoTypeAdapter(context);
        } else if (classType == ProductPriceInfoData.class) {
            adapter = (TypeAdapter<T>) new PriceDetailsAdapter(context);
        } else if (classType == ProductContentData.class) {
            adapter = (TypeAdapter<T>) new ProductGroupAdapter(context);
        } else if (classType == ProductWidgetData.class) {
            adapter = (TypeAdapter<T>) new MediaItemTypeAdapter(context);
        } else if (classType == ProductIdentifier.class) {
            adapter = (TypeAdapter<T>) new BackgroundStyleTypeAdapter(context);
        } else if (classType == ProductFlagData.class) {
            adapter = (TypeAdapter<T>) new FlagsAdapter(context);
        } else if (classType == ProductPriceData.class) {
            adapter = (TypeAdapter<T>) new UrgencyInfoTypeAdapter(context);
        } else if (classType == ProductExtendedWidget.class) {
            adapter = (TypeAdapter<T>) new CalloutButtonTypeAdapter(context);
        } else if (classType == ProductRatingData.class) {
            adapter = (TypeAdapter<T>) new ProductRatingDataTypeAdapter(context);
        } else if (classType == ProductPageData.class) {
            adapter = (TypeAdapter<T>) new SwatchGroupTypeAdapter(context);
        } else if (classType == ProductOfferItem.class) {
            adapter = (TypeAdapter<T>) new BasicOfferTypeAdapter(context);
        } else if (classType == ProductOfferDetails.class) {
            adapter = (TypeAdapter<T>) new ExtendedOfferTypeAdapter(context);
        } else if (classType == ProductTextInfo.class) {
            adapter = (TypeAdapter<T>) new ProductTextInfoTypeAdapter(context);
        } else if (classType == ProductReviewPage.class) {
            adapter = (TypeAdapter<T>) new DetailedProductTypeAdapter(context);
        } else if (classType == ProductMetaData.class) {
            adapter = (TypeAdapter<T>) new BenefitTiersAdapter(context);
        } else if (classType == ProductBannerData.class) {
            adapter = (TypeAdapter<T>) new ProductBannerDataTypeAdapter(context);
        } else if (classType == ProductVariantData.class) {
            adapter = (TypeAdapter<T>) new PriceSummaryTypeAdapter(context);
        } else if (classType == EmptyProductData.class) {
            adapter = (TypeAdapter<T>) new EmptyObjectTypeAdapter(context);
        } else if (classType == ProductAttributeItem.class) {
            adapter = (TypeAdapter<T>) new ProductComponentAdapter(context);
        } else if (classType == ProductListData.class) {
            adapter = (TypeAdapter<T>) new ProductListDataTypeAdapter(context);
        } else if (classType == ProductSpecGroup.class) {
            adapter = (TypeAdapter<T>) new ProductMessagesAdapter(context);
        } else if (classType == ProductAnalyticsWidget.class) {
            adapter = (TypeAdapter<T>) new ProductItemTypeAdapter(context);
        } else if (classType == ProductReviewDetails.class) {
            adapter = (TypeAdapter<T>) new BasicProductTypeAdapter(context);
        } else if (classType == ProductImageWidget.class) {
            adapter = (TypeAdapter<T>) new AddressErrorTypeAdapter(context);
        } else if (classType == ProductLayout.class) {
            adapter = (TypeAdapter<T>) new CartItemTypeAdapter(context);
        } else if (classType == ProductPriceWidget.class) {
            adapter = (TypeAdapter<T>) new HeroBannerTypeAdapter(context);
        } else if (classType == ProductDetailData.class) {
            adapter = (TypeAdapter<T>) new ActionLeafAdapter(context);
        } else if (classType == ProductSummaryData.class) {
            adapter = (TypeAdapter<T>) new OfferInfoTypeAdapter(context);
        }
        // Null for unmatched classes such as String, List or ValueWrapper, so Gson falls back to
        // its built-in or other registered adapters for them.
        return adapter;
    }
}
