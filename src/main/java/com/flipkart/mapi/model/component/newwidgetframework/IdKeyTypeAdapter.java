/*
 * Converts a resource entry between a Java object with name and value fields and a JSON object
 * whose keys are id and key. read maps id to name and key to value, skipping every other key.
 * write emits exactly those two keys, nulls included, so a written item reads back with the same
 * two fields.
 */
package com.flipkart.mapi.model.component.newwidgetframework;

import com.google.gson.Gson;

import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;

import com.google.gson.stream.JsonToken;

import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import proteus.page.ResourceItem;

public final class IdKeyTypeAdapter extends TypeAdapter<ResourceItem> {
    public static final TypeToken<ResourceItem> TYPE_TOKEN = TypeToken.get(ResourceItem.class);

    public IdKeyTypeAdapter(Gson gsonContext) {
    }

    @Override
    public ResourceItem read(JsonReader jsonReader) throws IOException {
        switch (jsonReader.peek()) {
            case NULL:
                jsonReader.nextNull();
                return null;
            case BEGIN_OBJECT:
                jsonReader.beginObject();
                ResourceItem resourceItem = new ResourceItem();
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    // keyIndex starts at a value that is neither 0 nor 1, so any name that matches
                    // neither check falls through to skipValue.
                    char keyIndex = 65535;
                    int hashCode = nextName.hashCode();
                    // The hash comparison only narrows the candidates and the equals call decides,
                    // so a different name with a colliding hash still ends up skipped.
                    if (hashCode != 106079) {
                        if (hashCode == 3355 && nextName.equals("id")) {
                            keyIndex = 0;
                        }
                    } else if (nextName.equals("key")) {
                        keyIndex = 1;
                    }
                    // keyIndex is 0 for "id" and 1 for "key". Any other key is skipped together
                    // with its value.
                    if (keyIndex != 0) {
                        if (keyIndex != 1) {
                            jsonReader.skipValue();
                        } else {
                            // Both fields go through Gson's STRING adapter, so a JSON null gives
                            // null and a number or boolean is stored as its text.
                            resourceItem.value = TypeAdapters.STRING.read(jsonReader);
                        }
                    } else {
                        resourceItem.name = TypeAdapters.STRING.read(jsonReader);
                    }
                }
                jsonReader.endObject();
                return resourceItem;
            default:
                jsonReader.skipValue();
                return null;
        }
    }

    @Override
    public void write(JsonWriter jsonWriter, ResourceItem resourceItem) throws IOException {
        if (resourceItem == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("id");
        String name = resourceItem.name;
        if (name != null) {
            TypeAdapters.STRING.write(jsonWriter, name);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("key");
        String value = resourceItem.value;
        if (value != null) {
            TypeAdapters.STRING.write(jsonWriter, value);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.endObject();
    }
}
