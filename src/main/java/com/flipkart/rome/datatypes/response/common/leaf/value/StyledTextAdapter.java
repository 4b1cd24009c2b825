/*
 * Reads and writes Action, a styled text value, as a JSON object. The keys are "type", "text",
 * "title", "sharedText", "textColor", "textSize", "noOfLines" and "style". Strings use Gson's
 * built-in STRING adapter; the two integers go through GsonAdapters.IntegerAdapter; sharedText
 * uses the Gson adapter for GenericHolder<String>; style uses the one for TextStyleAdapter's
 * token. The adapters for buttons, image text and prefixed icon text all obtain their Action
 * delegate through this class's typeToken. "type" is required on both read and write.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.model4.Action;
import app.model4.GenericHolder;
import app.model4.TextStyle;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import adapters.GsonAdapters;

import java.io.IOException;

public final class StyledTextAdapter extends TypeAdapter<Action> {
    /**
     * ButtonAdapter2, ImageTextAdapter and PrefixTextIconAdapter pass this token to
     * gson.getAdapter to get their Action delegate, so changing it changes what those adapters
     * receive.
     */
    public final static TypeToken<Action> typeToken = TypeToken.get(Action.class);

    public StyledTextAdapter(Gson gson) {
        // GenericHolder is generic, so the String argument is kept with a parameterized token.
        // getParameterized returns TypeToken<?>, which is why the cast is unchecked.
        sharedTextAdapter = gson.getAdapter((TypeToken<GenericHolder<String>>) TypeToken.getParameterized(GenericHolder.class, String.class));
        // styleAdapter is resolved through TextStyleAdapter's token and handles only the "style"
        // key.
        styleAdapter = gson.getAdapter(TextStyleAdapter.typeToken);
    }

    private final TypeAdapter<GenericHolder<String>> sharedTextAdapter;
    private final TypeAdapter<TextStyle> styleAdapter;

    @Override
    public Action read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        // JSON null yields null. Other non-object tokens are skipped and also yield null, so
        // callers such as ImageTextAdapter see null and apply their own required-field checks.
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        /** begin type checking **/
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        } else {
            in.beginObject();
            Action instance = new Action();
            while (in.hasNext()) {
                // Each key assigns its field directly. A repeated key keeps its last value, and
                // unknown keys are skipped whole.
                switch (in.nextName()) {
                    case "type":
                        instance.type = TypeAdapters.STRING.read(in);
                        break;
                    case "text":
                        instance.text = TypeAdapters.STRING.read(in);
                        break;
                    case "title":
                        instance.title = TypeAdapters.STRING.read(in);
                        break;
                    case "sharedText":
                        instance.sharedText = sharedTextAdapter.read(in);
                        break;
                    case "textColor":
                        instance.textColor = TypeAdapters.STRING.read(in);
                        break;
                    case "textSize":
                        // textSize and noOfLines both go through GsonAdapters.IntegerAdapter.
                        // Write uses the same adapter for each, so read and write stay symmetric.
                        instance.textSize = GsonAdapters.IntegerAdapter.read(in);
                        break;
                    case "noOfLines":
                        instance.noOfLines = GsonAdapters.IntegerAdapter.read(in);
                        break;
                    case "style":
                        instance.style = styleAdapter.read(in);
                        break;
                    default:
                        in.skipValue();
                }
            }
            in.endObject();
            // type is checked only after the object is closed. So {"text":"Hi","textSize":12} is
            // read fully and then throws "type cannot be null".
            if (null == instance.type) {
                throw new IOException("type cannot be null");
            }
            return instance;
        }
    }

    @Override
    @SuppressWarnings("Duplicates")
    public void write(JsonWriter out, Action instance) throws IOException {
        if (null == instance) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // The name is written before the null check, so a missing type throws with the object
        // already open in the writer.
        out.name("type");
        if (null != instance.type) {
            TypeAdapters.STRING.write(out, instance.type);
        } else {
            throw new IOException("type cannot be null");
        }
        out.name("text");
        if (null != instance.text) {
            TypeAdapters.STRING.write(out, instance.text);
        } else {
            out.nullValue();
        }
        out.name("title");
        if (null != instance.title) {
            TypeAdapters.STRING.write(out, instance.title);
        } else {
            out.nullValue();
        }
        out.name("sharedText");
        if (null != instance.sharedText) {
            sharedTextAdapter.write(out, instance.sharedText);
        } else {
            out.nullValue();
        }
        out.name("textColor");
        if (null != instance.textColor) {
            TypeAdapters.STRING.write(out, instance.textColor);
        } else {
            out.nullValue();
        }
        out.name("textSize");
        // Because textSize and noOfLines are null-checked, they are boxed values. A size of 0 is
        // written as 0, and only null becomes nullValue.
        if (null != instance.textSize) {
            GsonAdapters.IntegerAdapter.write(out, instance.textSize);
        } else {
            out.nullValue();
        }
        out.name("noOfLines");
        if (null != instance.noOfLines) {
            GsonAdapters.IntegerAdapter.write(out, instance.noOfLines);
        } else {
            out.nullValue();
        }
        out.name("style");
        if (null != instance.style) {
            // When the writer does not serialize nulls, a null style removes the "style" key from
            // the output rather than writing null.
            styleAdapter.write(out, instance.style);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

}
