/*
 * Converts a ScreenDetails to and from the JSON body of a widget request, where most member names
 * map onto differently named fields, for example "state" into id, "url" into type, "processorType"
 * into url and "type" into label. read fills a fresh object member by member in any order and
 * skips unknown names, then enforces the four required string fields. write emits every member in
 * its own fixed order and rejects the same four when null. Nested values go through adapters built
 * in the constructor or fetched from Gson. Null JSON or a non-object value reads as null.
 */
package com.flipkart.mapi.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters.ArrayListFactory;
import adapters.CommonAdapters.ListAdapter;
import adapters.CommonAdapters.MapAdapter;
import adapters.CommonAdapters.MapConstructor;
import adapters.CommonAdapters.NumberAdapter;

import app.model.page2.BaseModel;
import app.response.ScreenDetails;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import static adapters.CommonAdapters.IntegerAdapter;
import static adapters.CommonAdapters.JsonElementTypeAdapter;

public final class WidgetRequestAdapter extends TypeAdapter<ScreenDetails> {
    public static final TypeToken<ScreenDetails> typeToken = TypeToken.get(ScreenDetails.class);
    /**
     * Obtained from Gson, so whatever adapter is registered there for BaseModel handles the nested
     * request context.
     */
    private final TypeAdapter<BaseModel> requestContextAdapter;
    private final TypeAdapter<List<String>> contentIdsAdapter;
    private final TypeAdapter<Map<String, String>> paramsAdapter;

    public WidgetRequestAdapter(final Gson gsonContext) {
        final TypeToken<BaseModel> baseModelTypeToken = TypeToken.get(BaseModel.class);
        final TypeAdapter<String> stringAdapter = TypeAdapters.STRING;

        // Both the params map and the contentIds list are built directly around
        // TypeAdapters.STRING, so their keys, values and elements are read and written as plain
        // strings and do not go through Gson's registry.
        paramsAdapter = new MapAdapter<>(stringAdapter, stringAdapter, new MapConstructor<>());
        contentIdsAdapter = new ListAdapter<>(stringAdapter, new ArrayListFactory<String>());
        requestContextAdapter = gsonContext.getAdapter(baseModelTypeToken);
    }

