/*
 * Reads and writes AddressWrapper as a JSON object with the single key parameterizedAddress, whose
 * value goes through the AddressRecord adapter that Gson supplies. Other keys are skipped on read,
 * and null or non-object input reads as null.
 */
package com.flipkart.mapi.model.locationService;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.address.AddressRecord;
import app.address.AddressWrapper;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class ParameterizedAddressTypeAdapter extends TypeAdapter<AddressWrapper> {
    private final TypeAdapter<AddressRecord> addressAdapter;

    static {
        TypeToken.get(AddressWrapper.class);
    }

    public ParameterizedAddressTypeAdapter(Gson gson) {
        // Gets whatever adapter this Gson instance has for AddressRecord through the shared token;
        // with the locationService factory registered, that is an AddressTypeAdapter. It is
        // fetched once here and reused by every read and write.
        this.addressAdapter = gson.getAdapter(AddressTypeAdapter.addressTypeToken);
    }

    @Override
    public AddressWrapper read(JsonReader jsonReader) throws IOException {
        JsonToken peek = jsonReader.peek();
        if (JsonToken.NULL == peek) {
            jsonReader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != peek) {
            jsonReader.skipValue();
            return null;
        } else {
            jsonReader.beginObject();
            AddressWrapper addressWrapper = new AddressWrapper();
            while (jsonReader.hasNext()) {
                String nextName = jsonReader.nextName();
                if (nextName.equals("parameterizedAddress")) {
                    // The nested adapter handles null and non-object values itself, so address can
                    // be null even when the key is present.
                    addressWrapper.address = this.addressAdapter.read(jsonReader);
                } else {
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return addressWrapper;
        }
    }

    @Override
    public void write(JsonWriter jsonWriter, AddressWrapper addressWrapper) throws IOException {
        if (addressWrapper == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("parameterizedAddress");
        AddressRecord addressRecord = addressWrapper.address;
        // Null is written here rather than passed on, so the nested adapter's write only ever
        // receives a record.
        if (addressRecord != null) {
            this.addressAdapter.write(jsonWriter, addressRecord);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.endObject();
    }
}
