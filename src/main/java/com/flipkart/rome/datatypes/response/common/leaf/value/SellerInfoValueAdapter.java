/*
 * Converts a SellerInfoItem to and from JSON with four keys. type and listingId are plain strings
 * and required, while sellerInfo and sellerCallouts are ValueWrapper values handled by two
 * parameterized adapters fetched from Gson in the constructor. Reading fills a fresh item key by
 * key and validates the required pair after the object ends. Writing emits the keys in a fixed
 * order, with null for an absent optional wrapper and an exception for a missing required string.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.catalog.RatingInfo;
import app.catalog.StringList;
import app.model4.SellerInfoItem;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import wrapper.ValueWrapper;

import java.io.IOException;

/**
 * Parser for {@link SellerInfoItem}
 */
public final class SellerInfoValueAdapter extends TypeAdapter<SellerInfoItem> {

    private final TypeAdapter<ValueWrapper<RatingInfo>> sellerInfoAdapter;
    private final TypeAdapter<ValueWrapper<StringList>> sellerCalloutsAdapter;

    static {
        TypeToken.get(SellerInfoItem.class);
    }

    public SellerInfoValueAdapter(Gson gson) {
        // The two tokens differ only in their type argument, RatingInfo versus StringList, so Gson
        // supplies a separate adapter for each wrapped type.
        TypeToken sellerInfoType = TypeToken.getParameterized(ValueWrapper.class, RatingInfo.class);
        TypeToken sellerCalloutsType = TypeToken.getParameterized(ValueWrapper.class, StringList.class);
        sellerInfoAdapter = gson.getAdapter(sellerInfoType);
        sellerCalloutsAdapter = gson.getAdapter(sellerCalloutsType);
    }

    @Override
    public SellerInfoItem read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != token) {
            // Anything other than an object or null is skipped and read as null.
            reader.skipValue();
            return null;
        }

        reader.beginObject();

        SellerInfoItem data = new SellerInfoItem();

        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "type":
                    data.type = TypeAdapters.STRING.read(reader);
                    break;
                case "sellerInfo":
                    data.sellerInfo = sellerInfoAdapter.read(reader);
                    break;
                case "sellerCallouts":
                    data.sellerCallouts = sellerCalloutsAdapter.read(reader);
                    break;
                case "listingId":
                    data.listingId = TypeAdapters.STRING.read(reader);
                    break;
                default:
                    // Skipping keeps the reader aligned when the object carries keys this adapter
                    // does not map.
                    reader.skipValue();
            }
        }

        reader.endObject();

        // type is tested before listingId, so an object missing both reports only type; explicit
        // nulls count as missing.
        if (data.type == null) {
            throw new IOException("type cannot be null");
        }

        if (data.listingId == null) {
            throw new IOException("listingId cannot be null");
        }
        return data;
    }

    @Override
    public void write(JsonWriter writer, SellerInfoItem data) throws IOException {
        if (data == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();

        writer.name("type");
        String type = data.type;
        if (type != null) {
            TypeAdapters.STRING.write(writer, type);
        } else {
            throw new IOException("type cannot be null");
        }

        ValueWrapper<RatingInfo> sellerInfo = data.sellerInfo;
        // An absent optional wrapper keeps its key, written with a null value.
        if (sellerInfo != null) {
            writer.name("sellerInfo");
            sellerInfoAdapter.write(writer, sellerInfo);
        } else {
            writer.name("sellerInfo");
            writer.nullValue();
        }

        ValueWrapper<StringList> sellerCallouts = data.sellerCallouts;
        if (sellerCallouts != null) {
            writer.name("sellerCallouts");
            sellerCalloutsAdapter.write(writer, sellerCallouts);
        } else {
            writer.name("sellerCallouts");
            writer.nullValue();
        }

        // listingId is named before its check, so a null value throws after type and both wrappers
        // have already been written.
        writer.name("listingId");
        String listingId = data.listingId;
        if (listingId != null) {
            TypeAdapters.STRING.write(writer, listingId);
        } else {
            throw new IOException("listingId cannot be null");
        }

        writer.endObject();
    }
}
