/*
 * Converts ValueMedia objects to and from JSON, handling the two string fields directly and
 * passing the image, data and media fields to nested adapters. The constructor fetches those
 * adapters from the supplied Gson instance, and read and write reuse them. read tolerates any key
 * order and unknown keys, but it requires both type and data once the object has ended. write
 * emits all five keys in a fixed order and throws when either required field is null.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.catalog.ItemCollection;
import app.model4.MediaModel;
import app.model4.Page;
import model.ValueMedia;

import com.flipkart.rome.datatypes.response.common.leaf.value.product.FormattedTextTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * {@link TypeAdapter} for a {@link ValueMedia}
 */
public final class ValueMediaTypeAdapter extends TypeAdapter<ValueMedia> {

    /**
     * Shared token, so callers can ask Gson for the ValueMedia adapter without building a new
     * token.
     */
    public static final TypeToken<ValueMedia> typeToken = TypeToken.get(ValueMedia.class);

    private final TypeAdapter<Page> imageValueAdapter;
    private final TypeAdapter<ItemCollection> dataAdapter;
    private final TypeAdapter<MediaModel> mediaValueAdapter;

    /**
     * Nested adapters are looked up once here, so each read or write reuses them instead of
     * querying Gson on every call.
     */
    public ValueMediaTypeAdapter(Gson gson) {
        imageValueAdapter = gson.getAdapter(ImageTypeAdapter.typeToken);
        dataAdapter = gson.getAdapter(FormattedTextTypeAdapter.typeToken);
        mediaValueAdapter = gson.getAdapter(MediaAdapters.mediaModelAdapter);
    }


    @Override
    public ValueMedia read(JsonReader in) throws IOException {
        // A JSON null maps to a null result; any other non-object token is skipped and also maps
        // to null, which keeps the stream aligned for the caller.
        final JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        ValueMedia typedObj = new ValueMedia();
        while (in.hasNext()) {
            String nextName = in.nextName();
            switch (nextName) {
                case "type":
                    typedObj.type = TypeAdapters.STRING.read(in);
                    break;
                case "imageValue":
                    // Each nested adapter must consume exactly its own value, including a JSON
                    // null, so that the loop resumes at the next key.
                    typedObj.imageValue = imageValueAdapter.read(in);
                    break;
                case "data":
                    typedObj.data = dataAdapter.read(in);
                    break;
                case "bgColor":
                    typedObj.bgColor = TypeAdapters.STRING.read(in);
                    break;
                case "mediaValue":
                    typedObj.mediaValue = mediaValueAdapter.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // Both required fields are checked only after endObject, so the object is fully consumed
        // before failing; for example, {"type":"v"} with no data key throws the data error.
        if (typedObj.type == null) {
            throw new IOException("type cannot be null");
        }
        if (typedObj.data == null) {
            throw new IOException("data cannot be null");
        }
        return typedObj;
    }

    @Override
    public void write(JsonWriter out, ValueMedia value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        final String type = value.type;
        if (type != null) {
            TypeAdapters.STRING.write(out, type);
        } else {
            throw new IOException("type cannot be null");
        }
        out.name("imageValue");
        final Page imageValue = value.imageValue;
        if (imageValue != null) {
            imageValueAdapter.write(out, imageValue);
        } else {
            out.nullValue();
        }
        // Unlike the optional fields, a missing data aborts the write after the type and
        // imageValue entries have already been emitted.
        out.name("data");
        final ItemCollection data = value.data;
        if (data != null) {
            dataAdapter.write(out, data);
        } else {
            throw new IOException("data cannot be null");
        }
        out.name("bgColor");
        final String bgColor = value.bgColor;
        if (bgColor != null) {
            TypeAdapters.STRING.write(out, bgColor);
        } else {
            out.nullValue();
        }
        out.name("mediaValue");
        final MediaModel mediaValue = value.mediaValue;
        if (mediaValue != null) {
            mediaValueAdapter.write(out, mediaValue);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
