/*
 * Converts MediaModel objects to and from JSON for Gson. It delegates the thumbnail image to an
 * adapter fetched once from the Gson instance. read accepts the keys in any order, skips unknown
 * ones, and requires type and url once the object is consumed. write emits every property in a
 * fixed order and requires the same two fields. The public token lets other adapters, such as
 * ButtonTypeAdapter2, ask Gson for a MediaModel adapter.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;

import app.model4.MediaModel;
import app.model4.Page;
import adapters.GsonAdapters;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public final class VideoTypeAdapter extends TypeAdapter<MediaModel> {
    /**
     * Other adapters pass this token to Gson.getAdapter. Gson then returns whatever adapter is
     * registered for MediaModel.
     */
    public static final TypeToken<MediaModel> TYPE_TOKEN = TypeToken.get(MediaModel.class);

    private final TypeAdapter<Page> thumbnailImageAdapter;

    /**
     * The thumbnail adapter is fetched once here, and read and write reuse it.
     */
    public VideoTypeAdapter(Gson gson) {
        this.thumbnailImageAdapter = gson.getAdapter(ImageTypeAdapter.typeToken);
    }

    @Override
    public MediaModel read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }

        // A non-object value is skipped whole and gives null rather than an error.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }

        in.beginObject();

        MediaModel mediaModel = new MediaModel();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "type":
                    mediaModel.type = TypeAdapters.STRING.read(in);
                    break;
                case "url":
                    mediaModel.url = TypeAdapters.STRING.read(in);
                    break;
                case "id":
                    mediaModel.id = TypeAdapters.STRING.read(in);
                    break;
                case "whitelistingIdentifier":
                    mediaModel.whitelistingIdentifier = TypeAdapters.STRING.read(in);
                    break;
                case "aspectRatio":
                    mediaModel.aspectRatio = TypeAdapters.STRING.read(in);
                    break;
                case "thumbnailImage":
                    mediaModel.thumbnailImage = this.thumbnailImageAdapter.read(in);
                    break;
                case "loop":
                    // BooleanAdapter receives the field's current value along with the reader, as
                    // do autoplay and enableUserInteraction.
                    mediaModel.loop = GsonAdapters.BooleanAdapter.read(in, mediaModel.loop);
                    break;
                case "autoplay":
                    mediaModel.autoplay = GsonAdapters.BooleanAdapter.read(in, mediaModel.autoplay);
                    break;
                case "enableUserInteraction":
                    mediaModel.enableUserInteraction = GsonAdapters.BooleanAdapter.read(in, mediaModel.enableUserInteraction);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }

        in.endObject();

        // Both checks run after endObject, so an object such as {"url":"x"} is read to its end and
        // then rejected for its missing type.
        if (mediaModel.type == null) {
            throw new IOException("type cannot be null");
        }

        if (mediaModel.url == null) {
            throw new IOException("url cannot be null");
        }

        return mediaModel;
    }

    @Override
    public void write(JsonWriter out, MediaModel value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();

        out.name("type");
        if (value.type != null) {
            TypeAdapters.STRING.write(out, value.type);
        } else {
            // The object and the "type" name are already written when this throws, so the writer's
            // output is left incomplete. The same holds for url below.
            throw new IOException("type cannot be null");
        }

        out.name("url");
        if (value.url != null) {
            TypeAdapters.STRING.write(out, value.url);
        } else {
            throw new IOException("url cannot be null");
        }

        // Optional text fields are written as explicit nulls when absent. The JsonWriter's
        // serializeNulls setting decides whether those entries appear.
        out.name("id");
        if (value.id != null) {
            TypeAdapters.STRING.write(out, value.id);
        } else {
            out.nullValue();
        }

        out.name("whitelistingIdentifier");
        if (value.whitelistingIdentifier != null) {
            TypeAdapters.STRING.write(out, value.whitelistingIdentifier);
        } else {
            out.nullValue();
        }

        out.name("aspectRatio");
        if (value.aspectRatio != null) {
            TypeAdapters.STRING.write(out, value.aspectRatio);
        } else {
            out.nullValue();
        }

        out.name("thumbnailImage");
        if (value.thumbnailImage != null) {
            this.thumbnailImageAdapter.write(out, value.thumbnailImage);
        } else {
            out.nullValue();
        }

        // The three flags are written directly through JsonWriter.value with no null branch, so
        // the declared type of each field selects the overload.
        out.name("loop");
        out.value(value.loop);

        out.name("autoplay");
        out.value(value.autoplay);

        out.name("enableUserInteraction");
        out.value(value.enableUserInteraction);

        out.endObject();
    }
}
