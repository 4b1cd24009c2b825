/*
 * Gson TypeAdapterFactory that maps model classes from this package and from app.widget3 to the
 * hand-written adapters. create compares the requested type's raw class against a chain of exact
 * class checks and returns a new adapter for the first match. A null return tells Gson this
 * factory does not handle the type, so Gson moves on to its other factories. Because matching uses
 * ==, a subclass of a listed model does not get its parent's adapter. Several adapters call
 * gson.getAdapter in their constructors, so creating one re-enters this factory for its nested
 * types. For example, PageContext2 builds PageMetaAdapter, which asks for SponsoredResponse, whose
 * SponsoredListingsAdapter then asks for AdSlot.
 */
package com.flipkart.mapi.model.browse;

import app.widget3.AdSlot;
import app.widget3.BrowseResponse;
import app.widget3.FacetResponse;
import app.widget3.FacetState;
import app.widget3.FilterRule;
import app.widget3.PageContext2;
import app.widget3.ProteusData;
import app.widget3.ProteusDataSets;
import app.widget3.RequestContext;
import app.widget3.ResultCount;
import app.widget3.SearchPage;
import app.widget3.SearchUrlParams;
import app.widget3.SelectableParams;
import app.widget3.SponsoredAd;
import app.widget3.SponsoredResponse;
import app.widget3.WidgetSettings;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Only the raw class is compared, so any type arguments on the token play no part in the
        // match.
        Class<?> rawType = type.getRawType();

        // Each branch builds a fresh adapter. Gson keeps the adapter it gets for each type token,
        // so a branch normally runs once per type for each Gson instance.
        if (rawType == BrowseSection.class) {
            TypeAdapter<BrowseSection> adp;
            adp = new com.flipkart.mapi.model.browse.BrowseSectionTypeAdapter(gson);
            return (TypeAdapter<T>) adp;
        } else if (rawType == BrowseResult.class) {
            TypeAdapter<BrowseResult> adp;
            adp = new com.flipkart.mapi.model.browse.BrowseResultTypeAdapter(gson);
            return (TypeAdapter<T>) adp;
        } else if (rawType == FacetState.class) {
            TypeAdapter<FacetState> adp;
            adp = new com.flipkart.mapi.model.browse.SearchResultAdapter(gson);
            return (TypeAdapter<T>) adp;
        } else if (rawType == FacetResponse.class) {
            TypeAdapter<FacetResponse> adp;
            adp = new com.flipkart.mapi.model.browse.FacetedResultAdapter(gson);
            return (TypeAdapter<T>) adp;
        } else if (rawType == ProductInfoLevel.class) {
            TypeAdapter<ProductInfoLevel> adp;
            adp = new com.flipkart.mapi.model.browse.ProductInfoLevelTypeAdapter(gson);
            return (TypeAdapter<T>) adp;
        }else if (rawType == KeyValue.class) {
            TypeAdapter<KeyValue> adp;
            adp =  new KeyValueTypeAdapter(gson);
            return (TypeAdapter<T>) adp;
        } else if (rawType == ProteusData.class) {
            TypeAdapter<ProteusData> adp;
            adp = new com.flipkart.mapi.model.browse.DataSetAdapter(gson);
            return (TypeAdapter<T>) adp;
        } else if (rawType == BrowseDataType.class) {
            TypeAdapter<BrowseDataType> adp;
            adp = new com.flipkart.mapi.model.browse.BrowseDataTypeAdapter(gson);
            return (TypeAdapter<T>) adp;
        } else if (rawType == PageContext2.class) {
            TypeAdapter<PageContext2> adp;
            adp = new com.flipkart.mapi.model.browse.PageMetaAdapter(gson);
            return (TypeAdapter<T>) adp;
        } else if (rawType == WidgetSettings.class) {
            TypeAdapter<WidgetSettings> adp;
            adp = new com.flipkart.mapi.model.browse.ShowPinInfoTypeAdapter(gson);
            return (TypeAdapter<T>) adp;
        } else if (rawType == FacetMetadata.class) {
            TypeAdapter<FacetMetadata> adp;
            adp = new com.flipkart.mapi.model.browse.FacetMetadataTypeAdapter(gson);
            return (TypeAdapter<T>) adp;
        } else if (rawType == Range.class) {
            TypeAdapter<Range> adp;
            adp = new com.flipkart.mapi.model.browse.RangeTypeAdapter(gson);
            return (TypeAdapter<T>) adp;
        } else if (rawType == AdSlot.class) {
            TypeAdapter<AdSlot> adp;
            adp = new com.flipkart.mapi.model.browse.AdSlotTypeAdapter(gson);
            return (TypeAdapter<T>) adp;
        } else if (rawType == SelectableParams.class) {
            TypeAdapter<SelectableParams> adp;
            adp = new com.flipkart.mapi.model.browse.SelectedParamsTypeAdapter(gson);
            return (TypeAdapter<T>) adp;
        } else if (rawType == IdParams.class) {
            TypeAdapter<IdParams> adp;
            adp = new IdParamsTypeAdapter(gson);
            return (TypeAdapter<T>) adp;
        } else if (rawType == ProteusDataSets.class) {
            TypeAdapter<ProteusDataSets> adp;
            adp = new com.flipkart.mapi.model.browse.ListViewsAdapter(gson);
            return (TypeAdapter<T>) adp;
        } else if (rawType == RequestContext.class) {
            TypeAdapter<RequestContext> adp;
            adp = new com.flipkart.mapi.model.browse.BrowseRequestTypeAdapter(gson);
            return (TypeAdapter<T>) adp;
        } else if (rawType == FacetSelection.class) {
            TypeAdapter<FacetSelection> adp;
            adp = new com.flipkart.mapi.model.browse.FacetSelectionTypeAdapter(gson);
            return (TypeAdapter<T>) adp;
        } else if (rawType == SearchPage.class) {
            TypeAdapter<SearchPage> adp;
            adp = new PageResponseTypeAdapter(gson);
            return (TypeAdapter<T>) adp;
        } else if (rawType == ResultCount.class) {
            TypeAdapter<ResultCount> adp;
            adp = new com.flipkart.mapi.model.browse.CountAdapter(gson);
            return (TypeAdapter<T>) adp;
        } else if (rawType == FilterDataType.class) {
            TypeAdapter<FilterDataType> adp;
            adp = new com.flipkart.mapi.model.browse.FilterDataTypeAdapter(gson);
            return (TypeAdapter<T>) adp;
        }else if (rawType == SponsoredAd.class) {
            TypeAdapter<SponsoredAd> adp;
            adp =  new BannerImpressionAdapter(gson);
            return (TypeAdapter<T>) adp;
        } else if (rawType == SearchUrlParams.class) {
            TypeAdapter<SearchUrlParams> adp;
            adp = new SearchQueryTypeAdapter(gson);
            return (TypeAdapter<T>) adp;
        } else if (rawType == BrowseItem.class) {
            TypeAdapter<BrowseItem> adp;
            adp = new com.flipkart.mapi.model.browse.BrowseItemTypeAdapter(gson);
            return (TypeAdapter<T>) adp;
        } else if (rawType == SponsoredResponse.class) {
            TypeAdapter<SponsoredResponse> adp;
            adp = new com.flipkart.mapi.model.browse.SponsoredListingsAdapter(gson);
            return (TypeAdapter<T>) adp;
        } else if (rawType == FilterRule.class) {
            TypeAdapter<FilterRule> adp;
            adp = new com.flipkart.mapi.model.browse.ActionValueAdapter(gson);
            return (TypeAdapter<T>) adp;
        } else if (rawType == BrowseResponse.class) {
            TypeAdapter<BrowseResponse> adp;
            adp = new BrowseResponseTypeAdapter(gson);
            return (TypeAdapter<T>) adp;
        }
        // The separate if statements from here on are checked in order, and only when none of the
        // branches of the chain above has returned.
        if (com.flipkart.mapi.model.browse.FilterDataType.class == type.getRawType()) {
            return (TypeAdapter<T>) new FilterDataTypeAdapter(gson);
        }
        if (app.widget3.SponsoredResponse.class == type.getRawType()) {
            return (TypeAdapter<T>) new SponsoredListingsAdapter(gson);
        }
        if (app.widget3.FacetResponse.class == type.getRawType()) {
            return (TypeAdapter<T>) new FacetedResultAdapter(gson);
        }
        if (com.flipkart.mapi.model.browse.FacetSelection.class == type.getRawType()) {
            return (TypeAdapter<T>) new FacetSelectionTypeAdapter(gson);
        }
        if (app.widget3.FilterRule.class == type.getRawType()) {
            return (TypeAdapter<T>) new ActionValueAdapter(gson);
        }
        if (com.flipkart.mapi.model.browse.ProductInfoLevel.class == type.getRawType()) {
            return (TypeAdapter<T>) new ProductInfoLevelTypeAdapter(gson);
        }
        if (com.flipkart.mapi.model.browse.BrowseDataType.class == type.getRawType()) {
            return (TypeAdapter<T>) new BrowseDataTypeAdapter(gson);
        }
        // browsemodel.Resource is handled by SelectionParamsAdapter, and this class appears only
        // in this second run of checks.
        if (browsemodel.Resource.class == type.getRawType()) {
            return (TypeAdapter<T>) new SelectionParamsAdapter(gson);
        }
        if (com.flipkart.mapi.model.browse.BrowseItem.class == type.getRawType()) {
            return (TypeAdapter<T>) new BrowseItemTypeAdapter(gson);
        }
        if (app.widget3.ProteusData.class == type.getRawType()) {
            return (TypeAdapter<T>) new DataSetAdapter(gson);
        }
        if (app.widget3.ResultCount.class == type.getRawType()) {
            return (TypeAdapter<T>) new CountAdapter(gson);
        }
        if (com.flipkart.mapi.model.browse.BrowseResult.class == type.getRawType()) {
            return (TypeAdapter<T>) new BrowseResultTypeAdapter(gson);
        }
        if (com.flipkart.mapi.model.browse.FacetMetadata.class == type.getRawType()) {
            return (TypeAdapter<T>) new FacetMetadataTypeAdapter(gson);
        }
        if (com.flipkart.mapi.model.browse.BrowseSection.class == type.getRawType()) {
            return (TypeAdapter<T>) new BrowseSectionTypeAdapter(gson);
        }
        if (app.widget3.ProteusDataSets.class == type.getRawType()) {
            return (TypeAdapter<T>) new ListViewsAdapter(gson);
        }
        if (app.widget3.FacetState.class == type.getRawType()) {
            return (TypeAdapter<T>) new SearchResultAdapter(gson);
        }
        if (app.widget3.PageContext2.class == type.getRawType()) {
            return (TypeAdapter<T>) new PageMetaAdapter(gson);
        }
        // Returning null for any other class lets Gson fall back to its other factories, ending
        // with its reflective adapter.
        return null;
    }
}
