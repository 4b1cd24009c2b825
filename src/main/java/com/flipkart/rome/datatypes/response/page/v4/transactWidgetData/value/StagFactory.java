/*
 * Gson factory that hands out this package's three widget-value adapters by exact raw-class match.
 * Each adapter it builds asks the same Gson context for its nested types.
 */
package com.flipkart.rome.datatypes.response.page.v4.transactWidgetData.value;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

public final class StagFactory implements TypeAdapterFactory {


    // Returns null for types this factory does not handle.
    @Override
    public <T> TypeAdapter<T> create(Gson context, TypeToken<T> typeToken) {
        Class<? super T> rawType = typeToken.getRawType();
        // Identity comparison, so subclasses of these value classes are not matched and fall
        // through to null.
        if (rawType == widgetvalue.ButtonWidgetValue.class) {
            return (TypeAdapter<T> ) new ButtonValueTypeAdapter(context);
        } else if (rawType == widgetvalue.NudgeWidgetValue.class) {
            return (TypeAdapter<T> ) new NudgeValueTypeAdapter(context);
        } else if (rawType == widgetvalue.ListingWidgetValue.class) {
            return (TypeAdapter<T> ) new ListingValueTypeAdapter(context);
        }
        return null;
    }



}
