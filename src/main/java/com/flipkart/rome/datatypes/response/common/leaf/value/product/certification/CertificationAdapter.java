/*
 * Converts ExtendedRecord objects to and from JSON objects whose "title" and "text" keys map to
 * the fields label and notes, alongside "type" and a "media" list of MediaItem values. The list
 * uses the MediaItem adapter the Gson instance supplies, found through MediaItemAdapter.typeToken.
 * Reading and writing both require type and title to be non-null, while media and notes are
 * optional.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product.certification;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import Z7.MediaItem;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import a8.ExtendedRecord;

import com.flipkart.rome.datatypes.response.common.leaf.value.product.attributespecific.media.MediaItemAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

public final class CertificationAdapter extends TypeAdapter<ExtendedRecord> {
    
    private final TypeAdapter<MediaItem> itemAdapter;
    private final TypeAdapter<List<MediaItem>> listAdapter;
    
    static {
        TypeToken.get(ExtendedRecord.class);
    }
    
    public CertificationAdapter(Gson context) {
        // The lookup goes through the context, so the media package's StagFactory, or another
        // registered MediaItem adapter, must be reachable from this Gson instance.
        itemAdapter = context.getAdapter(MediaItemAdapter.typeToken);
        listAdapter = new CommonAdapters.ListAdapter<>(itemAdapter, new CommonAdapters.ArrayListFactory<MediaItem>());
    }
    
    @Override
    public ExtendedRecord read(JsonReader reader) throws IOException {
        // A JSON null reads as null, and a non-object value is skipped and reads as null without
        // error.
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        ExtendedRecord extendedRecord = new ExtendedRecord();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "type": {
                    extendedRecord.type = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "media": {
                    extendedRecord.media = listAdapter.read(reader);
                    break;
                }
                // The JSON key and the field name differ here and for "text" below, so renaming
                // either side means changing both read and write.
                case "title": {
                    extendedRecord.label = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "text": {
                    extendedRecord.notes = TypeAdapters.STRING.read(reader);
                    break;
                }
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        // Checked after the object is consumed and in this order: {"title":"x"} fails on type, and
        // {"type":"x"} fails on title.
        if (extendedRecord.type == null) {
            throw new IOException("type cannot be null");
        }
        if (extendedRecord.label == null) {
            throw new IOException("title cannot be null");
        }
        return extendedRecord;
    }
    
    @Override
    public void write(JsonWriter writer, ExtendedRecord extendedRecord) throws IOException {
        if (extendedRecord == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("type");
        if (extendedRecord.type != null) {
            TypeAdapters.STRING.write(writer, extendedRecord.type);
        } else {
            throw new IOException("type cannot be null");
        }
        writer.name("media");
        if (extendedRecord.media != null) {
            listAdapter.write(writer, extendedRecord.media);
        } else {
            writer.nullValue();
        }
        // By this point "type" and "media" have already been written, so a null label leaves a
        // partial object behind when the exception is thrown.
        writer.name("title");
        if (extendedRecord.label != null) {
            TypeAdapters.STRING.write(writer, extendedRecord.label);
        } else {
            throw new IOException("title cannot be null");
        }
        writer.name("text");
        if (extendedRecord.notes != null) {
            TypeAdapters.STRING.write(writer, extendedRecord.notes);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
