/*
 * Converts GroupBuyActionContext to and from a JSON object built from a string type, a marketplace
 * context, a location context and an optional group buy request context. The constructor resolves
 * the three nested adapters from Gson once, using type tokens exposed by their adapter classes,
 * and read and write pass each member to its adapter. type, marketplaceContext and locationContext
 * are mandatory in both directions. groupBuyRequestContext may be absent on read and is written as
 * JSON null when unset.
 */
package com.flipkart.rome.datatypes.request.page.action.v1.actionContext;

import action.GroupBuyActionContext;
import requestcontext.GbFlowContext;
import requestcontext.MarketplaceContext;
import location.LocationInfo;
import com.flipkart.rome.datatypes.request.context.GbFlowContextTypeAdapter;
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

public final class GroupBuyActionContextAdapter extends TypeAdapter<GroupBuyActionContext> {
    /**
     * The public token lets other code request this adapter through Gson.
     */
    public static final TypeToken<GroupBuyActionContext> typeToken = TypeToken.get(GroupBuyActionContext.class);
    private final TypeAdapter<MarketplaceContext> marketplaceContextAdapter;
    private final TypeAdapter<LocationInfo> locationContextAdapter;
    /**
     * Resolved through GbFlowContextTypeAdapter's token; it serves the groupBuyRequestContext
     * member.
     */
    private final TypeAdapter<GbFlowContext> groupBuyRequestContextAdapter;

    public GroupBuyActionContextAdapter(Gson gson) {
        marketplaceContextAdapter = gson.getAdapter(MarketplaceContextTypeAdapter.typeToken);
        locationContextAdapter = gson.getAdapter(LocationAdapter.typeToken);
        groupBuyRequestContextAdapter = gson.getAdapter(GbFlowContextTypeAdapter.typeToken);
    }

    @Override
    public GroupBuyActionContext read(JsonReader reader) throws IOException {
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
        GroupBuyActionContext instance = new GroupBuyActionContext();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Members may arrive in any order. A repeated key keeps its last value, and unknown
            // keys are skipped.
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
                case "groupBuyRequestContext":
                    instance.groupBuyRequestContext = groupBuyRequestContextAdapter.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        // Validation waits until the object is fully consumed, so the reader is already past it
        // when an IOException is thrown.
        reader.endObject();
        if (null == instance.type) {
            throw new IOException("type cannot be null");
        }
        if (null == instance.marketplaceContext) {
            throw new IOException("marketplaceContext cannot be null");
        }
        // No check follows for groupBuyRequestContext, so an object with only type,
        // marketplaceContext and locationContext is accepted with that field left null.
        if (null == instance.locationContext) {
            throw new IOException("locationContext cannot be null");
        }
        return instance;
    }

    @Override
    public void write(JsonWriter writer, GroupBuyActionContext instance) throws IOException {
        if (null == instance) {
            writer.nullValue();
            return;
        }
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
        // Written last, after the mandatory fields, so a failure above stops the output before
        // this key.
        writer.name("groupBuyRequestContext");
        if (null != instance.groupBuyRequestContext) {
            groupBuyRequestContextAdapter.write(writer, instance.groupBuyRequestContext);
        } else {
            // Unlike the mandatory fields, an unset value here is emitted as null instead of
            // throwing.
            writer.nullValue();
        }
        writer.endObject();
    }
}
