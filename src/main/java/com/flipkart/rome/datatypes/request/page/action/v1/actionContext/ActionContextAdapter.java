/*
 * Converts ActionContext to and from a JSON object with three mandatory members: a string type, a
 * marketplace context and a location context. The constructor looks up the adapters for the two
 * nested values from Gson, using the type tokens published on MarketplaceContextTypeAdapter and
 * LocationAdapter. Reading collects members in any order and validates them after the object
 * closes. Writing checks each field just before emitting it.
 */
package com.flipkart.rome.datatypes.request.page.action.v1.actionContext;

import action.ActionContext;
import requestcontext.MarketplaceContext;
import location.LocationInfo;
import com.flipkart.rome.datatypes.request.context.MarketplaceContextTypeAdapter;
import com.flipkart.rome.datatypes.request.location.LocationAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ActionContextAdapter extends TypeAdapter<ActionContext> {
    /**
     * Exposed so that other code can ask Gson for this adapter by token.
     */
    public static final TypeToken<ActionContext> typeToken = TypeToken.get(ActionContext.class);
    private final TypeAdapter<MarketplaceContext> marketplaceContextAdapter;
    private final TypeAdapter<LocationInfo> locationContextAdapter;

    public ActionContextAdapter(Gson gson) {
        // Both lookups happen once per adapter instance, and StagFactory creates a new instance
        // each time it is asked for ActionContext.
        marketplaceContextAdapter = gson.getAdapter(MarketplaceContextTypeAdapter.typeToken);
        locationContextAdapter = gson.getAdapter(LocationAdapter.typeToken);
    }

    @Override
    public ActionContext read(JsonReader reader) throws IOException {
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        ActionContext instance = new ActionContext();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Nested readers may return null, for example LocationAdapter yields null for
            // "locationContext": 5. The checks after endObject catch that null.
            switch (name) {
                case "type":
                    instance.type = TypeAdapters.STRING.read(reader);
                    break;
                case "marketplaceContext":
                    instance.marketplaceContext = marketplaceContextAdapter.read(reader);
                    break;
                case "locationContext":
                    instance.locationContext = locationContextAdapter.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // Checks run in field order, so when several members are missing only the first one, type,
        // is reported.
        if (null == instance.type) {
            throw new IOException("type cannot be null");
        }
        if (null == instance.marketplaceContext) {
            throw new IOException("marketplaceContext cannot be null");
        }
        if (null == instance.locationContext) {
            throw new IOException("locationContext cannot be null");
        }
        return instance;
    }

    @Override
    public void write(JsonWriter writer, ActionContext instance) throws IOException {
        if (null == instance) {
            writer.nullValue();
            return;
        }
        // A missing field throws after the earlier keys were written, so partial output may
        // already be in the writer when the exception surfaces.
        writer.beginObject();
        writer.name("type");
        if (null != instance.type) {
            TypeAdapters.STRING.write(writer, instance.type);
        } else {
            throw new IOException("type cannot be null");
        }
        writer.name("marketplaceContext");
        if (null != instance.marketplaceContext) {
            marketplaceContextAdapter.write(writer, instance.marketplaceContext);
        } else {
            throw new IOException("marketplaceContext cannot be null");
        }
        writer.name("locationContext");
        if (null != instance.locationContext) {
            locationContextAdapter.write(writer, instance.locationContext);
        } else {
            throw new IOException("locationContext cannot be null");
        }
        writer.endObject();
    }
}
