/*
 * Converts CalloutData objects to and from JSON objects on a Gson stream. The keys are type, text,
 * title, sharedText, textColor, textSize, noOfLines and style. Strings use Gson's STRING adapter
 * and the two integer keys use CommonAdapters.integerAdapter. The sharedText and style values go
 * to adapters fetched once from the Gson context. Reading takes the keys in any order and requires
 * a type at the end; writing emits type first and throws if it is null.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import adapters.CommonAdapters;
import app.ui.CalloutData;
import app.ui.SharedData;
import app.ui.Style;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class TextTypeAdapter extends TypeAdapter<CalloutData> {
    /**
     * Public so that other adapters can fetch a CalloutData adapter through it;
     * ImageTitleTypeAdapter does this for its title.
     */
    public static final TypeToken<CalloutData> typeToken = TypeToken.get(CalloutData.class);
    /**
     * Typed for SharedData<String>, so the lookup must keep the String type argument.
     */
    private final TypeAdapter<SharedData<String>> sharedTextAdapter;
    private final TypeAdapter<Style> styleAdapter;

    @SuppressWarnings("unchecked")
    public TextTypeAdapter(Gson context) {
        // getParameterized builds the full generic type SharedData<String>. A plain
        // SharedData.class token would ask the context for the raw type and lose the String
        // element type.
        final TypeToken<?> sharedTextToken = TypeToken.getParameterized(SharedData.class, String.class);
        // getAdapter on a wildcard token returns TypeAdapter<?>, so the result is cast unchecked.
        this.sharedTextAdapter = (TypeAdapter<SharedData<String>>) context.getAdapter(sharedTextToken);
        // Style is a plain class, so a Class lookup is enough here.
        this.styleAdapter = context.getAdapter(Style.class);

    }

    @SuppressWarnings({"variables", "regexp"})
    @Override
    public CalloutData read(JsonReader in) throws IOException {
        final JsonToken token = in.peek();

        // A JSON null is consumed and returns null; a non-object value is skipped and also returns
        // null.
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        final CalloutData instance = new CalloutData();

        while (in.hasNext()) {
            final String nextName = in.nextName();
            switch (nextName) {
                case "noOfLines": {
                    // textSize and noOfLines are both read and written through
                    // CommonAdapters.integerAdapter.
                    instance.noOfLines = CommonAdapters.integerAdapter.read(in);
                    continue;
                }
                case "sharedText": {

                    instance.sharedText = sharedTextAdapter.read(in);
                    continue;
                }
                case "style": {
                    instance.style = styleAdapter.read(in);
                    continue;
                }
                case "text": {

                    // Gson's STRING adapter also accepts a number or boolean here and returns its
                    // text.
                    instance.text = TypeAdapters.STRING.read(in);
                    continue;
                }
                case "textColor": {

                    instance.textColor = TypeAdapters.STRING.read(in);
                    continue;
                }
                case "textSize": {

                    instance.textSize = CommonAdapters.integerAdapter.read(in);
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
                // Unknown keys are skipped without error, and a repeated key keeps its last value.
                default: {
                    in.skipValue();
                    break;
                }
            }
        }
        in.endObject();

        // The type check comes after endObject. For example, {"text":"hi"} is read to its end and
        // then throws "type cannot be null".
        if (instance.type == null)
            throw new IOException("type cannot be null");
        return instance;

    }

    @Override
    public void write(JsonWriter out, CalloutData instance) throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        String type = instance.type;
        // Throwing here leaves the writer inside an open object, with "type" as the pending name.
        if (type == null)
            throw new IOException("type cannot be null");
        else
            TypeAdapters.STRING.write(out, type);

        out.name("text");
        String text = instance.text;
        // Optional fields are written as JSON null when absent; under serializeNulls off,
        // JsonWriter drops both name and value.
        if (text != null)
            TypeAdapters.STRING.write(out, text);
        else
            out.nullValue();

        out.name("title");
        String title = instance.title;
        if (title != null)
            TypeAdapters.STRING.write(out, title);
        else
            out.nullValue();

        out.name("sharedText");
        SharedData<String> sharedText = instance.sharedText;
        if (sharedText != null)
            sharedTextAdapter.write(out, sharedText);
        else
            out.nullValue();

        out.name("textColor");
        String textColor = instance.textColor;
        if (textColor != null)
            TypeAdapters.STRING.write(out, textColor);
        else
            out.nullValue();

        out.name("textSize");
        Integer textSize = instance.textSize;
        // The Integer is unboxed only on the non-null path, so a null size never reaches the
        // integer adapter.
        if (textSize != null)
            CommonAdapters.integerAdapter.write(out, textSize);
        else
            out.nullValue();

        out.name("noOfLines");
        Integer noOfLines = instance.noOfLines;
        if (noOfLines != null)
            CommonAdapters.integerAdapter.write(out, noOfLines);
        else
            out.nullValue();

        out.name("style");
        Style style = instance.style;
        // Style is written last, after the two integer keys, whereas read accepts it anywhere.
        if (style != null)
            styleAdapter.write(out, style);
        else
            out.nullValue();

        out.endObject();
    }
}
