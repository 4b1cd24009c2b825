package com.flipkart.mapi.model.locationService;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import app.address.AddressRecord;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

/**
 * Maps AddressRecord to and from JSON under the hyphenated keys below, not the Java field names;
 * read and write must use the same key strings.
 */
public final class AddressTypeAdapter extends TypeAdapter<AddressRecord> {
    /**
     * Shared token that ParameterizedAddressTypeAdapter uses to get this type's adapter from Gson.
     */
    public static final TypeToken<AddressRecord> addressTypeToken = TypeToken.get(AddressRecord.class);

    public AddressTypeAdapter(Gson gson) {
    }

    @Override
    public AddressRecord read(JsonReader jsonReader) throws IOException {
        // A JSON null gives null; any other non-object value, such as a string or array, is
        // consumed and also gives null instead of failing.
        JsonToken peek = jsonReader.peek();
        if (JsonToken.NULL == peek) {
            jsonReader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != peek) {
            jsonReader.skipValue();
            return null;
        } else {
            jsonReader.beginObject();
            // Fields absent from the input keep whatever the AddressRecord constructor set.
            AddressRecord addressRecord = new AddressRecord();
            while (jsonReader.hasNext()) {
                String nextName = jsonReader.nextName();
                switch (nextName) {
                    case "confidence":
                        addressRecord.confidence = CommonAdapters.NumberAdapter.read(jsonReader, addressRecord.confidence);
                        break;
                    case "statusCode":
                        addressRecord.statusCode = CommonAdapters.NumberAdapter.read(jsonReader, addressRecord.statusCode);
                        break;
                    case "source-id":
                        addressRecord.sourceId = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "source-type":
                        addressRecord.sourceType = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "locality":
                        addressRecord.locality = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "state":
                        addressRecord.state = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "country":
                        addressRecord.country = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "pincode":
                        addressRecord.pincode = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "village-town-city":
                        addressRecord.villageTownCity = TypeAdapters.STRING.read(jsonReader);
                        break;
                    // An unknown key has its whole value skipped, which keeps the reader on the
                    // next name; a repeated known key overwrites the earlier value.
                    default:
                        jsonReader.skipValue();
                        break;
                }
            }
            // Consumes the closing brace after hasNext() turns false; without it the caller's
            // reader would still be inside this object.
            jsonReader.endObject();
            return addressRecord;
        }
    }

    @Override
    public void write(JsonWriter jsonWriter, AddressRecord addressRecord) throws IOException {
        if (addressRecord == null) {
            jsonWriter.nullValue();
            return;
        }
        // Keys are written in alphabetical order and every key is always present, with null for
        // unset strings; read accepts any order.
        jsonWriter.beginObject();
        jsonWriter.name("confidence");
        jsonWriter.value(addressRecord.confidence);
        jsonWriter.name("country");
        String str = addressRecord.country;
        if (str != null) {
            TypeAdapters.STRING.write(jsonWriter, str);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("locality");
        String str2 = addressRecord.locality;
        if (str2 != null) {
            TypeAdapters.STRING.write(jsonWriter, str2);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("pincode");
        String str3 = addressRecord.pincode;
        if (str3 != null) {
            TypeAdapters.STRING.write(jsonWriter, str3);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("source-id");
        String str4 = addressRecord.sourceId;
        if (str4 != null) {
            TypeAdapters.STRING.write(jsonWriter, str4);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("source-type");
        String str5 = addressRecord.sourceType;
        if (str5 != null) {
            TypeAdapters.STRING.write(jsonWriter, str5);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("state");
        String str6 = addressRecord.state;
        if (str6 != null) {
            TypeAdapters.STRING.write(jsonWriter, str6);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("statusCode");
        jsonWriter.value(addressRecord.statusCode);
        jsonWriter.name("village-town-city");
        String str7 = addressRecord.villageTownCity;
        if (str7 != null) {
            TypeAdapters.STRING.write(jsonWriter, str7);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.endObject();
    }
}
