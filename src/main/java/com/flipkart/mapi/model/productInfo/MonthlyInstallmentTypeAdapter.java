/*
 * Converts CheapestEmi to and from a JSON object with the string members url and
 * monthlyInstallment. Reading picks up only those two keys; writing always emits both.
 */
package com.flipkart.mapi.model.productInfo;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model.catalog.CheapestEmi;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class MonthlyInstallmentTypeAdapter extends TypeAdapter<CheapestEmi> {

    public static final TypeToken<CheapestEmi> TYPE_TOKEN =
        TypeToken.get(CheapestEmi.class);

    /**
     * The Gson context is unused because both members use the built-in string adapter.
     */
    public MonthlyInstallmentTypeAdapter(Gson context) {
    }

    @Override
    public CheapestEmi read(JsonReader reader) throws IOException {
        final JsonToken first = reader.peek();
        if (JsonToken.NULL == first) {
            reader.nextNull();
            return null;
        }
        // Non-object values are skipped whole and read as null.
        if (JsonToken.BEGIN_OBJECT != first) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        final CheapestEmi result = new CheapestEmi();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "url":
                    result.url = TypeAdapters.STRING.read(reader);
                    break;
                case "monthlyInstallment":
                    // A numeric installment such as 1299 is accepted, and the string adapter
                    // stores it as the string "1299".
                    result.monthlyInstallment = TypeAdapters.STRING.read(reader);
                    break;
                default:
                    // Any other member, including a nested object, is skipped whole.
                    reader.skipValue();
            }
        }
        reader.endObject();
        return result;
    }

    @Override
    public void write(JsonWriter writer, CheapestEmi instance) throws IOException {
        if (instance == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        writer.name("url");
        // A null field is written as an explicit JSON null instead of being left out, so both keys
        // are always present.
        if (instance.url != null) {
            TypeAdapters.STRING.write(writer, instance.url);
        } else {
            writer.nullValue();
        }
        writer.name("monthlyInstallment");
        if (instance.monthlyInstallment != null) {
            TypeAdapters.STRING.write(writer, instance.monthlyInstallment);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
