/*
 * Converts StaticFile to and from a JSON object with four strings and a regular expression. The
 * strings use Gson's STRING adapter. fileUrlPattern goes to whatever adapter the Gson instance
 * returns for java.util.regex.Pattern, which is fetched once in the constructor, and the result is
 * stored in cachedPattern. Two JSON keys differ from their field names: resourceKey fills fileKey
 * and fileUrlPattern fills cachedPattern. WebResourceAppTypeAdapter uses this adapter, through
 * typeToken, for each entry of its staticFiles list.
 */
package com.flipkart.android.configmodel.webresource;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.regex.Pattern;

import app.webconfig.StaticFile;

public final class WebResourceFileTypeAdapter extends TypeAdapter<StaticFile> {
    public final static TypeToken<StaticFile> typeToken = TypeToken.get(StaticFile.class);

    private final TypeAdapter<Pattern> patternAdapter;

    public WebResourceFileTypeAdapter(Gson gsonContext) {
        // The adapter is looked up once and kept, so reading each StaticFile does not repeat the
        // Gson lookup.
        patternAdapter = gsonContext.getAdapter(TypeToken.get(Pattern.class));
    }

    @Override
    public StaticFile read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        }
        // A JSON null gives null; any other non-object value is skipped and gives null.
        if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        StaticFile result = new StaticFile();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "fileName":
                    result.fileName = TypeAdapters.STRING.read(reader);
                    continue;
                case "mimeType":
                    result.mimeType = TypeAdapters.STRING.read(reader);
                    continue;
                case "fileUrl":
                    result.fileUrl = TypeAdapters.STRING.read(reader);
                    continue;
                case "resourceKey":
                    // The JSON key is resourceKey and the Java field is fileKey. Renaming either
                    // one must keep this mapping and the matching one in write().
                    result.fileKey = TypeAdapters.STRING.read(reader);
                    continue;
                case "fileUrlPattern":
                    // The Pattern object comes entirely from patternAdapter; it is not derived
                    // here from fileUrl.
                    result.cachedPattern = patternAdapter.read(reader);
                    continue;
                default:
                    // Unknown keys are skipped whole so that the reader stays on the next name.
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return result;
    }

    @Override
    public void write(JsonWriter writer, StaticFile instance) throws IOException {
        if (instance == null) {
            writer.nullValue();
            return;
        }
        // The keys are always written in the same fixed order, with JSON null for any null field.
        writer.beginObject();
        writer.name("fileName");
        String fileName = instance.fileName;
        if (fileName != null) {
            TypeAdapters.STRING.write(writer, fileName);
        } else {
            writer.nullValue();
        }
        writer.name("mimeType");
        String mimeType = instance.mimeType;
        if (mimeType != null) {
            TypeAdapters.STRING.write(writer, mimeType);
        } else {
            writer.nullValue();
        }
        writer.name("fileUrl");
        String fileUrl = instance.fileUrl;
        if (fileUrl != null) {
            TypeAdapters.STRING.write(writer, fileUrl);
        } else {
            writer.nullValue();
        }
        writer.name("resourceKey");
        String fileKey = instance.fileKey;
        if (fileKey != null) {
            TypeAdapters.STRING.write(writer, fileKey);
        } else {
            writer.nullValue();
        }
        writer.name("fileUrlPattern");
        Pattern cachedPattern = instance.cachedPattern;
        // A null pattern is written as JSON null here, so patternAdapter is only ever given a
        // non-null Pattern.
        if (cachedPattern != null) {
            patternAdapter.write(writer, instance.cachedPattern);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }

}
