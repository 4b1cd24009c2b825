/*
 * Plugs hand-written adapters into Gson. Gson calls create for each type it needs; the method
 * compares the raw class with the model classes it handles and builds a new adapter bound to the
 * same Gson, so nested types also resolve through it. For a WidgetItem, the generic argument picks
 * which adapter decodes the item's value. Any other type gets null, which tells Gson to ask its
 * next factory.
 */
package com.flipkart.mapi.model.component.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import layout.LayoutDetails;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> typeToken) {
        final Class<? super T> cls = typeToken.getRawType();

        // For WidgetItem<ProductDetails> the token is a ParameterizedType, so typeArguments[0] is
        // ProductDetails and item values are decoded as ProductDetails. A raw WidgetItem has no
        // type argument and falls back to Object as the value type.
        if (cls == WidgetItem.class) {
            final Type type = typeToken.getType();
            if (type instanceof ParameterizedType) {
                final Type[] typeArguments = ((ParameterizedType) type).getActualTypeArguments();
                return (TypeAdapter<T>) new WidgetItemTypeAdapter(gson, typeArguments[0]);
            } else {
                return (TypeAdapter<T>) new WidgetItemTypeAdapter(gson, TypeToken.get(Object.class).getType());
            }
        } else if (cls == LayoutDetails.class) {
            return (TypeAdapter<T>) new WidgetLayoutTypeAdapter(gson);
        }

        if (app.widget7.WidgetStyle.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new WidgetLayoutAdapter(gson);
        }
        if (com.flipkart.mapi.model.component.data.WidgetItem.class == typeToken.getRawType()) {
            java.lang.reflect.Type[] args = typeToken.getType() instanceof java.lang.reflect.ParameterizedType
                    ? ((java.lang.reflect.ParameterizedType) typeToken.getType()).getActualTypeArguments() : new java.lang.reflect.Type[] {Object.class};
            return (TypeAdapter<T>) new WidgetItemAdapter(gson, args);
        }
        return null;
    }
}
