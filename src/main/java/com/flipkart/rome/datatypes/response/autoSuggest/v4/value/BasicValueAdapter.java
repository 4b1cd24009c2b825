/*
 * Converts BasicValue objects to and from JSON objects using Gson's streaming reader and writer.
 * The constructor asks the Gson context for its Object adapter and pairs it with
 * TypeAdapters.STRING in a MapAdapter for the metaData field; every other field is a string
 * handled by TypeAdapters.STRING. read fills a fresh instance key by key and checks the required
 * fields only after the whole object has been consumed. write emits keys in a fixed order and
 * rejects a missing required field as soon as it reaches it. Both directions require type,
 * contentType and title.
 */
package com.flipkart.rome.datatypes.response.autoSuggest.v4.value;

import adapters.CommonAdapters.MapAdapter;
import adapters.CommonAdapters.MapConstructor;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import values.BasicValue;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Map;

public final class BasicValueAdapter extends TypeAdapter<BasicValue> {
    /**
     * Public token for BasicValue; nothing in this class reads it.
     */
    public static final TypeToken<BasicValue> TYPE_TOKEN = TypeToken.get(BasicValue.class);
    private final TypeAdapter<Object> objectAdapter;
    private final TypeAdapter<Map<String, Object>> metaDataAdapter;
    public BasicValueAdapter(Gson context) {
        // Both adapters are resolved once per adapter instance and reused by read and write, so
        // metaData values follow whatever the given Gson context does for Object.
        objectAdapter = context.getAdapter(TypeToken.get(Object.class));
        metaDataAdapter = new MapAdapter<>(TypeAdapters.STRING, objectAdapter, new MapConstructor<>());
    }
    @Override
    public BasicValue read(JsonReader in) throws IOException {
        // Peeking first lets a JSON null become a Java null without an error, and lets any value
        // that is not an object, such as a string or an array, be skipped and also reported as
        // null.
        JsonToken peek = in.peek();
        if(JsonToken.NULL == peek){
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        BasicValue instance = new BasicValue();
        while(in.hasNext()){
            // Keys may arrive in any order, and a repeated key overwrites the earlier value, so
            // two "title" entries leave the second one.
            String _name = in.nextName();
            switch(_name){
                case "type":
                    {
                        // TypeAdapters.STRING turns a JSON null into Java null, so "type": null is
                        // caught by the required check below just like a missing key.
                        instance.type = TypeAdapters.STRING.read(in);
                    }
                    break;
                case "metaData":
                    {
                        instance.metaData = metaDataAdapter.read(in);
                    }
                    break;
                case "contentType":
                    {
                        instance.contentType = TypeAdapters.STRING.read(in);
                    }
                    break;
                case "title":
                    {
                        instance.title = TypeAdapters.STRING.read(in);
                    }
                    break;
                case "imageUrl":
                    {
                        instance.imageUrl = TypeAdapters.STRING.read(in);
                    }
                    break;
                case "attractor":
                    {
                        instance.attractor = TypeAdapters.STRING.read(in);
                    }
                    break;
                case "backFill":
                    {
                        instance.backFill = TypeAdapters.STRING.read(in);
                    }
                    break;
                case "query":
                    instance.query = TypeAdapters.STRING.read(in);
                    break;
                // Unknown keys are consumed whole, including nested objects or arrays, so the
                // reader is left on the next name.
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // Checks run in the order type, contentType, title, so {"type":"t"} fails with the
        // contentType message even though title is also missing.
        if (instance.type == null) {
            throw new IOException("type cannot be null");
        }
        if (instance.contentType == null) {
            throw new IOException("contentType cannot be null");
        }
        if (instance.title == null) {
            throw new IOException("title cannot be null");
        }
        return instance;
    }
    @Override
    public void write(JsonWriter out, BasicValue instance) throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // The name is written before the null check, so a null type throws while the writer holds
        // an open object and a pending name.
        out.name("type");
        String basicValueType = instance.type;
        if (basicValueType == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(out, basicValueType);
        out.name("metaData");
        Map<String, Object> basicValueMetaData = instance.metaData;
        // An absent optional field is written as an explicit null, and whether that name and null
        // pair reaches the output depends on the writer's serializeNulls setting.
        if (basicValueMetaData != null) {
            metaDataAdapter.write(out, basicValueMetaData);
        } else {
            out.nullValue();
        }
        out.name("contentType");
        String basicValueContentType = instance.contentType;
        if (basicValueContentType == null) {
            throw new IOException("contentType cannot be null");
        }
        TypeAdapters.STRING.write(out, basicValueContentType);
        out.name("title");
        String basicValueTitle = instance.title;
        if (basicValueTitle == null) {
            throw new IOException("title cannot be null");
        }
        TypeAdapters.STRING.write(out, basicValueTitle);
        out.name("imageUrl");
        String basicValueImageUrl = instance.imageUrl;
        if (basicValueImageUrl != null) {
            TypeAdapters.STRING.write(out, basicValueImageUrl);
        } else {
            out.nullValue();
        }
        out.name("attractor");
        String basicValueAttractor = instance.attractor;
        if (basicValueAttractor != null) {
            TypeAdapters.STRING.write(out, basicValueAttractor);
        } else {
            out.nullValue();
        }
        out.name("backFill");
        String basicValueBackFill = instance.backFill;
        if (basicValueBackFill != null) {
            TypeAdapters.STRING.write(out, basicValueBackFill);
        } else {
            out.nullValue();
        }
        // Unlike the other optional fields, query is left out entirely when null, so a value read
        // without query is written back with no query key at all.
        if (instance.query != null) {
            out.name("query");
            TypeAdapters.STRING.write(out, instance.query);
        }
        out.endObject();
    }
}
