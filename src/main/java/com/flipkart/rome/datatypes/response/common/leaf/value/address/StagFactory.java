/*
 * Gson factory that returns a new AddressResponseTypeAdapter for AddressResponse and a new
 * AddressAdapter for app.widget3.WidgetData2, matching on the exact raw class, and returns null
 * for every other type so that Gson moves on to its other factories.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.address;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import addressmodel.AddressResponse;

public final class StagFactory
    implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        if (rawType == AddressResponse.class) {
            return (TypeAdapter<T>) new AddressResponseTypeAdapter(gson);
        }
        if (app.widget3.WidgetData2.class == type.getRawType()) {
            return (TypeAdapter<T>) new AddressAdapter(gson);
        }
        return null;
    }
}
