/*
 * Converts between a JSON margin object and a Padding, mapping marginLeft, marginRight, marginTop
 * and marginBottom to left, right, top and bottom. Reading returns null for a JSON null or for any
 * non-object value, which is skipped. It also skips unknown keys and requires none of the four.
 * Writing emits all four keys in that fixed order, with JSON null for any unset side.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import adapters.CommonAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import java.io.IOException;
import app.model4.Padding;

public final class MarginTypeAdapter extends TypeAdapter<Padding> {
    /**
     * Token that ImageTypeAdapter passes to Gson to get the adapter for its Padding-typed style
     * field.
     */
    public static final TypeToken<Padding> typeToken = TypeToken.get(Padding.class);

    public MarginTypeAdapter(final Gson gson) {

    }

    @Override
    public Padding read(final JsonReader in) throws IOException {
        final JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        // No key is required, so {} or an object holding only unknown keys yields a Padding with
        // its constructor's values.
        final Padding margin = new Padding();

        while (in.hasNext()) {
            final String _name = in.nextName();
            switch (_name) {
                case "marginLeft":
                    // Each side is read with CommonAdapters.IntegerAdapter, and a repeated key
                    // keeps the last value read.
                    margin.left = CommonAdapters.IntegerAdapter.read(in);
                    break;
                case "marginRight":
                    margin.right = CommonAdapters.IntegerAdapter.read(in);
                    break;
                case "marginTop":
                    margin.top = CommonAdapters.IntegerAdapter.read(in);
                    break;
                case "marginBottom":
                    margin.bottom = CommonAdapters.IntegerAdapter.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();

        return margin;
    }

    @Override
    public void write(final JsonWriter out, final Padding value) throws IOException {
        if (null == value) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("marginLeft");
        // Sides are Integer, so each is null-checked and written as JSON null when unset rather
        // than passed to the integer adapter.
        final Integer marginLeft = value.left;

        if (marginLeft != null) {
            CommonAdapters.IntegerAdapter.write(out, marginLeft);
        } else {
            out.nullValue();
        }

        out.name("marginRight");

        final Integer marginRight = value.right;
        if (marginRight != null) {
            CommonAdapters.IntegerAdapter.write(out, marginRight);
        } else {
            out.nullValue();
        }

        out.name("marginTop");

        final Integer marginTop = value.top;
        if (marginTop != null) {
            CommonAdapters.IntegerAdapter.write(out, marginTop);
        } else {
            out.nullValue();
        }

        out.name("marginBottom");

        final Integer marginBottom = value.bottom;
        if (marginBottom != null) {
            CommonAdapters.IntegerAdapter.write(out, marginBottom);
        } else {
            out.nullValue();
        }

        out.endObject();
    }
}
