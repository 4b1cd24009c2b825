/*
 * Supplies Gson with adapters for three types, WidgetData2, WidgetGroup and WidgetModel, creating
 * a new adapter on each create call. Matching is on the exact raw class, so subclasses are not
 * covered, and returning null for any other type lets Gson try its next factory.
 */
package com.flipkart.rome.datatypes.response.page.v4.loginWidgetData;

import app.widget4.WidgetData2;
import app.widget4.WidgetGroup;
import app.widget4.WidgetModel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson context, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        if (rawType == WidgetData2.class) {
            return (TypeAdapter<T>) new LoginInputTypeAdapter(context);
        }
        if (rawType == WidgetGroup.class) {
            return (TypeAdapter<T>) new ButtonDetailsTypeAdapter(context);
        }
        if (rawType == WidgetModel.class) {
            return (TypeAdapter<T>) new MetaInfoTypeAdapter(context);
        }
        return null;
    }
}
