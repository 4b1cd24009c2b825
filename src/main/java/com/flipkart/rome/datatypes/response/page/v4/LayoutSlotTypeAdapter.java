/*
 * Converts between BannerSection and a layout-slot JSON object: two numeric ids, element and slot
 * type strings, nested layoutParams, and a required childArrangement string. Nested layoutParams
 * go through an adapter taken from the Gson instance at construction, so that Gson must be able to
 * supply one for LayoutTypeAdapter.TYPE_TOKEN. Both read and write throw IOException when
 * childArrangement is absent or null.
 */
package com.flipkart.rome.datatypes.response.page.v4;
import adapters.CommonAdapters;

import app.model8.BannerSection;
import com.flipkart.rome.datatypes.response.page.v4.layout.LayoutTypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import model.product.ProductModel;

import java.io.IOException;

public final class LayoutSlotTypeAdapter extends TypeAdapter<BannerSection> {

    /**
     * Taken once in the constructor and reused for every layoutParams value read or written.
     */
    private final TypeAdapter<ProductModel> layoutParamsAdapter;

    static {
        TypeToken.get(BannerSection.class);
    }

    public LayoutSlotTypeAdapter(Gson context) {
        // Asks Gson for the adapter registered under LayoutTypeAdapter's token, typed as
        // ProductModel.
        layoutParamsAdapter = context.<ProductModel>getAdapter(LayoutTypeAdapter.TYPE_TOKEN);
    }

    @Override
    public BannerSection read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        BannerSection instance = new BannerSection();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "id":
                    instance.id = CommonAdapters.NumberAdapter2.readInto(reader, instance.id);
                    break;
                case "parentId":
                    instance.parentId = CommonAdapters.NumberAdapter2.readInto(reader, instance.parentId);
                    break;
                case "elementId":
                    // Gson's STRING adapter returns null for a JSON null and turns a number or
                    // boolean into its text, so "elementId": 42 is stored as "42".
                    instance.elementId = TypeAdapters.STRING.read(reader);
                    break;
                case "slotType":
                    instance.slotType = TypeAdapters.STRING.read(reader);
                    break;
                case "layoutParams":
                    instance.layoutParams = layoutParamsAdapter.read(reader);
                    break;
                // The JSON key childArrangement is stored in the field description, and write maps
                // it back under the same key.
                case "childArrangement":
                    instance.description = TypeAdapters.STRING.read(reader);
                    break;
                default:
                    reader.skipValue();

            }
        }
        reader.endObject();
        // Checked only after the whole object is consumed, so both a missing key and
        // "childArrangement": null fail here, with the reader already past the closing brace.
        if (instance.description == null) {
            throw new IOException("childArrangement cannot be null");
        }
        return instance;
    }

    @Override
    public void write(JsonWriter writer, BannerSection value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        writer.name("id");
        // The ids are always written, even when unset.
        writer.value(value.id);
        writer.name("parentId");
        writer.value(value.parentId);
        writer.name("elementId");
        // Optional strings and layoutParams are written as an explicit JSON null when absent, so
        // each key still appears in the output.
        if (value.elementId != null) {
            TypeAdapters.STRING.write(writer, value.elementId);
        } else {
            writer.nullValue();
        }
        writer.name("slotType");
        if (value.slotType != null) {
            TypeAdapters.STRING.write(writer, value.slotType);
        } else {
            writer.nullValue();
        }
        writer.name("layoutParams");
        if (value.layoutParams != null) {
            layoutParamsAdapter.write(writer, value.layoutParams);
        } else {
            writer.nullValue();
        }
        // The key is written before the check, so when the exception is thrown the writer already
        // holds a partial object and its output should be discarded.
        writer.name("childArrangement");
        if (value.description == null) {
            throw new IOException("childArrangement cannot be null");
        }
        TypeAdapters.STRING.write(writer, value.description);
        writer.endObject();
    }
}
