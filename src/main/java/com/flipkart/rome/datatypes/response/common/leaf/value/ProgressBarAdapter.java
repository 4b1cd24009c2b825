/*
 * Converts a ProgressBar to and from JSON for Gson. type, title and status are mandatory: write
 * throws an IOException at the first of them found null, and read checks them in that order after
 * consuming the whole object. The nested progress uses the Gson adapter for
 * DiscountProgressAdapter.typeToken. The gradient colour list uses a CollectionAdapter over the
 * Gson string adapter, built directly in the constructor. Every other field is optional and is
 * written as an explicit null when absent.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import adapters.CommonAdapters;
import com.flipkart.rome.datatypes.response.basketOffers.discount.DiscountProgressAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.util.List;
import model.ProgressBar;
import discount.DiscountProgress;

public final class ProgressBarAdapter extends TypeAdapter<ProgressBar> {
    private final TypeAdapter<DiscountProgress> progressAdapter;
    /**
     * Built locally rather than looked up through Gson.
     */
    private final TypeAdapter<List<String>> gradientColoursAdapter;
    public static final TypeToken<ProgressBar> typeToken = TypeToken.get(ProgressBar.class);

    public ProgressBarAdapter(Gson gson) {
        this.progressAdapter = gson.getAdapter(DiscountProgressAdapter.typeToken);
        // Because the list adapter is built directly, each element is handled by
        // TypeAdapters.STRING regardless of any string adapter registered on the Gson instance.
        this.gradientColoursAdapter = new CommonAdapters.CollectionAdapter<>(TypeAdapters.STRING, new CommonAdapters.ListFactory<String>());

    }

    @Override
    public void write(JsonWriter out, ProgressBar value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        // Required fields are checked as they are reached. With type set and title null, the
        // writer has already received the type entry when the exception is thrown.
        if (value.type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(out, value.type);
        out.name("title");
        if (value.title == null) {
            throw new IOException("title cannot be null");
        }
        TypeAdapters.STRING.write(out, value.title);
        out.name("description");
        if (value.description != null) {
            TypeAdapters.STRING.write(out, value.description);
        } else {
            out.nullValue();
        }
        out.name("status");
        // status is required even though description, just before it, is optional.
        if (value.status == null) {
            throw new IOException("status cannot be null");
        }
        TypeAdapters.STRING.write(out, value.status);
        out.name("progress");
        if (value.progress != null) {
            progressAdapter.write(out, value.progress);
        } else {
            out.nullValue();
        }
        out.name("gradientColourArray");
        // A null list is written as null; a non-null list goes through the collection adapter one
        // string at a time.
        if (value.gradientColourArray != null) {
            gradientColoursAdapter.write(out, value.gradientColourArray);
        } else {
            out.nullValue();
        }
        // Both gradient flags are boxed Booleans, so null stays distinct from false.
        out.name("gradientColourEnable");
        if (value.gradientColourEnable != null) {
            TypeAdapters.BOOLEAN.write(out, value.gradientColourEnable);
        } else {
            out.nullValue();
        }
        out.name("percentageGradientEnable");
        if (value.percentageGradientEnable != null) {
            TypeAdapters.BOOLEAN.write(out, value.percentageGradientEnable);
        } else {
            out.nullValue();
        }
        out.name("backgroundColour");
        if (value.backgroundColour != null) {
            TypeAdapters.STRING.write(out, value.backgroundColour);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

    @Override
    public ProgressBar read(JsonReader in) throws IOException {
        if(JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        }

        // A non-object value is skipped and returns null without checking the required fields.
        if (JsonToken.BEGIN_OBJECT != in.peek()) {
            in.skipValue();
            return null;
        }
        in.beginObject();

        ProgressBar value = new ProgressBar();

        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "type": {
                    value.type = TypeAdapters.STRING.read(in);
                    break;
                }
                case "title": {
                    value.title = TypeAdapters.STRING.read(in);
                    break;
                }
                case "description": {
                    value.description = TypeAdapters.STRING.read(in);
                    break;
                }
                case "status": {
                    value.status = TypeAdapters.STRING.read(in);
                    break;
                }
                case "progress": {
                    value.progress = progressAdapter.read(in);
                    break;
                }
                case "gradientColourArray": {
                    value.gradientColourArray = gradientColoursAdapter.read(in);
                    break;
                }
                case "gradientColourEnable": {
                    value.gradientColourEnable = TypeAdapters.BOOLEAN.read(in);
                    break;
                }
                case "percentageGradientEnable": {
                    value.percentageGradientEnable = TypeAdapters.BOOLEAN.read(in);
                    break;
                }
                case "backgroundColour": {
                    value.backgroundColour = TypeAdapters.STRING.read(in);
                    break;
                }
                default:
                    in.skipValue();
                    break;
            }
        }

        in.endObject();

        // The checks run in the order type, title, status, so for an object missing both title and
        // status the message names title.
        if (value.type == null) {
            throw new IOException("type cannot be null");
        }

        if (value.title == null) {
            throw new IOException("title cannot be null");
        }

        if (value.status == null) {
            throw new IOException("status cannot be null");
        }

        return value;
    }
}
