/*
 * Converts VernacularItem to and from a JSON object of eight string keys, of which only "type" is
 * required. Reading fills fields from matching keys in any order, skips other keys, and throws
 * IOException after the object is consumed if type is still null. Writing rejects a null type,
 * names every other key and uses nullValue for absent values. Every field goes through Gson's
 * built-in string adapter, so the constructor keeps nothing.
 */
package com.flipkart.rome.datatypes.request.vernacular;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.reflect.TypeToken;
import com.google.gson.internal.bind.TypeAdapters;

import vernacularmodel.VernacularItem;

public final class VernacularItemAdapter extends TypeAdapter<VernacularItem> {
    /**
     * Held as a public constant, so callers can pass it to Gson.getAdapter, in the same way
     * UserStateAdapter uses other adapters' token constants.
     */
    public static final TypeToken<VernacularItem> typeToken = TypeToken.get(VernacularItem.class);


    public VernacularItemAdapter(Gson context) {
    }

    /**
     * A JSON null and a non-object value both give null. A non-object is skipped whole, so a
     * string or array in place of an item is dropped without an error.
     */
    @Override public VernacularItem read(JsonReader reader) throws java.io.IOException {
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
        final VernacularItem target = new VernacularItem();
        while (reader.hasNext()) {
            String _name = reader.nextName();
            // Exact key match. A key that appears twice keeps its second value:
            // {"type":"a","type":"b"} yields type "b".
            switch (_name) {
                case "type": {
                    target.type = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "locale": {
                    target.locale = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "widgetType": {
                    target.widgetType = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "url": {
                    target.url = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "impressionId": {
                    target.impressionId = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "instanceId": {
                    target.instanceId = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "source": {
                    target.source = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "changeReason": {
                    target.changeReason = TypeAdapters.STRING.read(reader);
                    break;
                }
                default: {
                    reader.skipValue();
                    break;
                }
            }
        }
        reader.endObject();
        // Only type is validated. {"type":"x"} on its own is accepted, with the other seven fields
        // left as a new VernacularItem holds them.
        if (target.type == null) {
            throw new java.io.IOException(new StringBuilder()
                .append("type")
                .append(" cannot be null")
                .toString());
        }
        return target;
    }

    /**
     * The type check runs after the key name is written, so a null type leaves an unfinished
     * object in the writer when the IOException is thrown. Every optional value goes through
     * nullValue when null, so the writer's serializeNulls setting decides whether that key
     * appears.
     */
    @Override public void write(JsonWriter writer, VernacularItem source) throws java.io.IOException {
        if (source == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("type");
        String typeValue = source.type;
        if (typeValue == null) {
            throw new java.io.IOException(new StringBuilder()
                .append("type")
                .append(" cannot be null")
                .toString());
        }
        TypeAdapters.STRING.write(writer, typeValue);
        writer.name("locale");
        String localeValue = source.locale;
        if (localeValue != null) {
            TypeAdapters.STRING.write(writer, localeValue);
        } else {
            writer.nullValue();
        }
        writer.name("widgetType");
        String widgetTypeValue = source.widgetType;
        if (widgetTypeValue != null) {
            TypeAdapters.STRING.write(writer, widgetTypeValue);
        } else {
            writer.nullValue();
        }
        writer.name("url");
        String urlValue = source.url;
        if (urlValue != null) {
            TypeAdapters.STRING.write(writer, urlValue);
        } else {
            writer.nullValue();
        }
        writer.name("impressionId");
        String impressionIdValue = source.impressionId;
        if (impressionIdValue != null) {
            TypeAdapters.STRING.write(writer, impressionIdValue);
        } else {
            writer.nullValue();
        }
        writer.name("instanceId");
        String instanceIdValue = source.instanceId;
        if (instanceIdValue != null) {
            TypeAdapters.STRING.write(writer, instanceIdValue);
        } else {
            writer.nullValue();
        }
        writer.name("source");
        String sourceValue = source.source;
        if (sourceValue != null) {
            TypeAdapters.STRING.write(writer, sourceValue);
        } else {
            writer.nullValue();
        }
        writer.name("changeReason");
        String changeReasonValue = source.changeReason;
        if (changeReasonValue != null) {
            TypeAdapters.STRING.write(writer, changeReasonValue);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
