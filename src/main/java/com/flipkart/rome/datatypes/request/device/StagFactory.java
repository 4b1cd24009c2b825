/*
 * Gives Gson a new DeviceInfoTypeAdapter only when the requested raw type is exactly DeviceInfo,
 * because the check uses == and so does not match subclasses. It returns null for every other
 * type, which lets Gson try its remaining factories.
 */
package com.flipkart.rome.datatypes.request.device;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;


public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gsonContext, TypeToken<T> typeToken) {
        final Class<? super T> requiredType = typeToken.getRawType();
        if (requiredType == DeviceInfo.class) {
            return (TypeAdapter<T>) new DeviceInfoTypeAdapter(gsonContext);
        }
        return null;
    }
}
