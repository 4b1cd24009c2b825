/*
 * Converts a page response, made of resources, a page context and a raw data object, to and from
 * JSON. The constructor fetches the context adapter and the ResourceBundle adapter from Gson. read
 * sends each key to one of those adapters, or keeps data as an untyped JsonObject. write emits
 * data, pageContext and resources in that order, with JSON null for absent parts. StagFactory
 * returns this adapter for PageResponse, which is how the resource adapters beneath it get built.
 */
package com.flipkart.mapi.model.component.newwidgetframework;


import adapters.CommonAdapters;
import com.google.gson.Gson;

import com.google.gson.JsonObject;

import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;

import com.google.gson.stream.JsonToken;

import com.google.gson.stream.JsonWriter;

import com.flipkart.mapi.model.component.PageContextResponse;

import com.flipkart.mapi.model.component.PageContextResponseAdapter;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import proteus.page.PageResponse;

import proteus.page.ResourceBundle;

public final class ComponentResponseTypeAdapter extends TypeAdapter<PageResponse> {
    private final TypeAdapter<PageContextResponse> pageContextAdapter;
    private final TypeAdapter<ResourceBundle> resourcesAdapter;

    // The type token is created on class load but not kept.
    static {
        TypeToken.get(PageResponse.class);
    }

    public ComponentResponseTypeAdapter(Gson gsonContext) {
        // The resources adapter is found by ProteusTypeAdapter's ResourceBundle token. When
        // StagFactory is registered, this lookup yields a ProteusTypeAdapter, whose constructor in
        // turn builds the rest of the resource adapters.
        this.pageContextAdapter = gsonContext.getAdapter(PageContextResponseAdapter.typeToken);
        this.resourcesAdapter = gsonContext.getAdapter(ProteusTypeAdapter.TYPE_TOKEN);
    }

    @Override
    public PageResponse read(JsonReader jsonReader) throws IOException {
        // A value that is neither null nor an object is skipped and yields null instead of
        // throwing, leaving the reader on the following token.
        switch (jsonReader.peek()) {
            case NULL:
                jsonReader.nextNull();
                return null;
            case BEGIN_OBJECT:
                jsonReader.beginObject();
                PageResponse pageResponse = new PageResponse();
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    switch (nextName) {
                        case "resources":
                            pageResponse.resources = this.resourcesAdapter.read(jsonReader);
                            break;
                        case "pageContext":
                            pageResponse.pageContext = this.pageContextAdapter.read(jsonReader);
                            break;
                        case "data":
                            // data is kept as a generic JsonObject tree rather than bound to a
                            // model class.
                            pageResponse.data = CommonAdapters.JSON_OBJECT.read(jsonReader);
                            break;
                        default:
                            // Unknown keys are consumed so the next nextName call lands on a name.
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                return pageResponse;
            default:
                jsonReader.skipValue();
                return null;
        }
    }

    @Override
    public void write(JsonWriter jsonWriter, PageResponse pageResponse) throws IOException {
        if (pageResponse == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("data");
        JsonObject jsonObject = pageResponse.data;
        if (jsonObject != null) {
            CommonAdapters.JSON_OBJECT.write(jsonWriter, jsonObject);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("pageContext");
        PageContextResponse pageContextResponse = pageResponse.pageContext;
        if (pageContextResponse != null) {
            this.pageContextAdapter.write(jsonWriter, pageContextResponse);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("resources");
        ResourceBundle resourceBundle = pageResponse.resources;
        if (resourceBundle != null) {
            this.resourcesAdapter.write(jsonWriter, resourceBundle);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.endObject();
    }
}
