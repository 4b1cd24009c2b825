/*
 * Maps HeadingData to and from a JSON object whose heading and subHeading are nested values. Both
 * go through one shared ItemCollection adapter, which the constructor looks up from Gson through
 * FormattedTextTypeAdapter.typeToken. Only type is required: read throws after consuming the
 * object if type is missing or null, and write throws when it reaches an unset type. The public
 * typeToken identifies HeadingData for Gson lookups, the same way this adapter looks up its nested
 * text adapter.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import com.flipkart.rome.datatypes.response.common.leaf.value.product.FormattedTextTypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import app.catalog.ItemCollection;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import model.HeadingData;

import java.io.IOException;

public final class HeadingDataAdapter extends TypeAdapter<HeadingData> {
    public static final TypeToken<HeadingData> typeToken = TypeToken.get(HeadingData.class);
    /**
     * This one adapter serves both heading and subHeading, so both fields are read and written in
     * the same JSON shape.
     */
    private final TypeAdapter<ItemCollection> textAdapter;

    public HeadingDataAdapter(Gson gson) {
        textAdapter = gson.getAdapter(FormattedTextTypeAdapter.typeToken);
    }

    @Override
    public HeadingData read(JsonReader in) throws IOException {
        // A JSON null and any non-object value both give null; the non-object value is skipped so
        // the stream stays aligned.
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }

        in.beginObject();

        HeadingData headingData = new HeadingData();

        // A duplicate key overwrites its field, so the last value wins; unknown names are skipped,
        // so extra properties are tolerated.
        while (in.hasNext()) {
            String next = in.nextName();

            switch (next) {
                case "type": {
                    headingData.type = TypeAdapters.STRING.read(in);
                    break;
                }
                case "heading": {
                    headingData.heading = textAdapter.read(in);
                    break;
                }
                case "subHeading": {
                    headingData.subHeading = textAdapter.read(in);
                    break;
                }
                case "unitsCountString": {
                    headingData.unitsCountString = TypeAdapters.STRING.read(in);
                    break;
                }

                default: {
                    in.skipValue();
                    break;
                }
            }
        }
        in.endObject();

        // Only type is enforced; heading, subHeading and unitsCountString may be absent and stay
        // null.
        if (headingData.type == null) {
            throw new java.io.IOException("type cannot be null");
        }


        return headingData;
    }

    @Override
    public void write(JsonWriter out, HeadingData headingData) throws IOException {
        if (headingData == null) {
            out.nullValue();
            return;
        }

        out.beginObject();

        out.name("type");


        String __type__1 = headingData.type;
        if (__type__1 == null) {
            throw new java.io.IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(out, __type__1);


        // Unset optional fields are written as explicit nulls rather than left out; the writer's
        // serializeNulls setting decides whether they appear in the output.
        out.name("heading");


        ItemCollection __heading__2 = headingData.heading;
        if (__heading__2 != null) {
            textAdapter.write(out, __heading__2);
        } else {
            out.nullValue();
        }

        out.name("subHeading");


        ItemCollection __subHeading__3 = headingData.subHeading;
        if (__subHeading__3 != null) {
            textAdapter.write(out, __subHeading__3);
        } else {
            out.nullValue();
        }

        out.name("unitsCountString");


        String __unitsCountString__4 = headingData.unitsCountString;
        if (__unitsCountString__4 != null) {
            TypeAdapters.STRING.write(out, __unitsCountString__4);
        } else {
            out.nullValue();

        }


        out.endObject();

    }
}
