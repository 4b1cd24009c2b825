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

/**
 * Maps the JSON key "id" to name and "key" to value. No other keys are kept.
 */
public final class IdKeyTypeAdapter extends TypeAdapter<ResourceItem> {
    public static final TypeToken<ResourceItem> TYPE_TOKEN = TypeToken.get(ResourceItem.class);

    /**
     * There are no nested adapters, so the context is not used.
     */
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
                ResourceItem ResourceItem = new ResourceItem();
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    // 65535 marks "no matching key". The hash codes pick the candidate:
                    // "id".hashCode() is 105*31 + 100 = 3355, and "key".hashCode() is 107*961 +
                    // 101*31 + 121 = 106079. equals() still confirms the match, since different
                    // strings can share a hash.
                    char c = 65535;
                    int hashCode = nextName.hashCode();
                    if (hashCode != 106079) {
                        if (hashCode == 3355 && nextName.equals("id")) {
                            c = 0;
                        }
                    } else if (nextName.equals("key")) {
                        c = 1;
                    }
                    // c is 0 for "id" and 1 for "key". Any other key is skipped together with its
                    // value.
                    if (c != 0) {
                        if (c != 1) {
                            jsonReader.skipValue();
                        } else {
                            ResourceItem.value = TypeAdapters.STRING.read(jsonReader);
                        }
                    } else {
                        ResourceItem.name = TypeAdapters.STRING.read(jsonReader);
                    }
                }
                jsonReader.endObject();
                return ResourceItem;
            default:
                jsonReader.skipValue();
                return null;
        }
    }

    /**
     * Both keys are always written, with null fields as explicit JSON null.
     */
    @Override
    public void write(JsonWriter jsonWriter, ResourceItem ResourceItem) throws IOException {
        if (ResourceItem == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("id");
        String str = ResourceItem.name;
        if (str != null) {
            TypeAdapters.STRING.write(jsonWriter, str);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("key");
        String str2 = ResourceItem.value;
        if (str2 != null) {
            TypeAdapters.STRING.write(jsonWriter, str2);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.endObject();
    }
}
