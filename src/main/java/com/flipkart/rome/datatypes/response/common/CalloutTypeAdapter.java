/*
 * Converts TypedContent to and from a JSON object with the keys "type", "calloutValue" and
 * "calloutState". The second key fills the title field and the third fills the content field. The
 * two strings go through Gson's built-in STRING adapter, and the state goes through the adapter
 * Gson supplies for EmptyEnumAdapterF.TYPE_TOKEN, fetched once in the constructor. Reading and
 * writing both require all three values to be non-null and fail with an IOException otherwise.
 */
package com.flipkart.rome.datatypes.response.common;

import placeholders.CalloutState;
import com.flipkart.rome.datatypes.response.common.enums.EmptyEnumAdapterF;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.cart.model.TypedContent;

import java.io.IOException;

public final class CalloutTypeAdapter extends TypeAdapter<TypedContent> {

    public static final TypeToken<TypedContent> typeToken = TypeToken.get(TypedContent.class);
    private final TypeAdapter<CalloutState> calloutStateAdapter;

    public CalloutTypeAdapter(Gson context) {
        // The state adapter is resolved from the Gson instance, so whatever adapter is registered
        // there for that token reads and writes calloutState.
        calloutStateAdapter = context.getAdapter(EmptyEnumAdapterF.TYPE_TOKEN);
    }

    @Override
    public TypedContent read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }

        // Any non-object value, such as a bare string or an array, is consumed whole and read as
        // null instead of failing, which leaves the reader at the next value.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        TypedContent out = new TypedContent();

        while (in.hasNext()) {
            String _name = in.nextName();
            // Keys may arrive in any order; a repeated key overwrites the earlier value, and
            // unknown keys are skipped along with their values.
            switch (_name) {
                case "type":
                    // STRING also accepts a number or boolean token and returns its text, so a
                    // "type" of 5 becomes "5".
                    out.type = TypeAdapters.STRING.read(in);
                    break;
                case "calloutValue":
                    out.title = TypeAdapters.STRING.read(in);
                    break;
                case "calloutState":
                    out.content = calloutStateAdapter.read(in);
                    break;
                default:
                    in.skipValue();
            }
        }
        in.endObject();

        // These checks run only after endObject, so an absent key and a key holding JSON null both
        // end up here; for example {"type":"x","calloutValue":"y"} throws the calloutState
        // message.
        if (out.type == null) {
            throw new IOException("type cannot be null");
        }

        if (out.title == null) {
            throw new IOException("calloutValue cannot be null");
        }

        if (out.content == null) {
            throw new IOException("calloutState cannot be null");
        }
        return out;
    }

    @Override
    public void write(JsonWriter out, TypedContent in) throws IOException {
        if (in == null) {
            out.nullValue();
            return;
        }

        out.beginObject();

        // Fields are written in a fixed order (type, calloutValue, calloutState), and a null in
        // any of them stops the write with the same message that read uses.
        out.name("type");
        String _type = in.type;
        if (_type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(out, _type);

        out.name("calloutValue");
        String _title = in.title;
        if (_title == null) {
            throw new IOException("calloutValue cannot be null");
        }
        TypeAdapters.STRING.write(out, _title);

        out.name("calloutState");
        CalloutState _content = in.content;
        if (_content == null) {
            throw new IOException("calloutState cannot be null");
        }
        calloutStateAdapter.write(out, _content);

        out.endObject();
    }
}
