/*
 * Converts between a JSON object with text, title, type and sharedText keys and a CountData. The
 * first three are plain strings. sharedText is a GenericHolder<String> whose adapter the Gson
 * instance supplies for that parameterized type. read returns null for a JSON null or for any
 * non-object value, which it skips, and it ignores unknown keys and insists on type. write always
 * emits type first, then text, title and sharedText, with JSON null for unset fields.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import app.model4.CountData;
import app.model4.GenericHolder;

public final class TitleTextTypeAdapter extends TypeAdapter<CountData> {
    /**
     * Token naming CountData as the type this adapter handles.
     */
    public static final TypeToken<CountData> typeToken = TypeToken.get(CountData.class);
    private final TypeAdapter<GenericHolder<String>> sharedTextAdapter;
    private final TypeAdapter<String> textAdapter;
    private final TypeAdapter<String> titleAdapter;
    private final TypeAdapter<String> typeAdapter;

    public TitleTextTypeAdapter(Gson gson) {

        // getParameterized builds the token for GenericHolder with String as its type argument, so
        // Gson looks up an adapter for that full type rather than the raw class. Because the
        // variable itself is a raw TypeToken, the assignment below is unchecked.
        TypeToken parameterizedType = TypeToken.getParameterized(GenericHolder.class, String.class);

        sharedTextAdapter = gson.getAdapter(parameterizedType);

        textAdapter = TypeAdapters.STRING;
        titleAdapter = TypeAdapters.STRING;
        typeAdapter = TypeAdapters.STRING;
    }

    @Override
    @SuppressWarnings("unchecked")
    public CountData read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        // Keys missing from the input leave the constructor's values in place.
        CountData heading = new CountData();
        while (in.hasNext()) {
            String _name = in.nextName();

            // Keys may arrive in any order, and a repeated key overwrites the earlier value.
            switch (_name) {
                case "text":
                    heading.text = textAdapter.read(in);
                    break;
                case "title":
                    heading.title = titleAdapter.read(in);
                    break;
                case "type":
                    heading.type = typeAdapter.read(in);
                    break;
                case "sharedText":
                    heading.sharedText = sharedTextAdapter.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // The object has been fully consumed before this check, so {"text":"a"} is read to its end
        // and then rejected.
        if (null == heading.type) {
            throw new IOException("type cannot be null");
        }
        return heading;
    }

    @Override
    public void write(JsonWriter out, CountData value) throws IOException {
        if (null == value) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        String type = value.type;

        if (type != null) {
            typeAdapter.write(out, type);
        } else {
            // Thrown after the object and the "type" name are already written, leaving the writer
            // inside an open object.
            throw new IOException("type cannot be null");
        }
        out.name("text");
        String text = value.text;

        if (text != null) {
            textAdapter.write(out, text);
        } else {
            out.nullValue();
        }
        out.name("title");
        String title = value.title;

        if (title != null) {
            titleAdapter.write(out, title);
        } else {
            out.nullValue();
        }
        out.name("sharedText");
        GenericHolder<String> sharedText = value.sharedText;

        // sharedText is written by the Gson-supplied holder adapter, so its JSON shape is whatever
        // that adapter produces.
        if (sharedText != null) {
            sharedTextAdapter.write(out, sharedText);
        } else {
            out.nullValue();
        }

        out.endObject();
    }
}
