/*
 * Converts between JSON objects and MediaGroup, putting the key status in groupName and
 * detailsButton in mediaItems. The nested ValueWrapper<ButtonData> value is passed to the adapter
 * Gson resolves for that generic type. Neither field is required: absent keys leave fields null on
 * read, and null fields are written as explicit JSON null.
 */
package com.flipkart.rome.datatypes.response.reseller;

import app.media.MediaGroup;
import app.ui.ButtonData;
import wrapper.ValueWrapper;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

@SuppressWarnings({ "unchecked", "ConstantConditions" })
public final class DetailsAdapter extends TypeAdapter<MediaGroup> {

    // Public token that ResellerAdapter uses to get this type's adapter from Gson.
    public static final TypeToken<MediaGroup> detailsToken = TypeToken.get(MediaGroup.class);

    private final TypeAdapter<ValueWrapper<ButtonData>> buttonAdapter;

    public DetailsAdapter(final Gson gson) {
        // getParameterized builds the generic type ValueWrapper<ButtonData> at runtime but returns
        // a wildcard TypeToken, so the cast is needed for a typed adapter. A raw ValueWrapper
        // token would drop the ButtonData argument.
        this.buttonAdapter = gson.getAdapter((TypeToken<ValueWrapper<ButtonData>>) TypeToken.getParameterized(ValueWrapper.class, ButtonData.class));
    }

    @Override
    public MediaGroup read(final JsonReader reader) throws IOException {
        final JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        }

        // A non-object value is skipped and read as null, the same as a JSON null.
        if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        final MediaGroup model = new MediaGroup();

        // Unknown keys are skipped with their value, and a repeated key keeps its last value.
        while (reader.hasNext()) {
            final String name = reader.nextName();
            switch (name) {
                case "status":
                    model.groupName = TypeAdapters.STRING.read(reader);
                    break;
                case "detailsButton":
                    model.mediaItems = this.buttonAdapter.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }

        // Nothing is validated after the object closes, so {} reads as a MediaGroup with both
        // fields null.
        reader.endObject();
        return model;
    }

    @Override
    public void write(final JsonWriter writer, final MediaGroup model) throws IOException {
        if (model == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();

        // Both keys are always emitted, with null standing in for an absent value.
        writer.name("status");
        final String groupName = model.groupName;
        if (groupName != null) {
            TypeAdapters.STRING.write(writer, groupName);
        } else {
            writer.nullValue();
        }

        writer.name("detailsButton");
        final ValueWrapper<ButtonData> mediaItems = model.mediaItems;
        if (mediaItems != null) {
            this.buttonAdapter.write(writer, mediaItems);
        } else {
            writer.nullValue();
        }

        writer.endObject();
    }
}
