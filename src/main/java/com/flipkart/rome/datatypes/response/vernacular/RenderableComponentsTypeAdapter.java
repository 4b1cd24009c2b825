/*
 * Converts LanguageListData objects to and from a JSON object with three keys: two lists of
 * ValueWrapper items and a defaultValue. The constructor gets the element adapters from the
 * supplied Gson once and wraps two of them in list adapters, so read and write reuse them for
 * every value. Reading walks the object key by key, fills only the fields whose keys appear, and
 * ignores the rest. Writing always emits all three keys and uses JSON null for absent fields.
 */
package com.flipkart.rome.datatypes.response.vernacular;

import adapters.CommonAdapters;

import language.DefaultValue;
import model.ImageTextItem;
import language.LanguageItemData;
import model.LanguageListData;
import wrapper.ValueWrapper;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class RenderableComponentsTypeAdapter extends TypeAdapter<LanguageListData> {
    public static final TypeToken<LanguageListData> TYPE_TOKEN = TypeToken.get(LanguageListData.class);
    private final TypeAdapter<ValueWrapper<LanguageItemData>> componentAdapter;
    private final TypeAdapter<List<ValueWrapper<LanguageItemData>>> componentListAdapter;
    private final TypeAdapter<DefaultValue> defaultValueAdapter;
    private final TypeAdapter<ValueWrapper<ImageTextItem>> comingSoonAdapter;
    private final TypeAdapter<List<ValueWrapper<ImageTextItem>>> comingSoonListAdapter;

    public RenderableComponentsTypeAdapter(Gson gson) {
        // getParameterized returns an untyped TypeToken, so this unchecked cast gives the adapters
        // below their generic element type; the same holds for the coming-soon token.
        TypeToken<ValueWrapper<LanguageItemData>> componentDataType = (TypeToken<ValueWrapper<LanguageItemData>>) TypeToken
                .getParameterized(ValueWrapper.class, LanguageItemData.class);
        TypeToken<ValueWrapper<ImageTextItem>> comingSoonItemDataType = (TypeToken<ValueWrapper<ImageTextItem>>) TypeToken
                .getParameterized(ValueWrapper.class, ImageTextItem.class);
        this.componentAdapter = gson.getAdapter(componentDataType);
        // The element adapter must be assigned on the line before, because a blank final field
        // cannot be read before it is assigned; the list adapter then reads and writes each
        // element through it.
        this.componentListAdapter = new CommonAdapters.ListAdapter<>(componentAdapter, new CommonAdapters.ArrayListFactory<ValueWrapper<LanguageItemData>>());
        this.comingSoonAdapter = gson.getAdapter(comingSoonItemDataType);
        this.comingSoonListAdapter = new CommonAdapters.ListAdapter<>(comingSoonAdapter, new CommonAdapters.ArrayListFactory<ValueWrapper<ImageTextItem>>());
        // defaultValue is handled by whatever adapter Gson resolves for
        // LocaleIndexAdapter.typeToken, not by a token built from DefaultValue here.
        this.defaultValueAdapter = gson.getAdapter(LocaleIndexAdapter.typeToken);
    }

    @Override
    public LanguageListData read(JsonReader reader) throws IOException {
        // peek looks at the next token without consuming it, so the branches below can choose
        // between consuming a null, skipping a value or opening the object.
        JsonToken nextToken = reader.peek();
        if (JsonToken.NULL == nextToken) {
            reader.nextNull();
            return null;
        }
        // Any other value at this position, such as a string or array, is consumed whole and
        // yields null instead of an error, leaving the reader at the following value.
        if (JsonToken.BEGIN_OBJECT != nextToken) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        LanguageListData instance = new LanguageListData();
        // Keys may come in any order; a repeated key overwrites the earlier value, and a key that
        // never appears leaves its field as the LanguageListData constructor set it.
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "renderableComponents": {
                    instance.renderableComponents = componentListAdapter.read(reader);
                    break;
                }
                case "comingSoonRenderableComponents": {
                    instance.comingSoonRenderableComponents = comingSoonListAdapter.read(reader);
                    break;
                }
                case "defaultValue": {
                    instance.defaultValue = defaultValueAdapter.read(reader);
                    break;
                }
                // An unknown key's value still has to be consumed, or the next nextName call would
                // land on that unread value and fail.
                default: {
                    reader.skipValue();
                    break;
                }
            }
        }
        reader.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter writer, LanguageListData instance) throws IOException {
        // A null instance becomes JSON null, the same value read turns back into null.
        if (instance == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // Every key is written even when its field is null, so an empty instance comes out as
        // {"renderableComponents":null,"comingSoonRenderableComponents":null,"defaultValue":null}.
        writer.name("renderableComponents");
        if (instance.renderableComponents != null) {
            componentListAdapter.write(writer, instance.renderableComponents);
        } else {
            writer.nullValue();
        }
        writer.name("comingSoonRenderableComponents");
        if (instance.comingSoonRenderableComponents != null) {
            comingSoonListAdapter.write(writer, instance.comingSoonRenderableComponents);
        } else {
            writer.nullValue();
        }
        writer.name("defaultValue");
        if (instance.defaultValue != null) {
            defaultValueAdapter.write(writer, instance.defaultValue);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
