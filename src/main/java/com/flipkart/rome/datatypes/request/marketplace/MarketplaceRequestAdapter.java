/*
 * Converts MarketplaceRequest to and from JSON with three object properties, each handled by a
 * nested adapter that Gson supplies. marketplaceContext and locationContext are required in both
 * directions. groupBuyRequestContext is optional and is written as null when absent. The nested
 * adapters are looked up once in the constructor through the typeToken constants that the nested
 * adapter classes publish, and the same adapters are then used for both reading and writing.
 */
package com.flipkart.rome.datatypes.request.marketplace;

import app.model.location.LocationContext2;
import app.model.marketplace.MarketplaceRequest;
import app.settings2.SettingFlags;
import app.settings2.TextSetting;

import com.flipkart.rome.datatypes.request.context.GroupBuyRequestContextAdapter;
import com.flipkart.rome.datatypes.request.context.MarketplaceContextAdapter;
import com.flipkart.rome.datatypes.request.location.LocationContextAdapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class MarketplaceRequestAdapter extends TypeAdapter<MarketplaceRequest> {
    /**
     * The declared TextSetting and SettingFlags types must match the types of the tokens used in
     * the constructor, because gson.getAdapter returns an adapter of the token's own type.
     */
    private final TypeAdapter<TextSetting> marketplaceContextAdapter;
    private final TypeAdapter<LocationContext2> locationContextAdapter;

    private final TypeAdapter<SettingFlags> groupBuyRequestContextAdapter;

    // Resolves the type token eagerly; the result is not kept.
    static {
        TypeToken.get(MarketplaceRequest.class);
    }

    /**
     * The lookups happen at construction, so any factory providing the nested adapters must be
     * registered with this Gson before this adapter is requested.
     */
    public MarketplaceRequestAdapter(Gson gson) {
        marketplaceContextAdapter = gson.getAdapter(MarketplaceContextAdapter.typeToken);
        locationContextAdapter = gson.getAdapter(LocationContextAdapter.typeToken);
        groupBuyRequestContextAdapter = gson.getAdapter(GroupBuyRequestContextAdapter.typeToken);
    }

    @Override
    public MarketplaceRequest read(JsonReader in) throws IOException {
        final JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        final MarketplaceRequest result = new MarketplaceRequest();
        while (in.hasNext()) {
            final String $key = in.nextName();
            // Each value is handed to its nested adapter, which also decides how a JSON null or a
            // wrong-typed value is read. LocationContextAdapter, for instance, turns both into
            // null.
            switch ($key) {
                case "marketplaceContext":
                    result.marketplaceContext = marketplaceContextAdapter.read(in);
                    break;
                case "locationContext":
                    result.locationContext = locationContextAdapter.read(in);
                    break;
                case "groupBuyRequestContext":
                    result.groupBuyRequestContext = groupBuyRequestContextAdapter.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // The required fields are checked only after the whole object is consumed.
        // {"locationContext":{}} fails here with the marketplaceContext message.
        // {"marketplaceContext":…, "locationContext":7} fails on the next check, because
        // LocationContextAdapter skips 7 and returns null.
        if (result.marketplaceContext == null) {
            throw new IOException("marketplaceContext cannot be null");
        }
        if (result.locationContext == null) {
            throw new IOException("locationContext cannot be null");
        }

        return result;
    }

    @Override
    public void write(JsonWriter out, MarketplaceRequest object) throws IOException {
        if (object == null) {
            out.nullValue();
            return;
        }
        out.beginObject();

        // Properties are written in a fixed order, so a null locationContext is detected only
        // after marketplaceContext has already been written.
        out.name("marketplaceContext");
        TextSetting marketplaceContext = object.marketplaceContext;
        if (marketplaceContext != null) {
            marketplaceContextAdapter.write(out, marketplaceContext);
        } else {
            // The name is already on the writer when this throws, so the output is left as an
            // unfinished object.
            throw new IOException("marketplaceContext cannot be null");
        }

        out.name("locationContext");
        LocationContext2 locationContext = object.locationContext;
        if (locationContext != null) {
            locationContextAdapter.write(out, locationContext);
        } else {
            throw new IOException("locationContext cannot be null");
        }

        out.name("groupBuyRequestContext");
        SettingFlags groupBuyRequestContext = object.groupBuyRequestContext;
        if (groupBuyRequestContext != null) {
            groupBuyRequestContextAdapter.write(out, groupBuyRequestContext);
        } else {
            // Only the optional field is written as JSON null. The two required fields throw
            // instead.
            out.nullValue();
        }

        out.endObject();
    }
}
