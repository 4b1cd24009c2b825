/*
 * Gson factory that hands out the two abb adapters by exact raw class: ProductAction gets
 * HyperlinkTypeAdapter and ProductCardData gets AbbInfoTypeAdapter, each built around the
 * requesting Gson.
 */
package com.flipkart.mapi.model.productInfo.abb;

import app.product.ProductAction;
import app.product.ProductCardData;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {

    @Override
    @SuppressWarnings("unchecked") // we use a runtime check to guarantee that 'T' is what it is
    public <T> TypeAdapter<T> create(Gson gsonContext, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();

        if (rawType == ProductAction.class) {
            return (TypeAdapter<T>) new HyperlinkTypeAdapter(gsonContext);
        }

        if (rawType == ProductCardData.class) {
            return (TypeAdapter<T>) new AbbInfoTypeAdapter(gsonContext);
        }

        // Returning null tells Gson this factory does not handle the type, so Gson moves on to its
        // other factories; subclasses fall through as well because the match uses ==.
        return null;
    }
}
