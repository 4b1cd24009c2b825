/*
 * Converts SyncRequest to and from a JSON object with "requestContext" and "locationContext"
 * members, delegating each to an adapter fetched from the Gson instance at construction. read
 * takes members in any order, ignores unknown ones and leaves an absent member's field unset.
 * write always emits requestContext then locationContext, writing a null for a missing field. JSON
 * null reads as null, and other non-object values are skipped and read as null.
 */
package com.flipkart.mapi.model.notification;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.flipkart.mapi.model.models.LocationContext;
import com.flipkart.mapi.model.models.LocationContextTypeAdapter;

import sync.model.RequestContext;
import sync.model.SyncRequest;

import java.io.IOException;

public final class NotificationRequestAdapter extends TypeAdapter<SyncRequest> {

    private static final TypeToken<SyncRequest> typeToken = TypeToken.get(SyncRequest.class);

    private final TypeAdapter<LocationContext> locationContextAdapter;

    private final TypeAdapter<RequestContext> requestContextAdapter;

    public NotificationRequestAdapter(Gson context) {
        // Resolved through the Gson instance, so the adapter used is whichever its factories
        // supply for RequestContext; that is SyncRequestAdapter when this package's StagFactory is
        // registered. Both lookups happen once here and are reused for every read and write.
        this.requestContextAdapter = context.getAdapter(SyncRequestAdapter.typeToken);
        this.locationContextAdapter = context.getAdapter(LocationContextTypeAdapter.TYPE_TOKEN);
    }

    @Override
    public SyncRequest read(JsonReader reader) throws IOException {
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
        SyncRequest result = new SyncRequest();
        while (true) {
            if (!reader.hasNext()) {
                break;
            }
            String fieldName = reader.nextName();
            switch (fieldName) {
                case "locationContext": {
                    result.locationContext = locationContextAdapter.read(reader);
                    break;
                }
                case "requestContext": {
                    result.requestContext = requestContextAdapter.read(reader);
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
    public void write(JsonWriter writer, SyncRequest model) throws IOException {
        if (model == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("requestContext");
        RequestContext requestContextProp;
        if (model.requestContext != null) {
            requestContextProp = model.requestContext;
        } else {
            // The name has already been written, so a value must follow it; a null stands in for
            // the absent context, and the writer may drop it together with the name when it is not
            // serializing nulls.
            writer.nullValue();
            requestContextProp = null;
        }
        if (null != requestContextProp) {
            requestContextAdapter.write(writer, requestContextProp);
        }
        writer.name("locationContext");
        LocationContext locationContextProp;
        if (model.locationContext != null) {
            locationContextProp = model.locationContext;
        } else {
            writer.nullValue();
            locationContextProp = null;
        }
        if (null != locationContextProp) {
            locationContextAdapter.write(writer, locationContextProp);
        }
        writer.endObject();
    }
}
