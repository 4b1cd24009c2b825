/*
 * Converts RequestContext to and from a JSON object with a "syncKey" string and a "skipIds" string
 * array. read accepts members in any order, skips unknown ones and leaves absent fields unset.
 * write always emits syncKey then skipIds, writing a JSON null for either when the field is null.
 * JSON null reads as null, and any other non-object value is skipped and reads as null.
 */
package com.flipkart.mapi.model.notification;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;

import sync.model.RequestContext;

import java.io.IOException;
import java.util.Collection;

public final class SyncRequestAdapter extends TypeAdapter<RequestContext> {

    /**
     * Public so NotificationRequestAdapter can request the RequestContext adapter from Gson with
     * it.
     */
    public static final TypeToken<RequestContext> typeToken = TypeToken.get(RequestContext.class);

    /**
     * Built from the library's string adapter and the shared list helper instead of being looked
     * up from Gson, so the constructor's Gson argument is not needed; the collection is created by
     * the ArrayListFactory passed in.
     */
    private final TypeAdapter<Collection<String>> skipIdsAdapter = new CommonAdapters.ListAdapter<>(TypeAdapters.STRING, new CommonAdapters.ArrayListFactory<>());

    public SyncRequestAdapter(Gson context) {
    }

    @Override
    public RequestContext read(JsonReader reader) throws IOException {
        JsonToken nextToken = reader.peek();
        if (JsonToken.NULL == nextToken) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != nextToken) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        RequestContext result = new RequestContext();
        while (true) {
            if (!reader.hasNext()) {
                break;
            }
            String fieldName = reader.nextName();
            switch (fieldName) {
                case "skipIds": {
                    result.skipIds = skipIdsAdapter.read(reader);
                    break;
                }
                case "syncKey": {
                    result.syncKey = TypeAdapters.STRING.read(reader);
                    break;
                }
                default: {
                    reader.skipValue();
                    break;
                }
            }
        }
        reader.endObject();
        return result;
    }

    @Override
    public void write(JsonWriter writer, RequestContext model) throws IOException {
        if (model == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("syncKey");
        String syncKeyProp;
        if (model.syncKey != null) {
            syncKeyProp = model.syncKey;
        } else {
            writer.nullValue();
            syncKeyProp = null;
        }
        if (null != syncKeyProp) {
            TypeAdapters.STRING.write(writer, syncKeyProp);
        }
        writer.name("skipIds");
        Collection<String> skipIdsProp;
        if (model.skipIds != null) {
            skipIdsProp = model.skipIds;
        } else {
            // Written so "skipIds" is not left without a value. A null list comes out as JSON
            // null, not as an empty array, or is dropped with its name if the writer skips nulls.
            writer.nullValue();
            skipIdsProp = null;
        }
        if (null != skipIdsProp) {
            skipIdsAdapter.write(writer, skipIdsProp);
        }
        writer.endObject();
    }
}
