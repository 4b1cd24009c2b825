/*
 * Tells Gson which dedicated adapter to use for each model type it covers. create compares the
 * requested raw type against a fixed set of classes and builds a new adapter for the first match,
 * passing the Gson instance along. For any other type it returns null, which makes Gson move on to
 * its next factory. A new adapter is constructed on every call that matches.
 */
package com.flipkart.mapi.model.component;

import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import analytics.event.EventItem;
import analytics.event.PostParams;
import analytics.event.WidgetItem;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(com.google.gson.Gson gson, TypeToken<T> type) {
        // The comparisons use ==, so a subclass of a listed type does not match and falls through
        // to null.
        Class<? super T> rawType = type.getRawType();
        if (rawType == LayoutData.class) {
            return (TypeAdapter<T>) new LayoutDataTypeAdapter(gson);
        }
        if (rawType == PageContextResponse.class) {
            return (TypeAdapter<T>) new PageContextResponseAdapter(gson);
        }
        if (rawType == EventItem.class) {
            return (TypeAdapter<T>) new ComponentDataAdapter(gson);
        }
        if (rawType == PageContextRatingData.class) {
            return (TypeAdapter<T>) new PageContextRatingDataTypeAdapter(gson);
        }
        if (rawType == PostParams.class) {
            return (TypeAdapter<T>) new PostParamsTypeAdapter(gson);
        }
        if (rawType == WidgetItem.class) {
            // WidgetItem is generic, and its first type argument becomes the type
            // ObjectWrapperAdapter handles. For example, a token for WidgetItem<String> passes
            // String.
            Type genericType = type.getType();
            if (genericType instanceof ParameterizedType) {
                ParameterizedType parameterized = (ParameterizedType) genericType;
                Type[] actualTypeArguments = parameterized.getActualTypeArguments();
                Type actualType = actualTypeArguments[0];
                return new ObjectWrapperAdapter(gson, actualType);
            }
            // A raw WidgetItem, which has no type arguments, falls back to Object.
            TypeToken<?> typeToken = TypeToken.get(Object.class);
            return new ObjectWrapperAdapter(gson, typeToken.getType());
        } else if (rawType == LayoutResponseData.class) {
            return (TypeAdapter<T>) new LayoutResponseDataTypeAdapter(gson);
        } else {
            if (rawType == PageRequestContext.class) {
                return (TypeAdapter<T>) new PageRequestContextAdapter(gson);
            }
            if (rawType == RequestContext.class) {
                return (TypeAdapter<T>) new RequestContextAdapter(gson);
            }
            // Returning null hands the type to Gson's remaining factories.
            return null;
        }
    }
}
