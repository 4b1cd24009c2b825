/*
 * Hand-written Gson adapter for Spec that builds a list adapter from an element adapter. The
 * constructor fetches the VariantAttribute adapter from Gson and wraps it in a CommonAdapters list
 * adapter backed by an ArrayList factory. read and write then use that wrapper for the attributes
 * array. As with ProductListing, the inherited type field is mandatory: read throws after
 * consuming the object if it is missing, and write throws before writing the remaining keys.
 */
package com.flipkart.mapi.model.component.data.renderables;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class SpecTypeAdapter extends TypeAdapter<Spec> {
    /**
     * Kept as a field only to build the list adapter below; every list read and write goes through
     * attributesAdapter.
     */
    private final TypeAdapter<VariantAttribute> attributeAdapter;
    private final TypeAdapter<List<VariantAttribute>> attributesAdapter;

    static {
        // The token is created but not kept.
        TypeToken.get(Spec.class);
    }

    public SpecTypeAdapter(Gson context) {
        attributeAdapter = context.getAdapter(VariantAttributeAdapter.typeToken);
        // The element adapter must be assigned before this line, because the list adapter is
        // constructed from it.
        attributesAdapter = new CommonAdapters.ListAdapter<>(attributeAdapter, new CommonAdapters.ArrayListFactory<VariantAttribute>());
    }

    @Override
    public Spec read(JsonReader reader) throws IOException {
        JsonToken peeked = reader.peek();
        if (JsonToken.NULL == peeked) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peeked) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        Spec result = new Spec();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                // The JSON key is "key", not the field name specKey, matching the SerializedName
                // on Spec.
                case "key":
                    result.specKey = TypeAdapters.STRING.read(reader);
                    break;
                case "type":
                    result.type = TypeAdapters.STRING.read(reader);
                    break;
                case "attributes":
                    // How the array and its null or empty forms are read is left entirely to the
                    // list adapter.
                    result.attributes = attributesAdapter.read(reader);
                    break;
                    default:
                        reader.skipValue();
            }
        }
        reader.endObject();
        // For example {"key":"k","attributes":[]} parses completely and is then rejected because
        // no type was given.
        if (result.type == null) {
            throw new IOException("type cannot be null");
        }
        return result;
    }

    @Override
    public void write(JsonWriter writer, Spec instance) throws IOException {
        if (instance == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("type");
        String type = instance.type;
        if (type != null) {
            TypeAdapters.STRING.write(writer, type);
        } else {
            throw new IOException("type cannot be null");
        }
        writer.name("key");
        String specKey = instance.specKey;
        if (specKey != null) {
            TypeAdapters.STRING.write(writer, specKey);
        } else {
            writer.nullValue();
        }
        writer.name("attributes");
        List<VariantAttribute> attributes = instance.attributes;
        if (attributes != null) {
            attributesAdapter.write(writer, attributes);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
