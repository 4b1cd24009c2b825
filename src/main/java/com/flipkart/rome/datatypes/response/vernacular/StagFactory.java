/*
 * Registers the vernacular adapters with Gson by comparing the requested type's raw class against
 * a fixed sequence of classes and returning a new adapter for the first match. For any other type
 * it returns null, which tells Gson to consult its next factory. Each call constructs a fresh
 * adapter, and Gson caches the result per type token. The checks run top to bottom, so when two
 * branches test the same class, the earlier one decides which adapter is returned.
 */
package com.flipkart.rome.datatypes.response.vernacular;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import app.widget.model.Attachment;
import app.widget.model.WidgetBlock;
import app.widget.model.WidgetItem;
import app.widget.model.WidgetItemList;
import app.widget.model.WidgetLayout;
import app.widget.model.WidgetPage;
import app.widget.model.WidgetScreen;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Only the raw class is compared, so every parameterisation of a matched type receives the
        // same adapter.
        Class<? super T> rawType = type.getRawType();
        if (rawType == WidgetPage.class) {
            return (TypeAdapter<T>) new ImageTextTypeAdapter(gson);
        } else if (rawType == WidgetItem.class) {
            return (TypeAdapter<T>) new ButtonTypeAdapter(gson);
        } else if (rawType == WidgetItemList.class) {
            return (TypeAdapter<T>) new RenderableContainerTypeAdapter(gson);
        } else if (rawType == WidgetLayout.class) {
            return (TypeAdapter<T>) new SelectionTypeAdapter(gson);
        } else if (rawType == WidgetScreen.class) {
            return (TypeAdapter<T>) new ScreenTypeAdapter(gson);
        } else if (rawType == Attachment.class) {
            return (TypeAdapter<T>) new LocaleIconTypeAdapter(gson);
        } else if (rawType == WidgetBlock.class) {
            return (TypeAdapter<T>) new BlockTypeAdapter(gson);
        }
        // Classes from packages not imported above are referenced by fully qualified name in these
        // checks.
        if (model.LanguageListData.class == type.getRawType()) {
            return (TypeAdapter<T>) new RenderableComponentsTypeAdapter(gson);
        }
        if (app.widget.model.WidgetScreen.class == type.getRawType()) {
            return (TypeAdapter<T>) new VernacularComponentsAdapter(gson);
        }
        if (language.DefaultValue.class == type.getRawType()) {
            return (TypeAdapter<T>) new LocaleIndexAdapter(gson);
        }
        if (language.RenderableList.class == type.getRawType()) {
            return (TypeAdapter<T>) new RenderableListAdapter(gson);
        }
        if (app.widget.model.WidgetBlock.class == type.getRawType()) {
            return (TypeAdapter<T>) new VernacularOptionAdapter(gson);
        }
        if (language.LanguageItemData.class == type.getRawType()) {
            return (TypeAdapter<T>) new SelectionCardAdapter(gson);
        }
        if (language.RenderableText.class == type.getRawType()) {
            return (TypeAdapter<T>) new RenderableTextAdapter(gson);
        }
        if (language.ButtonItem.class == type.getRawType()) {
            return (TypeAdapter<T>) new ButtonAdapter(gson);
        }
        // Returning null is Gson's signal that this factory does not handle the requested type.
        return null;
    }
}
