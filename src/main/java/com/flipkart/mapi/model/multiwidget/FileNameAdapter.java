/*
 * Converts FileModel to and from a JSON object whose only recognised member is "fileName", and
 * requires that value in both directions. read returns null for JSON null and for any non-object
 * value, and skips unknown members. It throws an IOException if the object carried no usable
 * fileName. write emits a one-member object and fails the same way when the model's fileName is
 * null. Instances come from the multiwidget StagFactory.
 */
package com.flipkart.mapi.model.multiwidget;

import app.files.FileModel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;

public final class FileNameAdapter extends TypeAdapter<FileModel> {

    /**
     * Public token for FileModel, usable with Gson.getAdapter to reach this adapter through a
     * registered factory.
     */
    public static final TypeToken<FileModel> typeToken = TypeToken.get(FileModel.class);

    /**
     * The Gson argument is ignored, because the only member read is a plain string handled by the
     * library's STRING adapter.
     */
    public FileNameAdapter(Gson context) {
    }

    @Override
    public FileModel read(JsonReader reader) throws IOException {
        JsonToken nextToken = reader.peek();
        if (JsonToken.NULL == nextToken) {
            reader.nextNull();
            return null;
        }
        // Any non-object value, such as a string, number or array, is consumed whole so the stream
        // stays positioned after it, and it yields null instead of an error.
        if (JsonToken.BEGIN_OBJECT != nextToken) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        FileModel fileModel = new FileModel();
        while (true) {
            if (!reader.hasNext()) {
                break;
            }
            String fieldName = reader.nextName();
            switch (fieldName) {
                case "fileName": {
                    fileModel.fileName = TypeAdapters.STRING.read(reader);
                    break;
                }
                default: {
                    reader.skipValue();
                    break;
                }
            }
        }
        reader.endObject();
        // This also fires when fileName was present but JSON null, because STRING.read returns
        // null for a null token.
        if (fileModel.fileName == null) {
            throw new IOException("fileName cannot be null");
        }
        return fileModel;
    }

    @Override
    public void write(JsonWriter writer, FileModel model) throws IOException {
        if (model == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("fileName");
        String fileNameProp;
        if (model.fileName != null) {
            fileNameProp = model.fileName;
        } else {
            throw new IOException("fileName cannot be null");
        }
        TypeAdapters.STRING.write(writer, fileNameProp);
        writer.endObject();
    }
}