    @Override
    public ScreenDetails read(final JsonReader in) throws IOException {
        final JsonToken _peek = in.peek();
        if (JsonToken.NULL == _peek) {
            in.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != _peek) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        final ScreenDetails result = new ScreenDetails();

        while (in.hasNext()) {
            switch (in.nextName()) {
                case "state":
                    result.id = TypeAdapters.STRING
                            .read(in);
                    break;

                case "url":
                    result.type = TypeAdapters.STRING
                            .read(in);
                    break;

                case "parentWidgetId":
                    // readWithDefault receives the field's current value as its second argument,
                    // the value the fresh ScreenDetails already holds; "screenId" below follows
                    // the same pattern.
                    result.timestamp = NumberAdapter
                            .readWithDefault(in, result.timestamp);
                    break;

                case "type":
                    result.label = TypeAdapters.STRING
                            .read(in);
                    break;

                case "screenId":
                    result.sortOrder = NumberAdapter
                            .readWithDefault(in, result.sortOrder);
                    break;

                case "processorType":
                    result.url = TypeAdapters.STRING
                            .read(in);
                    break;

                case "paginationContextMap":
                    // Read with CommonAdapters.JSON_OBJECT, while write uses
                    // JsonElementTypeAdapter for the same member.
                    result.style = adapters.CommonAdapters.JSON_OBJECT.read(in);
                    break;

                case "pageNumber":
                    // Read into an Integer through IntegerAdapter, so the field can stay null;
                    // write checks for that before delegating.
                    result.count = IntegerAdapter.read(in);
                    break;

                case "params":
                    result.attributes = paramsAdapter.read(in);
                    break;

                case "contentIds":
                    result.tags = contentIdsAdapter.read(in);
                    break;

                case "requestContext":
                    result.payload = requestContextAdapter.read(in);
                    break;

                case "widgetId":
                    result.title = TypeAdapters.STRING
                            .read(in);
                    break;

                case "paginatedFetch":
                    // Both boolean members, "paginatedFetch" and "isSecureFetch", use Gson's
                    // BOOLEAN adapter into Boolean fields, and write emits null for either when it
                    // is unset.
                    result.enabled = TypeAdapters.BOOLEAN
                            .read(in);
                    break;

                case "isSecureFetch":
                    result.visible = TypeAdapters.BOOLEAN
                            .read(in);
                    break;

                case "sourceWidgetType":
                    result.subtitle = TypeAdapters.STRING
                            .read(in);
                    break;

                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();

        // The required fields are checked only after the whole object is consumed, and in this
        // order, so the message names the first one missing. For example,
        // {"state":"s","url":"u","type":"t"} passes the first two checks and fails with
        // "processorType cannot be null". Each message uses the JSON member name, not the field
        // name.
        if (result.id == null) {
            throw new IOException("state cannot be null");
        }

        if (result.type == null) {
            throw new IOException("url cannot be null");
        }

        if (result.url == null) {
            throw new IOException("processorType cannot be null");
        }

        if (result.label == null) {
            throw new IOException("type cannot be null");
        }

        return result;
    }

    @Override
    public void write(final JsonWriter out, final ScreenDetails _value) throws IOException {
        if (_value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();

        // Write order differs from read order, but read accepts members in any order. Each
        // required check throws after the preceding members are already written, leaving the
        // writer mid-object.
        out.name("state");
        final String _id = _value.id;
        if (_id == null) {
            throw new IOException("state cannot be null");
        }
        TypeAdapters.STRING.write(out, _id);

        out.name("url");
        final String _type = _value.type;
        if (_type == null) {
            throw new IOException("url cannot be null");
        }
        TypeAdapters.STRING.write(out, _type);

        out.name("processorType");
        final String _url = _value.url;
        if (_url == null) {
            throw new IOException("processorType cannot be null");
        }
        TypeAdapters.STRING.write(out, _url);

        out.name("parentWidgetId");
        // Written with no null check, as is sortOrder under "screenId"; both are read back through
        // NumberAdapter.readWithDefault.
        out.value(_value.timestamp);

        out.name("type");
        final String _label = _value.label;
        if (_label == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(out, _label);

        // Optional members are always emitted, with JSON null standing in for a null field, so the
        // output carries every key.
        out.name("params");
        final Map<String, String> _attributes = _value.attributes;
        if (_attributes != null) {
            paramsAdapter.write(out, _attributes);
        } else
            out.nullValue();

        out.name("contentIds");
        final List<String> _tags = _value.tags;
        if (_tags != null) {
            contentIdsAdapter.write(out, _tags);
        } else
            out.nullValue();

        out.name("paginationContextMap");
        final JsonObject _style = _value.style;
        if (_style != null) {
            JsonElementTypeAdapter.write(out, _style);
        } else {
            out.nullValue();

        }

        out.name("pageNumber");
        final Integer _count = _value.count;
        if (_count != null) {
            IntegerAdapter.write(out, _count);
        } else
            out.nullValue();

        out.name("paginatedFetch");
        final Boolean _enabled = _value.enabled;
        if (_enabled != null) {
            TypeAdapters.BOOLEAN.write(out, _enabled);
        } else
            out.nullValue();

        out.name("screenId");
        out.value(_value.sortOrder);

        out.name("requestContext");
        final BaseModel _payload = _value.payload;
        if (_payload != null) {
            requestContextAdapter.write(out, _payload);
        } else
            out.nullValue();

        out.name("widgetId");
        final String _title = _value.title;
        if (_title != null) {
            TypeAdapters.STRING.write(out, _title);
        } else
            out.nullValue();

        out.name("isSecureFetch");
        final Boolean _visible = _value.visible;
        if (_visible != null) {
            TypeAdapters.BOOLEAN.write(out, _visible);
        } else
            out.nullValue();

        out.name("sourceWidgetType");
        final String _subtitle = _value.subtitle;
        if (_subtitle != null) {
            TypeAdapters.STRING.write(out, _subtitle);
        } else
            out.nullValue();

        out.endObject();
    }
}
