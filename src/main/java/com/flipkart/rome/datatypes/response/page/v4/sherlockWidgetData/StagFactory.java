/*
 * Gson factory that returns SherlockWidgetDataTypeAdapter when the requested raw class is
 * ComponentHolder and null for all other types, letting Gson consult its next factory.
 */
package com.flipkart.rome.datatypes.response.page.v4.sherlockWidgetData;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import app.widget.ComponentHolder;

public final class StagFactory implements TypeAdapterFactory {

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (type.getRawType() == ComponentHolder.class) {
            return (TypeAdapter<T>) new SherlockWidgetDataTypeAdapter(gson);
        }
        return null;
    }
}
