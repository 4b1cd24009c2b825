/*
 * Converts SpecGroup to and from a JSON object with the keys type, key and attributes. The type
 * field, which SpecGroup inherits, is required: write throws IOException when it is null, and read
 * throws once the object has been consumed without it. The attribute list uses a CollectionAdapter
 * wrapped around the single-attribute adapter that the constructor gets from Gson, so each element
 * goes through that adapter.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters.CollectionAdapter;
import adapters.CommonAdapters.ListFactory;

import java.io.IOException;
import java.util.List;

public final class SpecGroupTypeAdapter extends TypeAdapter<SpecGroup> {
    static {
        TypeToken.get(SpecGroup.class);
    }
    private final TypeAdapter<SpecAttribute> attributeAdapter;

    private final TypeAdapter<List<SpecAttribute>> attributeListAdapter;
    public SpecGroupTypeAdapter(Gson gson) {
        // Gson supplies the per-element adapter for SpecAttribute through
        // AttributeTypeAdapter.ADAPTER, and that adapter is then shared by the list adapter below.
        attributeAdapter = gson.getAdapter(AttributeTypeAdapter.ADAPTER);
        attributeListAdapter = new CollectionAdapter<>(attributeAdapter,new ListFactory<SpecAttribute>());
    }

    @Override
    public void write(JsonWriter out, SpecGroup value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        String type = value.type;
        if(type != null) {
            TypeAdapters.STRING.write(out, type);
        } else {
            // The object has already been opened when this throws, so the writer is left holding
            // an incomplete object.
            throw new IOException("type cannot be null");
        }
        // Writes under "key" to match the SerializedName on specKey, so this adapter and Gson's
        // naming use the same JSON name.
        out.name("key");
        String specKey = value.specKey;
        if(specKey != null) {
            TypeAdapters.STRING.write(out, specKey);
        } else {
            out.nullValue();
        }
        out.name("attributes");
        List<SpecAttribute> attributes = value.attributes;
        if(attributes != null) {
            attributeListAdapter.write(out, attributes);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

    @Override
    public SpecGroup read(JsonReader in) throws IOException {
        com.google.gson.stream.JsonToken jsonToken = in.peek();
        if (com.google.gson.stream.JsonToken.NULL == jsonToken) {
            in.nextNull();
            return null;
        }
        if (com.google.gson.stream.JsonToken.BEGIN_OBJECT != jsonToken) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        SpecGroup retVal = new SpecGroup();
        while(in.hasNext()) {
            String name = in.nextName();
            switch (name){
                case "type":
                    retVal.type = TypeAdapters.STRING.read(in);
                    break;
                case "key":
                    retVal.specKey = TypeAdapters.STRING.read(in);
                    break;
                case "attributes":
                    // The whole attributes array is handed to the list adapter, which reads each
                    // element with attributeAdapter.
                    retVal.attributes = attributeListAdapter.read(in);
                    break;
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // For example, {"key":"General","attributes":[]} is read completely and then rejected here
        // because type is missing.
        if(retVal.type == null) {
            throw new IOException("type cannot be null");
        }

        return retVal;
    }
}
