/*
 * Converts VernacularLink to and from a JSON object with a required "type" string and optional
 * "locale", "url" and "baseUrl" strings. Reading accepts keys in any order and skips unknown ones,
 * then throws IOException after consuming the object if type is missing or null. Writing throws on
 * a null type and writes nulls for the other absent values.
 */
package com.flipkart.rome.datatypes.request.vernacular;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.reflect.TypeToken;
import com.google.gson.internal.bind.TypeAdapters;

import vernacularmodel.VernacularLink;

public final class VernacularLinkAdapter extends TypeAdapter<VernacularLink> {
    /**
     * Kept as a public constant so the token can be passed to Gson.getAdapter to obtain this
     * type's adapter.
     */
    public static final TypeToken<VernacularLink> typeToken = TypeToken.get(VernacularLink.class);

    /**
     * Nothing is taken from Gson, because every key holds a plain string.
     */
    public VernacularLinkAdapter(Gson context) {
    }

    /**
     * Returns null both for a JSON null and, after skipping it, for any value that is not an
     * object.
     */
    @Override public VernacularLink read(JsonReader reader) throws java.io.IOException {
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
        final VernacularLink target = new VernacularLink();
        while (reader.hasNext()) {
            String _name = reader.nextName();
            switch (_name) {
                case "type": {
                    target.type = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "locale": {
                    target.locale = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "url": {
                    target.url = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "baseUrl": {
                    target.baseUrl = TypeAdapters.STRING.read(reader);
                    break;
                }
                default: {
                    reader.skipValue();
                    break;
                }
            }
        }
        reader.endObject();
        // Applied after endObject, so {"url":"u"} is consumed whole and then rejected with "type
        // cannot be null".
        if (target.type == null) {
            throw new java.io.IOException(new StringBuilder()
                .append("type")
                .append(" cannot be null")
                .toString());
        }
        return target;
    }

    @Override public void write(JsonWriter writer, VernacularLink source) throws java.io.IOException {
        if (source == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("type");
        String typeValue = source.type;
        // Thrown after beginObject and the name have been written, so the writer is left partway
        // through the object.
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
        writer.name("url");
        String urlValue = source.url;
        if (urlValue != null) {
            TypeAdapters.STRING.write(writer, urlValue);
        } else {
            writer.nullValue();
        }
        writer.name("baseUrl");
        String baseUrlValue = source.baseUrl;
        if (baseUrlValue != null) {
            TypeAdapters.STRING.write(writer, baseUrlValue);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
