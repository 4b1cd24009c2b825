/*
 * Reads and writes SwatchAttribute as a JSON object with the keys type, linkText, attributeType
 * and attributeOptions. Options are handled by the adapter that Gson resolves for
 * SwatchOptionTypeAdapter.typeToken, wrapped in a list adapter that builds ArrayLists. type and
 * attributeType are mandatory in both directions, and a missing one raises IOException; the other
 * two keys may be null.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.swatch;

import app.model4.ProductSpec;
import swatchmodel.SwatchAttribute;
import adapters.CommonAdapters;

import com.flipkart.rome.datatypes.product.swatch.SwatchOptionTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class SwatchAttributeAdapter extends TypeAdapter<SwatchAttribute> {
    /**
     * Element adapter for one option, fetched from Gson once; optionListAdapter applies it to each
     * array element.
     */
    private final TypeAdapter<ProductSpec> optionAdapter;
    private final TypeAdapter<List<ProductSpec>> optionListAdapter;

    static {
        TypeToken.get(SwatchAttribute.class);
    }

    public SwatchAttributeAdapter(Gson context) {
        optionAdapter = context.getAdapter(SwatchOptionTypeAdapter.typeToken);
        // Must be built after optionAdapter is assigned, since it wraps that adapter.
        optionListAdapter = new CommonAdapters.ListAdapter<>(optionAdapter, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public SwatchAttribute read(JsonReader reader) throws IOException {
        // Null gives null. A non-object value is skipped and also gives null, so one bad entry
        // does not stop the surrounding parse.
        final JsonToken peek = reader.peek();
        if(JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        } else if(JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        SwatchAttribute swatchAttribute = new SwatchAttribute();

        // Keys may come in any order. Unknown keys are skipped, and a repeated key overwrites the
        // earlier value.
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "type":
                    swatchAttribute.type = TypeAdapters.STRING.read(reader);
                    break;
                case "linkText":
                    swatchAttribute.linkText = TypeAdapters.STRING.read(reader);
                    break;
                case "attributeType":
                    swatchAttribute.attributeType = TypeAdapters.STRING.read(reader);
                    break;
                case "attributeOptions":
                    swatchAttribute.attributeOptions = optionListAdapter.read(reader);
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        // Required keys are checked only after the closing brace is consumed, so the reader is
        // already past the object when this throws. For {"type":"x"} the attributeType check
        // fails.
        if(swatchAttribute.type == null)
            throw new IOException("type cannot be null");
        if(swatchAttribute.attributeType == null)
            throw new IOException("attributeType cannot be null");

        return swatchAttribute;
    }

    @Override
    public void write(JsonWriter writer, SwatchAttribute instance) throws IOException {
        if(instance == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // Keys are written in a fixed order. A null type throws after the opening brace and the
        // key have already gone to the writer.
        writer.name("type");
        final String typeVal = instance.type;
        if(typeVal == null)
            throw new IOException("type cannot be null");
        TypeAdapters.STRING.write(writer, typeVal);
        writer.name("linkText");
        final String linkTextVal = instance.linkText;
        // Optional values are written as explicit JSON null, so every output object carries all
        // four keys.
        if(linkTextVal != null)
            TypeAdapters.STRING.write(writer, linkTextVal);
        else
            writer.nullValue();
        writer.name("attributeType");
        final String attributeTypeVal = instance.attributeType;
        if(attributeTypeVal == null)
            throw new IOException("attributeType cannot be null");
        TypeAdapters.STRING.write(writer, attributeTypeVal);
        writer.name("attributeOptions");
        final List<ProductSpec> attributeOptionsVal = instance.attributeOptions;
        if(attributeOptionsVal != null)
            optionListAdapter.write(writer, attributeOptionsVal);
        else
            writer.nullValue();
        writer.endObject();
    }
}
