/*
 * Converts a Swatch to and from a JSON object whose keys are dotted names such as
 * "product.swatch.type", each matched as one literal key rather than as a nested path. Three keys
 * hold strings, "product.swatch.sold.out.values" holds a list of strings, and
 * "product.swatch.about" holds an object mapping string keys to SwatchOption values. The
 * SwatchOption values come from the adapter the Gson context gives for that type, wrapped in a map
 * adapter built here. Reading returns null for a JSON null or non-object input and skips unknown
 * keys. Writing emits all five keys in a fixed order.
 */
package com.flipkart.mapi.model.productInfo;

import adapters.CommonAdapters;
import app.model.catalog.Swatch;
import app.model.catalog.SwatchOption;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

public final class SwatchAdapter extends TypeAdapter<Swatch> {
    public static final TypeToken<Swatch> TYPE_TOKEN = TypeToken.get(Swatch.class);

    private final TypeAdapter<ArrayList<String>> listAdapter;
    private final TypeAdapter<SwatchOption> swatchOptionAdapter;
    private final TypeAdapter<Map<String, SwatchOption>> mapAdapter;
    public SwatchAdapter(Gson context) {
        // The list adapter is built directly from the shared CommonAdapters helpers and Gson's
        // string adapter instead of being requested from the context.
        this.listAdapter = new CommonAdapters.ListAdapter<>(TypeAdapters.STRING, new CommonAdapters.CollectionConstructor<>());
        // Must be assigned before the map adapter is built on the next line, since it is passed in
        // as the value adapter; swapping the two lines would hand the map adapter a null.
        this.swatchOptionAdapter = context.getAdapter(SwatchOptionAdapter.TYPE_TOKEN);
        this.mapAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, swatchOptionAdapter, new CommonAdapters.MapConstructor<>());
    }

    @Override
    public Swatch read(JsonReader reader) throws IOException {
        Swatch instance;

        JsonToken token = reader.peek();

        // Peeking first lets a null or non-object value be consumed without entering the object
        // loop.
        if (JsonToken.NULL == token) {
            instance = null;
            reader.nextNull();
            return instance;
        }

        if (JsonToken.BEGIN_OBJECT != token) {
            instance = null;
            // Non-object input such as an array or string is skipped and read as null.
            reader.skipValue();
            return instance;
        }

        reader.beginObject();
        instance = new Swatch();

        while (reader.hasNext()) {
            String name = reader.nextName();
            // The dots are part of the key text, so "product.swatch.type" must appear exactly as
            // written. A nested {"product": {"swatch": ...}} is not matched and falls to the
            // default branch.
            switch (name) {
                case "product.swatch.type": {
                    instance.type = TypeAdapters.STRING.read(reader);
                    break;
                }

                case "product.swatch.attribute": {
                    instance.attribute = TypeAdapters.STRING.read(reader);
                    break;
                }

                case "product.swatch.value": {
                    instance.value = TypeAdapters.STRING.read(reader);
                    break;
                }

                case "product.swatch.sold.out.values": {
                    // The sold-out list is delegated to the list adapter built in the constructor,
                    // and its element handling is defined by that adapter.
                    instance.soldOutValues = listAdapter.read(reader);
                    break;
                }

                case "product.swatch.about": {
                    // Each map entry's value is read through the context's SwatchOption adapter
                    // via the map adapter.
                    instance.about = mapAdapter.read(reader);
                    break;
                }

                default: {
                    // Unmatched keys are consumed whole, including nested content, keeping the
                    // reader on the next key.
                    reader.skipValue();
                    break;
                }
            }
        }

        reader.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter writer, Swatch instance) throws IOException {
        if (instance == null) {
            writer.nullValue();
            return;
        }
        {
            writer.beginObject();

            // All five keys are written in this order on every call. Null fields go to the writer
            // as null, and its serializeNulls setting decides whether they appear.
            writer.name("product.swatch.type");
            String typeVal = instance.type;
            if (typeVal != null) {
                TypeAdapters.STRING.write(writer, typeVal);
            } else {
                writer.nullValue();
            }

            writer.name("product.swatch.attribute");
            String attributeVal = instance.attribute;
            if (attributeVal != null) {
                TypeAdapters.STRING.write(writer, attributeVal);
            } else {
                writer.nullValue();
            }

            writer.name("product.swatch.value");
            String valueVal = instance.value;
            if (valueVal != null) {
                TypeAdapters.STRING.write(writer, valueVal);
            } else {
                writer.nullValue();
            }

            writer.name("product.swatch.sold.out.values");
            ArrayList<String> soldOutValuesVal = instance.soldOutValues;
            if (soldOutValuesVal != null) {
                // The list and map are written by the same adapters used to read them, so output
                // matches the accepted input shape.
                listAdapter.write(writer, soldOutValuesVal);
            } else {
                writer.nullValue();
            }

            writer.name("product.swatch.about");
            Map<String, SwatchOption> aboutVal = instance.about;
            if (aboutVal != null) {
                mapAdapter.write(writer, aboutVal);
            } else {
                writer.nullValue();
            }

            writer.endObject();
        }
    }
}
