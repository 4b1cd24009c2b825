/*
 * Gson factory that hands out the hand-written adapters for RationaleDialogData and
 * GotoSettingsStep. It creates a new adapter per request, bound to the calling Gson. For any other
 * type it returns null, so Gson tries its other factories.
 */
package com.flipkart.shopsy.permissions;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gsonContext, TypeToken<T> typeToken) {
        Class<? super T> rawType = typeToken.getRawType();
        if (rawType == RationaleDialogData.class) {
            return (TypeAdapter<T>) new RationaleDialogConfigTypeAdapter(gsonContext);
        }else if(rawType == GotoSettingsStep.class){
            return (TypeAdapter<T>) new RationaleStepTypeAdapter(gsonContext);
        }

        return null;
    }
}
