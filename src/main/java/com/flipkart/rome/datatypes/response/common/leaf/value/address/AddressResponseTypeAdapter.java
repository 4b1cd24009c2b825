/*
 * Converts AddressResponse objects to and from JSON. The addresses field is a list of
 * ValueWrapper<OfferItem>. The constructor asks Gson for the element adapter and wraps it in a
 * GsonAdapters.CollectionAdapter with a list factory, and that adapter handles the whole addresses
 * value. Reading accepts keys in any order, skips unknown ones and requires type. Writing emits
 * type, addresses, errorMessage and noAddressMessage in that order, with JSON null for any absent
 * value.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.address;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model.offer.OfferItem;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import java.io.IOException;
import java.util.List;
import wrapper.ValueWrapper;
import addressmodel.AddressResponse;
import adapters.GsonAdapters;

public final class AddressResponseTypeAdapter extends TypeAdapter<AddressResponse> {
    public static final TypeToken<AddressResponse> TYPE_TOKEN = TypeToken.get(AddressResponse.class);
    /**
     * Adapter for a single address wrapper. It is resolved from a parameterized token because
     * ValueWrapper is generic and a plain class token would lose OfferItem.
     */
    private final TypeAdapter<ValueWrapper<OfferItem>> wrapperAdapter;
    /**
     * Built on wrapperAdapter, so the constructor must assign it after wrapperAdapter.
     */
    private final TypeAdapter<List<ValueWrapper<OfferItem>>> addressesAdapter;

    public AddressResponseTypeAdapter(Gson gson) {
        // getParameterized returns a TypeToken of unknown type, so the cast is needed to get a
        // typed adapter back from gson.
        this.wrapperAdapter = gson.getAdapter((TypeToken<ValueWrapper<OfferItem>>) TypeToken.getParameterized(ValueWrapper.class, OfferItem.class));
        this.addressesAdapter = new GsonAdapters.CollectionAdapter<>(this.wrapperAdapter, new GsonAdapters.ListFactory<ValueWrapper<OfferItem>>());
    }

    @Override
    public AddressResponse read(JsonReader reader) throws IOException {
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
        AddressResponse tempResp = new AddressResponse();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "addresses": {
                    // The collection adapter built from wrapperAdapter consumes the whole
                    // addresses value in one call.
                    tempResp.addresses = addressesAdapter.read(reader);
                    continue;
                }
                case "type": {
                    tempResp.type = TypeAdapters.STRING.read(reader);
                    continue;
                }
                case "errorMessage": {
                    tempResp.errorMessage = TypeAdapters.STRING.read(reader);
                    continue;
                }
                case "noAddressMessage": {
                    tempResp.noAddressMessage = TypeAdapters.STRING.read(reader);
                    continue;
                }
                default: {
                    // Unknown keys have their value skipped so that the next iteration reads a
                    // name.
                    reader.skipValue();
                    break;
                }
            }
        }
        reader.endObject();
        // Only type is required, and the check runs after the object is fully consumed. A response
        // with no addresses key passes with addresses left unset.
        if (tempResp.type == null) {
            throw new IOException("type cannot be null");
        }
        return tempResp;
    }

    @Override
    public void write(JsonWriter writer, AddressResponse pageResp) throws IOException {
        if (pageResp == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("type");
        String type = pageResp.type;
        if (type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(writer, type);
        writer.name("addresses");
        List<ValueWrapper<OfferItem>> addresses = pageResp.addresses;
        // A missing list is written as JSON null, not as an empty array.
        if (addresses != null) {
            addressesAdapter.write(writer, addresses);
        } else {
            writer.nullValue();
        }
        writer.name("errorMessage");
        String errorMessage = pageResp.errorMessage;
        if (errorMessage != null) {
            TypeAdapters.STRING.write(writer, errorMessage);
        } else {
            writer.nullValue();
        }
        writer.name("noAddressMessage");
        String noAddressMessage = pageResp.noAddressMessage;
        if (noAddressMessage != null) {
            TypeAdapters.STRING.write(writer, noAddressMessage);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
