/*
 * Converts PairWidgetData to and from a JSON object with exactly three meaningful keys: "type" (a
 * string), "entity" (stored in primary as ValueWrapper<SectionWidgetData>) and "bottomBar" (stored
 * in secondary as ValueWrapper<WidgetStateData>). The two wrapped values are handled by adapters
 * obtained from the Gson context for those parameterized types, so nested encoding is left to
 * whatever that context resolves. All three fields are mandatory in both directions. Read parses
 * the whole object first and then throws IOException naming the first missing field. Write throws
 * as soon as it meets a null field.
 */
package com.flipkart.rome.datatypes.response.gap.inyourcartv2;

import wrapper.ValueWrapper;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.widget.model.PairWidgetData;
import app.widget.model.SectionWidgetData;
import app.widget.model.WidgetStateData;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class CartBottomBarAdapter
        extends TypeAdapter<PairWidgetData> {
    /**
     * Delegate for the "entity" value; its generic type must match the token built in the
     * constructor.
     */
    private final TypeAdapter<ValueWrapper<SectionWidgetData>> entityAdapter;
    /**
     * Delegate for the "bottomBar" value.
     */
    private final TypeAdapter<ValueWrapper<WidgetStateData>> bottomBarAdapter;

    static {
        // Resolves the type token for the adapted class at class load.
        TypeToken.get(PairWidgetData.class);
    }

    public CartBottomBarAdapter(Gson gsonContext) {
        // getParameterized builds the generic type ValueWrapper<SectionWidgetData> at runtime. The
        // unchecked cast matches the arguments passed, so the token and the field type agree.
        final TypeToken<ValueWrapper<SectionWidgetData>> entityTypeToken = (TypeToken<ValueWrapper<SectionWidgetData>>) TypeToken.getParameterized(ValueWrapper.class, SectionWidgetData.class);
        final TypeToken<ValueWrapper<WidgetStateData>> bottomBarTypeToken = (TypeToken<ValueWrapper<WidgetStateData>>) TypeToken.getParameterized(ValueWrapper.class, WidgetStateData.class);

        // Both delegates are looked up once here, so the Gson context must already be able to
        // supply adapters for these wrapped types when this adapter is built.
        this.entityAdapter = gsonContext.getAdapter(entityTypeToken);
        this.bottomBarAdapter = gsonContext.getAdapter(bottomBarTypeToken);
    }

    @Override
    public PairWidgetData read(JsonReader jsonReader) throws IOException {
        final JsonToken peeked = jsonReader.peek();
        if (JsonToken.NULL == peeked) {
            jsonReader.nextNull();
            return null;
        }
        // A non-object value is skipped whole and turned into null rather than failing, unlike a
        // present object with missing fields.
        if (JsonToken.BEGIN_OBJECT != peeked) {
            jsonReader.skipValue();
            return null;
        }
        jsonReader.beginObject();
        PairWidgetData result = new PairWidgetData();
        while (jsonReader.hasNext()) {
            String key = jsonReader.nextName();
            switch (key) {
                case "type":
                    result.type = TypeAdapters.STRING.read(jsonReader);
                    continue;
                case "entity":
                    // "entity" is stored in primary and "bottomBar" in secondary; the field names
                    // differ from the JSON keys.
                    result.primary = entityAdapter.read(jsonReader);
                    continue;
                case "bottomBar":
                    result.secondary = bottomBarAdapter.read(jsonReader);
                    continue;
                default:
                    // Unknown keys are skipped so they do not stop the required-field checks below
                    // from running.
                    jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // The checks run only after endObject, so the reader has consumed the whole object before
        // failing. An explicit JSON null counts as missing. For example, {"type":"x","entity":{}}
        // reaches here with secondary null and fails with "bottomBar cannot be null".
        if(result.type == null) {
            throw new IOException("type cannot be null");
        }
        if(result.primary == null) {
            throw new IOException("entity cannot be null");
        }
        if(result.secondary == null) {
            throw new IOException("bottomBar cannot be null");
        }
        return result;
    }

    @Override
    public void write(JsonWriter jsonWriter,  PairWidgetData object) throws IOException {
        if (object == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("type");
        if(object.type != null) {
            TypeAdapters.STRING.write(jsonWriter, object.type);
        } else {
            // By this point beginObject and the name have already been emitted, so the writer
            // holds a partly written object when this exception propagates.
            throw new IOException("type cannot be null");
        }
        jsonWriter.name("entity");
        if(object.primary != null) {
            entityAdapter.write(jsonWriter, object.primary);
        } else {
            // Same rule as read: entity is mandatory on output too, checked just before its value
            // would be written.
            throw new IOException("entity cannot be null");
        }
        jsonWriter.name("bottomBar");
        if(object.secondary != null) {
            bottomBarAdapter.write(jsonWriter, object.secondary);
        } else {
            // bottomBar is the last mandatory field checked; endObject is reached only when all
            // three were present.
            throw new IOException("bottomBar cannot be null");
        }
        jsonWriter.endObject();
    }
}
