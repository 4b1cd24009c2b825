/*
 * Converts MetaInfo to and from JSON by streaming tokens field by field instead of reflecting over
 * the class. read builds one instance per JSON object and hands the "child" array to a list
 * adapter wrapping the MetaInfo adapter held by the Gson instance, so each nested level of the
 * tree is parsed the same way. write emits the same keys in a fixed order. The constructor needs a
 * Gson instance that can supply a MetaInfo adapter.
 */
package com.flipkart.mapi.model.discovery;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters.ArrayListFactory;
import adapters.CommonAdapters.CollectionAdapter;
import adapters.CommonAdapters.IntegerAdapter2;

import java.io.IOException;
import java.util.ArrayList;

import static com.google.gson.stream.JsonToken.BEGIN_OBJECT;
import static com.google.gson.stream.JsonToken.NULL;

public final class MetaInfoAdapter extends TypeAdapter<MetaInfo> {
    public static final TypeToken<MetaInfo> TYPE_TOKEN = TypeToken.get(MetaInfo.class);
    /**
     * Element adapter for child nodes, taken from the Gson instance rather than being this object,
     * so it is whatever Gson resolves for MetaInfo.
     */
    private final TypeAdapter<MetaInfo> metaInfoAdapter;
    private final TypeAdapter<ArrayList<MetaInfo>> metaInfoListAdapter;

    public MetaInfoAdapter(Gson gson) {
        this.metaInfoAdapter = gson.getAdapter(TYPE_TOKEN);
        this.metaInfoListAdapter = new CollectionAdapter<>(metaInfoAdapter, new ArrayListFactory<>());
    }

    @Override
    public MetaInfo read(JsonReader reader) throws IOException {
        // Peeks without consuming so the null and object branches can each consume their own
        // token; any other token, such as a number or an array, is skipped whole and yields null
        // rather than an error.
        JsonToken jsonToken = reader.peek();
        if (NULL == jsonToken) {
            reader.nextNull();
            return null;
        } else if (BEGIN_OBJECT == jsonToken) {
            reader.beginObject();
            MetaInfo instance = new MetaInfo();
            // Keys may come in any order; a repeated key overwrites the earlier value, and keys
            // not listed are skipped so unknown fields do not break parsing.
            while (reader.hasNext()) {
                String _name = reader.nextName();
                switch (_name) {
                    case "id": {
                        instance.id = TypeAdapters.STRING.read(reader);
                        break;
                    }
                    case "title": {
                        instance.title = TypeAdapters.STRING.read(reader);
                        break;
                    }
                    case "totalProduct": {
                        // Passes the current value, 0 on a fresh instance, as the helper's second
                        // argument.
                        instance.totalProduct = IntegerAdapter2.read(reader, instance.totalProduct);
                        break;
                    }
                    case "child": {
                        instance.childMetaInfo = metaInfoListAdapter.read(reader);
                        break;
                    }
                    default: {
                        reader.skipValue();
                        break;
                    }
                }
            }
            reader.endObject();
            return instance;
        } else {
            reader.skipValue();
            return null;
        }
    }

    @Override
    public void write(JsonWriter writer, MetaInfo value) throws IOException {
        if (null == value) {
            writer.nullValue();
            return;
        }
        // Each field's key is written and null references go through nullValue, which JsonWriter
        // drops together with the key unless serializeNulls is on; read does not depend on this
        // key order.
        writer.beginObject();
        // write "child" object
        writer.name("child");
        ArrayList<MetaInfo> childMetaInfo = value.childMetaInfo;
        if (null != childMetaInfo) {
            metaInfoListAdapter.write(writer, childMetaInfo);
        } else {
            writer.nullValue();
        }
        // write "totalProduct" object
        writer.name("totalProduct");
        writer.value(value.totalProduct);
        // write "title" object
        writer.name("title");
        String title = value.title;
        if (null != title) {
            TypeAdapters.STRING.write(writer, title);
        } else {
            writer.nullValue();
        }
        // write "id" object
        writer.name("id");
        String id = value.id;
        if (null != id) {
            TypeAdapters.STRING.write(writer, id);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
