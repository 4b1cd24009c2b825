/*
 * Tells Gson which hand-written adapter to use for each model type in this package, plus
 * ProductListingRef from another package. When this factory is registered on a Gson instance, Gson
 * calls create for each type it needs. The method compares the requested raw class against a chain
 * of exact class checks and returns a new adapter for the first match. Otherwise it returns null,
 * so Gson falls back to its other factories. Many of the returned adapters call gson.getAdapter in
 * their constructors, which routes nested types back through this factory.
 */
package com.flipkart.mapi.model.discovery;

import com.flipkart.mapi.model.component.data.renderables.ProductListingRef;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Only the raw class is compared, so generic parameters are ignored. The == test matches
        // the exact class only, so a subclass of a listed type, or a List of it, gets null.
        Class<? super T> rawType = type.getRawType();
        // Checks run top to bottom and return on the first match, so the position of a check
        // decides which adapter is built if a class is tested more than once.
        if (rawType == ProductDiscoveryResponse.class) {
            // The cast is unchecked but holds because rawType equals the class this adapter
            // handles, which is T itself.
            return (TypeAdapter<T>) new ProductDiscoveryResponseTypeAdapter(gson);
        }
        if (rawType == TitledResource.class) {
            return (TypeAdapter<T>) new TitledResourceAdapter(gson);
        }
        if (rawType == MetaInfo.class) {
            // MetaInfoAdapter asks Gson for a MetaInfo adapter while it is being built. Gson
            // answers such a re-entrant request with a placeholder that delegates to the finished
            // adapter.
            return (TypeAdapter<T>) new MetaInfoAdapter(gson);
        }
        if (rawType == ResponseMetadata.class) {
            return (TypeAdapter<T>) new ResponseMetadataAdapter(gson);
        }
        if (rawType == ProductListingProvider.class) {
            return (TypeAdapter<T>) new ProductListingProviderAdapter(gson);
        }
        if (rawType == Media.class) {
            return (TypeAdapter<T>) new MediaTypeAdapter(gson);
        }
        if (rawType == ProductData.class) {
            return (TypeAdapter<T>) new ProductDataTypeAdapter(gson);
        }
        if (rawType == ResourceCount.class) {
            return (TypeAdapter<T>) new ResourceCountTypeAdapter(gson);
        }
        if (rawType == DiscoveryRequest.class) {
            return (TypeAdapter<T>) new DiscoveryRequestTypeAdapter(gson);
        }
        if (rawType == ProductListingContext.class) {
            return (TypeAdapter<T>) new ProductListingContextTypeAdapter(gson);
        }
        if (rawType == QueryParams.class) {
            return (TypeAdapter<T>) new QueryParamsTypeAdapter(gson);
        }
        if (rawType == MediaData.class) {
            return (TypeAdapter<T>) new MediaDataTypeAdapter(gson);
        }
        if (rawType == OmnitureData.class) {
            return (TypeAdapter<T>) new OmnitureDataTypeAdapter(gson);
        }
        if (rawType == LocationRequest.class) {
            return (TypeAdapter<T>) new LocationRequestTypeAdapter(gson);
        }
        if (rawType == SearchResponse.class) {
            // SearchResponseAdapter fetches adapters for ResponseMetadata, ProductList, MetaInfo,
            // ResourceCount, TitledResource and GuideContentList from Gson in its constructor.
            // When this factory is registered, those lookups resolve through the checks in this
            // method.
            return (TypeAdapter<T>) new SearchResponseAdapter(gson);
        }
        if (rawType == GuideContent.class) {
            return (TypeAdapter<T>) new GuideContentTypeAdapter(gson);
        }
        if (rawType == DiscoveryResponse.class) {
            return (TypeAdapter<T>) new DiscoveryResponseTypeAdapter(gson);
        }
        if (rawType == GuideContentList.class) {
            return (TypeAdapter<T>) new GuideContentListTypeAdapter(gson);
        }
        if (rawType == ProductSelection.class) {
            return (TypeAdapter<T>) new ProductSelectionTypeAdapter(gson);
        }
        if (rawType == ProductListingRef.class) {
            // The adapter's class is named with its fully qualified name because it is not
            // imported here.
            return (TypeAdapter<T>) new com.flipkart.mapi.model.component.data.renderables.ProductListingRefTypeAdapter(gson);
        }
        if (rawType == ProductRefList.class) {
            return (TypeAdapter<T>) new ProductRefListAdapter(gson);
        }
        if (rawType == ProductList.class) {
            return (TypeAdapter<T>) new ProductListAdapter(gson);
        }
        if (rawType == ProductSummary.class) {
            return (TypeAdapter<T>) new ProductSummaryAdapter(gson);
        }
        if (rawType == PriceRange.class) {
            return (TypeAdapter<T>) new PriceRangeTypeAdapter(gson);
        }
        if (rawType == PinWidget.class) {
            return (TypeAdapter<T>) new PinWidgetAdapter(gson);
        }
        // From here the checks compare type.getRawType() directly, with the same exact-class
        // meaning as rawType above.
        if (com.flipkart.mapi.model.discovery.ProductListing.class == type.getRawType()) {
            return (TypeAdapter<T>) new ProductListingTypeAdapter(gson);
        }
        if (com.flipkart.mapi.model.discovery.IdDescription.class == type.getRawType()) {
            return (TypeAdapter<T>) new IdDescriptionTypeAdapter(gson);
        }
        if (com.flipkart.mapi.model.discovery.Analytics.class == type.getRawType()) {
            return (TypeAdapter<T>) new AnalyticsTypeAdapter(gson);
        }
        if (com.flipkart.mapi.model.discovery.SearchParams.class == type.getRawType()) {
            return (TypeAdapter<T>) new SearchParamsTypeAdapter(gson);
        }
        if (com.flipkart.mapi.model.discovery.SelectableText.class == type.getRawType()) {
            return (TypeAdapter<T>) new SelectableTextTypeAdapter(gson);
        }
        if (com.flipkart.mapi.model.discovery.ProductListingRequestContext.class == type.getRawType()) {
            return (TypeAdapter<T>) new RequestContextTypeAdapter(gson);
        }
        if (com.flipkart.mapi.model.discovery.TitledResource.class == type.getRawType()) {
            return (TypeAdapter<T>) new TitledResourceTypeAdapter(gson);
        }
        if (com.flipkart.mapi.model.discovery.ProductListingIdentifierList.class == type.getRawType()) {
            return (TypeAdapter<T>) new ProductListingIdentifierListTypeAdapter(gson);
        }
        if (com.flipkart.mapi.model.discovery.SelectableAction.class == type.getRawType()) {
            return (TypeAdapter<T>) new SelectableActionTypeAdapter(gson);
        }
        if (com.flipkart.mapi.model.discovery.ProductItem.class == type.getRawType()) {
            return (TypeAdapter<T>) new ProductItemTypeAdapter(gson);
        }
        if (com.flipkart.mapi.model.discovery.MetaInfo.class == type.getRawType()) {
            return (TypeAdapter<T>) new MetaInfoTypeAdapter(gson);
        }
        // Returning null is how a TypeAdapterFactory declines a type; Gson then asks its next
        // factory, ending at its built-in reflective adapter for plain classes.
        return null;
    }
}
