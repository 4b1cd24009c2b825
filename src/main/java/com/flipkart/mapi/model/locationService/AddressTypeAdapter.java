/*
 * Converts AddressRecord to and from a JSON object field by field, without reflection. read
 * accepts null, skips any non-object value and unknown keys, and fills a fresh record. write emits
 * all nine keys in a fixed order, using the same hyphenated names that read accepts, so a written
 * record reads back with the same values. The public token lets other adapters ask Gson for the
 * AddressRecord adapter.
 */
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

public final class AddressTypeAdapter extends TypeAdapter<AddressRecord> {
    /**
     * ParameterizedAddressTypeAdapter passes this token to Gson.getAdapter to get the adapter it
     * hands nested addresses to.
     */
    public static final TypeToken<AddressRecord> addressTypeToken = TypeToken.get(AddressRecord.class);

    /**
     * The Gson argument is not kept; every field is read and written with a fixed adapter.
     */
    public AddressTypeAdapter(Gson gson) {
    }

    @Override
    public AddressRecord read(JsonReader jsonReader) throws IOException {
        JsonToken peek = jsonReader.peek();
        if (JsonToken.NULL == peek) {
            jsonReader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != peek) {
            // A value that is neither null nor an object, such as a string or array, is consumed
            // whole and read as null instead of raising an error, so the reader is left on the
            // next value.
            jsonReader.skipValue();
            return null;
        } else {
            jsonReader.beginObject();
            // Keys absent from the input leave the fields as the no-argument constructor set them;
            // a key repeated in the input keeps its last value.
            AddressRecord addressRecord = new AddressRecord();
            while (jsonReader.hasNext()) {
                String nextName = jsonReader.nextName();
                switch (nextName) {
                    case "confidence":
                        // Both numeric fields go through CommonAdapters.NumberAdapter, which is
                        // given the field's current value along with the reader.
                        addressRecord.confidence = CommonAdapters.NumberAdapter.read(jsonReader, addressRecord.confidence);
                        break;
                    case "statusCode":
                        addressRecord.statusCode = CommonAdapters.NumberAdapter.read(jsonReader, addressRecord.statusCode);
                        break;
                    case "source-id":
                        // The JSON keys use hyphens while the fields are camelCase; if either side
                        // is renamed, the key falls to the default branch and is dropped without
                        // an error.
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
                    default:
                        // Skipping reads past the whole value, nested objects and arrays included,
                        // so extra keys do not upset parsing of the keys after them.
                        jsonReader.skipValue();
                        break;
                }
            }
            // Consumes the closing brace; without it the enclosing reader would still be inside
            // this object.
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
        jsonWriter.beginObject();
        // Keys are written in alphabetical order of their JSON names; read does not depend on this
        // order.
        jsonWriter.name("confidence");
        jsonWriter.value(addressRecord.confidence);
        jsonWriter.name("country");
        String country = addressRecord.country;
        // A null string is written as an explicit JSON null; whether the key then appears in the
        // output depends on the writer's serializeNulls setting.
        if (country != null) {
            TypeAdapters.STRING.write(jsonWriter, country);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("locality");
        String locality = addressRecord.locality;
        if (locality != null) {
            TypeAdapters.STRING.write(jsonWriter, locality);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("pincode");
        String pincode = addressRecord.pincode;
        if (pincode != null) {
            TypeAdapters.STRING.write(jsonWriter, pincode);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("source-id");
        String sourceId = addressRecord.sourceId;
        if (sourceId != null) {
            TypeAdapters.STRING.write(jsonWriter, sourceId);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("source-type");
        String sourceType = addressRecord.sourceType;
        if (sourceType != null) {
            TypeAdapters.STRING.write(jsonWriter, sourceType);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("state");
        String state = addressRecord.state;
        if (state != null) {
            TypeAdapters.STRING.write(jsonWriter, state);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("statusCode");
        jsonWriter.value(addressRecord.statusCode);
        jsonWriter.name("village-town-city");
        String villageTownCity = addressRecord.villageTownCity;
        if (villageTownCity != null) {
            TypeAdapters.STRING.write(jsonWriter, villageTownCity);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.endObject();
    }
}
