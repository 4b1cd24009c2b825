/*
 * Converts CompanyConfig objects to and from JSON objects with three string fields: defaultAppId
 * and the primary and secondary permission texts. There are no nested types, so the constructor
 * ignores its Gson argument. It keeps the same signature as the other adapters StagFactory
 * constructs.
 */
package com.flipkart.rome.datatypes.response.ultra.v2;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import model.CompanyConfig;

public final class CompanyConfigTypeAdapter extends TypeAdapter<CompanyConfig> {
    /**
     * Public token that ClientConfigTypeAdapter passes to Gson.getAdapter to obtain the adapter
     * for its companyConfig field.
     */
    public static final TypeToken<CompanyConfig> COMPANY_CONFIG_TYPE_TOKEN = TypeToken.get(CompanyConfig.class);

    public CompanyConfigTypeAdapter(Gson gsonContext) {
    }

    @Override
    public CompanyConfig read(com.google.gson.stream.JsonReader reader) throws IOException {
        com.google.gson.stream.JsonToken token = reader.peek();
        if (com.google.gson.stream.JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        }

        // A value that is not an object, such as a string or an array, is consumed entirely and
        // read as null. The enclosing object's parsing then continues normally.
        if (com.google.gson.stream.JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        CompanyConfig companyConfig = new CompanyConfig();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "permissionPrimaryText":
                    // Gson's string adapter turns a boolean into its text and reads numbers
                    // through nextString. So "defaultAppId":42 stores "42" and true stores "true";
                    // a nested object here throws instead.
                    companyConfig.permissionPrimaryText = TypeAdapters.STRING.read(reader);
                    break;
                case "defaultAppId":
                    companyConfig.defaultAppId = TypeAdapters.STRING.read(reader);
                    break;
                case "permissionSecondaryText":
                    companyConfig.permissionSecondaryText = TypeAdapters.STRING.read(reader);
                    break;
                // Unknown keys are skipped. A key that appears twice keeps the later value.
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return companyConfig;
    }

    @Override
    public void write(com.google.gson.stream.JsonWriter writer, CompanyConfig value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }

        // defaultAppId is written first even though read checks the permission texts before it;
        // key order does not matter when reading.
        writer.beginObject();
        writer.name("defaultAppId");
        if (value.defaultAppId != null) {
            TypeAdapters.STRING.write(writer, value.defaultAppId);
        } else {
            writer.nullValue();
        }
        writer.name("permissionPrimaryText");
        if (value.permissionPrimaryText != null) {
            TypeAdapters.STRING.write(writer, value.permissionPrimaryText);
        } else {
            writer.nullValue();
        }
        // An absent field is written as null or dropped entirely, depending on the writer's
        // serializeNulls setting.
        writer.name("permissionSecondaryText");
        if (value.permissionSecondaryText != null) {
            TypeAdapters.STRING.write(writer, value.permissionSecondaryText);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
