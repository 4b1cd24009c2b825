/*
 * Gson factory that returns a new adapter for six model classes: DetailedContainer, ItemPage,
 * Container, Label, Detail and Record. Matching uses exact raw-class equality, so subclasses and
 * other types fall through to the final null, which tells Gson to try its next factory. Several of
 * these adapters ask Gson for one another's adapters in their constructors. When this factory is
 * registered, resolving Record therefore also resolves Detail and Label through it.
 */
package com.flipkart.rome.datatypes.response.amp.recording;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import app.model.legacy.Container;
import app.model.legacy.DetailedContainer;
import app.model.legacy.Detail;
import app.model.legacy.ItemPage;
import app.model.legacy.Label;
import app.model.legacy.Record;

public final class StagFactory implements TypeAdapterFactory {

    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();

        if (rawType == DetailedContainer.class) {
            return (TypeAdapter<T>) new TextCardAdapter(gson);
        }
        if (rawType == ItemPage.class) {
            return (TypeAdapter<T>) new TimerAdapter(gson);
        }
        if (rawType == Container.class) {
            return (TypeAdapter<T>) new BeeperAdapter(gson);
        }
        if (rawType == Label.class) {
            return (TypeAdapter<T>) new QualityAdapter(gson);
        }
        if (rawType == Detail.class) {
            return (TypeAdapter<T>) new FileDetailsAdapter(gson);
        }
        if (rawType == Record.class) {
            return (TypeAdapter<T>) new StorageAdapter(gson);
        }
        return null;
    }
}
