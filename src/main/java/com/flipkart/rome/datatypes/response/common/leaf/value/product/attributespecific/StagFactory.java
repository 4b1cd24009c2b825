/*
 * Hands Gson one of five adapters chosen by exact raw type, creating a new adapter instance on
 * each call and passing the Gson instance to its constructor.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product.attributespecific;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import app.model.section.ItemCollection;
import app.model.section.ItemData;
import app.model.section.ItemLabel;
import app.model.section.ListSection;
import app.model.section.SectionModel;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Matching uses == on the raw class, so subclasses are not matched, and a parameterized
        // token matches by its raw class.
        Class<? super T> rawType = type.getRawType();
        if (rawType == ItemLabel.class) {
            return (TypeAdapter<T>) new KeyValueComponentTypeAdapter(gson);
        } else if (rawType == ItemCollection.class) {
            return (TypeAdapter<T>) new DescriptionCardsComponentTypeAdapter(gson);
        } else if (rawType == ItemData.class) {
            return (TypeAdapter<T>) new TitleTextComponentTypeAdapter(gson);
        } else if (rawType == SectionModel.class) {
            return (TypeAdapter<T>) new SpecificationsComponentTypeAdapter(gson);
        } else if (rawType == ListSection.class) {
            return (TypeAdapter<T>) new AnnouncementsComponentTypeAdapter(gson);
        }
        // Returning null tells Gson that this factory does not handle the type, so Gson asks the
        // next registered factory.
        return null;
    }
}
