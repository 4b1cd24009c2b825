/*
 * Reads and writes a TextNode from a JSON image object with three required strings, type, imageId
 * and imageURL, stored in type, title and subtitle. The optional keys are additionalImageCount in
 * count, viewType in text and imageStyle in margin. imageStyle is handed to the Padding adapter
 * fetched in the constructor through DimensionsAdapter's token. read skips unknown keys and
 * returns null for JSON null or non-object input. It checks the three required fields in order
 * only after the closing brace, so the first missing one names the exception. write checks each
 * required field just before writing it and emits JSON null for absent optional ones.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.ugc;

import adapters.CommonAdapters;

import app.model12.Padding;
import app.model12.TextNode;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class UgcImageAdapter extends TypeAdapter<TextNode> {

    /**
     * Public token that ReviewImagesAdapter passes to Gson to obtain the element adapter for its
     * reviewImages list.
     */
    public static final TypeToken<TextNode> typeToken = TypeToken.get(TextNode.class);

    private final TypeAdapter<Padding> dimensionsAdapter;

    public UgcImageAdapter(Gson ctx) {
        // The nested Padding adapter is resolved here once per instance, so the image's reads and
        // writes do no further Gson lookups.
        dimensionsAdapter = ctx.getAdapter(DimensionsAdapter.typeToken);
    }

    @Override
    public TextNode read(JsonReader in) throws IOException {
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
        final TextNode res = new TextNode();
        while (in.hasNext()) {
            final String keyName = in.nextName();
            switch (keyName) {
                case "type": {
                    res.type = TypeAdapters.STRING.read(in);
                    break;
                }
                case "imageId": {
                    res.title = TypeAdapters.STRING.read(in);
                    break;
                }
                case "imageURL": {
                    res.subtitle = TypeAdapters.STRING.read(in);
                    break;
                }
                case "additionalImageCount": {
                    // count is read with IntegerAdapter.read rather than readOrDefault, so no
                    // starting value is passed in and count takes whatever that call returns.
                    res.count = CommonAdapters.IntegerAdapter.read(in);
                    break;
                }
                case "viewType": {
                    res.text = TypeAdapters.STRING.read(in);
                    break;
                }
                case "imageStyle": {
                    // If this resolves to DimensionsAdapter, a non-object imageStyle is skipped
                    // and leaves margin null instead of failing the whole image.
                    res.margin = dimensionsAdapter.read(in);
                    break;
                }
                default: {
                    in.skipValue();
                }
            }
        }
        in.endObject();
        if (res.type == null) {
            throw new IOException("type cannot be null");
        }
        // For example, {"type":"t","imageURL":"u"} passes the type check but fails here with the
        // imageId message, because title holds imageId.
        if (res.title == null) {
            throw new IOException("imageId cannot be null");
        }
        if (res.subtitle == null) {
            throw new IOException("imageURL cannot be null");
        }
        return res;
    }

    @Override
    public void write(JsonWriter out, TextNode value) throws IOException {
        if (null == value) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        final String typeTypeValue = value.type;
        if (typeTypeValue == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(out, typeTypeValue);
        out.name("imageId");
        final String valueTypeValue = value.title;
        if (valueTypeValue == null) {
            throw new IOException("imageId cannot be null");
        }
        TypeAdapters.STRING.write(out, valueTypeValue);
        out.name("imageURL");
        final String textTypeValue = value.subtitle;
        if (textTypeValue == null) {
            throw new IOException("imageURL cannot be null");
        }
        TypeAdapters.STRING.write(out, textTypeValue);
        out.name("additionalImageCount");
        // additionalImageCount goes through IntegerAdapter only when count is present; otherwise a
        // JSON null keeps the key in the output.
        final Integer idTypeValue = value.count;
        if (idTypeValue != null) {
            CommonAdapters.IntegerAdapter.write(out, idTypeValue);
        } else {
            out.nullValue();
        }
        out.name("viewType");
        final String ctaTypeValue = value.text;
        if (ctaTypeValue != null) {
            TypeAdapters.STRING.write(out, ctaTypeValue);
        } else {
            out.nullValue();
        }
        out.name("imageStyle");
        final Padding dimensionsTypeValue = value.margin;
        if (dimensionsTypeValue != null) {
            dimensionsAdapter.write(out, dimensionsTypeValue);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

}
