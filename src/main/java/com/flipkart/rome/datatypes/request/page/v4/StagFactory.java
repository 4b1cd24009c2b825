/*
 * A Gson TypeAdapterFactory that chooses an adapter by the exact raw class of the requested type.
 * Each listed model class is paired with a newly constructed adapter that receives the same Gson
 * context, and any other class yields null so that Gson goes on to its other factories. The
 * adapters fetch their nested adapters from that context in their constructors. With this factory
 * registered, a lookup for StateWrapper therefore also pulls the ItemState and NumericValues
 * adapters from here.
 */
package com.flipkart.rome.datatypes.request.page.v4;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import app.model.page2.ConfigHolder;
import app.model.page2.EmptyModel;
import app.model.page2.ItemList;
import app.model.page2.ItemState;
import app.model.page2.MetaData;
import app.model.page2.NumericValues;
import app.model.page2.PageDataHolder;
import app.model.page2.PageDetails;
import app.model.page2.PageEmptyObject;
import app.model.page2.StateWrapper;
import app.model.page2.StringMap;
import app.model.page2.ValueFlag;
import app.model.page2.WidgetDetails;
import app.model.page2.WidgetModel;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(final Gson context, final TypeToken<T> typeToken) {
        // The first three checks, against classes from other packages, run before rawType is
        // stored. All comparisons use ==, so a subclass of a listed class does not match.
        if (pagemodels.SwatchPage.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new SwatchPageAdapter(context);
        }
        if (pagemodels.BrowsePage.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new BrowsePageAdapter(context);
        }
        if (app.model.screen.ProductPage.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new ProductPageAdapter(context);
        }
        // The raw type drops generic arguments, so every parameterisation of a listed class gets
        // the same adapter.
        final Class<? super T> rawType = typeToken.getRawType();
        
        if (rawType == ItemList.class) {
            // The unchecked cast holds because each branch pairs the class it matched with that
            // class's adapter, for example ItemList with BrowseHistoryAdapter, which extends
            // TypeAdapter<ItemList>.
            return (TypeAdapter<T>) (new BrowseHistoryAdapter(context));
        }
        if (rawType == MetaData.class) {
            return (TypeAdapter<T>) (new WidgetRequestTypeAdapter(context));
        }
        if (rawType == ItemState.class) {
            return (TypeAdapter<T>) (new PageContextAdapter(context));
        }
        if (rawType == ValueFlag.class) {
            return (TypeAdapter<T>) (new SlotInfoTypeAdapter(context));
        }
        if (rawType == PageDataHolder.class) {
            return (TypeAdapter<T>) (new WidgetContextAdapter(context));
        }
        if (rawType == StringMap.class) {
            return (TypeAdapter<T>) (new ContextHolderTypeAdapter(context));
        }
        if (rawType == PageEmptyObject.class) {
            return (TypeAdapter<T>) (new PageEmptyObjectTypeAdapter(context));
        }
        if (rawType == ConfigHolder.class) {
            return (TypeAdapter<T>) (new SnippetRequestTypeAdapter(context));
        }
        if (rawType == WidgetModel.class) {
            return (TypeAdapter<T>) (new PageRequestTypeAdapter(context));
        }
        if (rawType == WidgetDetails.class) {
            return (TypeAdapter<T>) (new SearchSessionAdapter(context));
        }
        if (rawType == PageDetails.class) {
            return (TypeAdapter<T>) (new ProductContextAdapter(context));
        }
        if (rawType == StateWrapper.class) {
            return (TypeAdapter<T>) (new PageRequestAdapter(context));
        }
        if (rawType == EmptyModel.class) {
            return (TypeAdapter<T>) (new PageEmptyPayloadTypeAdapter(context));
        }
        if (rawType == NumericValues.class) {
            return (TypeAdapter<T>) (new LocationContextAdapter(context));
        }
        // Under Gson's factory contract, returning null means this factory does not handle the
        // type, and Gson tries the next factory.
        return  null;
    }
}
