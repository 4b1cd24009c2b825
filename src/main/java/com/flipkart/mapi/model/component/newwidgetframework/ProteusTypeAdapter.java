/*
 * Converts the top-level resource bundle, which holds only a proteus entry of resource lists, to
 * and from JSON. read passes the proteus value to the ResourceLists adapter obtained from Gson and
 * discards every other key. write always emits the single proteus key, as JSON null when it is
 * absent.
 */
package com.flipkart.mapi.model.component.newwidgetframework;

import com.google.gson.Gson;

import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;

import com.google.gson.stream.JsonToken;

import com.google.gson.stream.JsonWriter;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import proteus.page.ResourceBundle;

import proteus.page.ResourceLists;

public final class ProteusTypeAdapter extends TypeAdapter<ResourceBundle> {
    public static final TypeToken<ResourceBundle> TYPE_TOKEN = TypeToken.get(ResourceBundle.class);
    private final TypeAdapter<ResourceLists> proteusAdapter;

    public ProteusTypeAdapter(Gson gsonContext) {
        // Found by ProteusPageTypeAdapter's token, so with StagFactory registered this resolves to
        // a ProteusPageTypeAdapter.
        this.proteusAdapter = gsonContext.getAdapter(ProteusPageTypeAdapter.TYPE_TOKEN);
    }

    @Override
    public ResourceBundle read(JsonReader jsonReader) throws IOException {
        switch (jsonReader.peek()) {
            case NULL:
                jsonReader.nextNull();
                return null;
            case BEGIN_OBJECT:
                jsonReader.beginObject();
                ResourceBundle resourceBundle = new ResourceBundle();
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    // A plain equals check replaces a switch because only one key is recognised;
                    // anything else is skipped together with its value.
                    if (nextName.equals("proteus")) {
                        resourceBundle.proteus = this.proteusAdapter.read(jsonReader);
                    } else {
                        jsonReader.skipValue();
                    }
                }
                jsonReader.endObject();
                return resourceBundle;
            default:
                // A string or array here is dropped, and the bundle reads as null.
                jsonReader.skipValue();
                return null;
        }
    }

    @Override
    public void write(JsonWriter jsonWriter, ResourceBundle resourceBundle) throws IOException {
        if (resourceBundle == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("proteus");
        ResourceLists resourceLists = resourceBundle.proteus;
        if (resourceLists != null) {
            this.proteusAdapter.write(jsonWriter, resourceLists);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.endObject();
    }
}
