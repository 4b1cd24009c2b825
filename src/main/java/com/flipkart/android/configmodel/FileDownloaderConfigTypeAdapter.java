/*
 * Reads and writes FileDownloaderConfig as a JSON object with the single string key
 * "fileDownloaderHost". Reading returns null for a JSON null or any non-object value, skips
 * unknown keys, and leaves the host null when its key is absent. Writing always emits the key, as
 * null when the host is unset.
 */
package com.flipkart.android.configmodel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class FileDownloaderConfigTypeAdapter extends TypeAdapter<FileDownloaderConfig> {

    public FileDownloaderConfigTypeAdapter(Gson context) {
    }

    public static final TypeToken<FileDownloaderConfig> TYPE_TOKEN =
            TypeToken.get(FileDownloaderConfig.class);

    @SuppressWarnings("unused")
    @Override
    public FileDownloaderConfig read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }
        // Example: {"fileDownloaderHost":"h","x":1} yields host "h", with "x" skipped by the
        // default branch.
        reader.beginObject();
        FileDownloaderConfig instance = new FileDownloaderConfig();
        while (reader.hasNext()) {
            String _n = reader.nextName();
            switch (_n) {
                case "fileDownloaderHost":
                    // Gson's string adapter returns null for a JSON null and reads a number or
                    // boolean as its text, so 8080 becomes "8080".
                    instance.fileDownloaderHost = TypeAdapters.STRING.read(reader);
                    break;

                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        return instance;
    }
    @SuppressWarnings("unused")
    @Override
    public void write(JsonWriter writer, FileDownloaderConfig src) throws IOException {
        if (src == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        String val$fileDownloaderHost = src.fileDownloaderHost;
        if (val$fileDownloaderHost != null) {
            writer.name("fileDownloaderHost");
            TypeAdapters.STRING.write(writer, val$fileDownloaderHost);
        } else {
            writer.name("fileDownloaderHost");
            writer.nullValue();
        }
        writer.endObject();
    }
}
