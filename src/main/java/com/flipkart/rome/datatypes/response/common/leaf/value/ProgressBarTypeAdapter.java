/*
 * Converts ProgressBar objects to and from JSON objects on a Gson stream. Three keys are required:
 * type, title and status. The nested progress value is an Interval, read with an adapter taken
 * from the Gson context through DiscountAdapter's token. The gradientColourArray value is a list
 * of strings, handled by a list adapter built locally. Reading takes the keys in any order and
 * checks the required ones after the object closes. Writing emits them first and throws at the
 * first one that is missing.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import adapters.CommonAdapters;
import app.metrics2.Interval;
import ui.ProgressBar;

import com.flipkart.rome.datatypes.response.basketOffers.discount.DiscountAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class ProgressBarTypeAdapter extends TypeAdapter<ProgressBar> {
    /**
     * Public so that other adapters can fetch a ProgressBar adapter from a Gson context.
     * TextTypeAdapter's token is used that way elsewhere in this document.
     */
    public static final TypeToken<ProgressBar> typeToken = TypeToken.get(ProgressBar.class);
    private final TypeAdapter<Interval> progressAdapter;

    /**
     * This list adapter is built directly from Gson's STRING adapter and an ArrayListFactory
     * rather than fetched from the context, so it does not depend on what the context registers.
     */
    private final TypeAdapter<List<String>> gradientColoursAdapter;

    public ProgressBarTypeAdapter(Gson context) {
        // The assignment only type-checks if DiscountAdapter.typeToken describes Interval.
        this.progressAdapter = context.getAdapter(DiscountAdapter.typeToken);

        this.gradientColoursAdapter = new CommonAdapters.ListAdapter<>(TypeAdapters.STRING, new CommonAdapters.ArrayListFactory<String>());

    }

    @SuppressWarnings({"variables", "regexp"})
    @Override
    public ProgressBar read(JsonReader in) throws IOException {
        final JsonToken token = in.peek();

        // A JSON null is consumed and read as null.
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // A non-object value is skipped and read as null; nothing is thrown.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        final ProgressBar instance = new ProgressBar();

        while (in.hasNext()) {
            final String nextName = in.nextName();
            switch (nextName) {
                case "backgroundColour": {

                    instance.backgroundColour = TypeAdapters.STRING.read(in);
                    continue;
                }
                case "description": {

                    instance.description = TypeAdapters.STRING.read(in);
                    continue;
                }
                case "gradientColourArray": {

                    // A JSON null for the colour list is handed to the list adapter rather than
                    // special-cased here.
                    instance.gradientColourArray = gradientColoursAdapter.read(in);
                    continue;
                }
                case "gradientColourEnable": {

                    // Gson's BOOLEAN adapter gives null for a JSON null. It also parses a string
                    // value, so "true" in quotes is read as true.
                    instance.gradientColourEnable = TypeAdapters.BOOLEAN.read(in);
                    continue;
                }
                case "percentageGradientEnable": {

                    instance.percentageGradientEnable = TypeAdapters.BOOLEAN.read(in);
                    continue;
                }
                case "progress": {

                    instance.progress = progressAdapter.read(in);
                    continue;
                }
                case "status": {

                    instance.status = TypeAdapters.STRING.read(in);
                    continue;
                }
                case "title": {

                    instance.title = TypeAdapters.STRING.read(in);
                    continue;
                }
                case "type": {

                    instance.type = TypeAdapters.STRING.read(in);
                    continue;
                }
                // Unknown keys are dropped, so extra fields are not kept for a later write.
                default: {
                    in.skipValue();
                    break;
                }
            }
        }
        in.endObject();

        // Only the first missing required field is reported, in the order type, title, status. For
        // example, {"type":"a","status":"b"} throws "title cannot be null". The reader has already
        // consumed the whole object by then.
        if (instance.type == null)
            throw new IOException("type cannot be null");
        else if (instance.title == null)
            throw new IOException("title cannot be null");
        else if (instance.status == null)
            throw new IOException("status cannot be null");
        return instance;

    }

    @Override
    public void write(JsonWriter out, ProgressBar instance) throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        String type = instance.type;
        // The write order differs from the read order: type, title, description, status, progress,
        // gradientColourArray, gradientColourEnable, percentageGradientEnable, backgroundColour.
        if (type == null)
            throw new IOException("type cannot be null");
        else
            TypeAdapters.STRING.write(out, type);

        out.name("title");
        String title = instance.title;
        // A throw here leaves "type" written and the object open, with the "title" name pending.
        if (title == null)
            throw new IOException("title cannot be null");
        else
            TypeAdapters.STRING.write(out, title);

        out.name("description");
        String description = instance.description;
        // Optional fields take a null branch; JsonWriter omits such entries when serializeNulls is
        // off.
        if (description != null)
            TypeAdapters.STRING.write(out, description);
        else
            out.nullValue();

        out.name("status");
        String status = instance.status;
        // Status is checked only when its turn comes in the write order, after title and
        // description have been written.
        if (status == null)
            throw new IOException("status cannot be null");
        else
            TypeAdapters.STRING.write(out, status);

        out.name("progress");
        Interval progress = instance.progress;
        if (progress != null)
            progressAdapter.write(out, progress);
        else
            out.nullValue();

        out.name("gradientColourArray");
        List<String> gradientColourArray = instance.gradientColourArray;
        // The list is written through the same local list adapter used for reading it.
        if (gradientColourArray != null)
            gradientColoursAdapter.write(out, gradientColourArray);
        else
            out.nullValue();

        out.name("gradientColourEnable");
        Boolean gradientColourEnable = instance.gradientColourEnable;
        if (gradientColourEnable != null)
            TypeAdapters.BOOLEAN.write(out, gradientColourEnable);
        else
            out.nullValue();

        out.name("percentageGradientEnable");
        Boolean percentageGradientEnable = instance.percentageGradientEnable;
        if (percentageGradientEnable != null)
            TypeAdapters.BOOLEAN.write(out, percentageGradientEnable);
        else
            out.nullValue();

        out.name("backgroundColour");
        String backgroundColour = instance.backgroundColour;
        if (backgroundColour != null)
            TypeAdapters.STRING.write(out, backgroundColour);
        else
            out.nullValue();

        // This is reached only when all three required fields were non-null.
        out.endObject();
    }
}
