/*
 * Reads and writes a Section whose type string is required, whose reviewImages array is held in
 * items as a list of TextNode, and whose footer object is held in metadata. The constructor looks
 * up the TextNode adapter through UgcImageAdapter's token and combines it with ArrayListFactory
 * into a list adapter. It then looks up the footer adapter through ComplexWidgetTypeAdapter's
 * token. read skips unknown keys, returns null for JSON null or non-object input, and throws if
 * type is absent after the object closes. write always emits all three keys.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.ugc;

import adapters.CommonAdapters;

import app.model12.Section;
import app.model12.TextNode;
import app.ui.FooterWidgetModel;

import com.flipkart.rome.datatypes.response.common.leaf.value.ComplexWidgetTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class ReviewImagesAdapter extends TypeAdapter<Section> {

    static {
        TypeToken.get(Section.class);
    }

    private final TypeAdapter<TextNode> imageAdapter;

    private final TypeAdapter<List<TextNode>> imagesListAdapter;

    private final TypeAdapter<FooterWidgetModel> footerAdapter;

    public ReviewImagesAdapter(Gson ctx) {
        imageAdapter = ctx.getAdapter(UgcImageAdapter.typeToken);
        // The element adapter and ArrayListFactory are combined here into the single adapter that
        // reads and writes the whole reviewImages value, so the list handling is done by
        // CommonAdapters and not by this class.
        imagesListAdapter = new CommonAdapters.ListAdapter<>(imageAdapter, new CommonAdapters.ArrayListFactory<>());
        footerAdapter = ctx.getAdapter(ComplexWidgetTypeAdapter.typeToken);
    }

    @Override
    public Section read(JsonReader in) throws IOException {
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
        final Section res = new Section();
        while (in.hasNext()) {
            final String keyName = in.nextName();
            switch (keyName) {
                case "type": {
                    res.type = TypeAdapters.STRING.read(in);
                    break;
                }
                case "reviewImages": {
                    res.items = imagesListAdapter.read(in);
                    break;
                }
                case "footer": {
                    res.metadata = footerAdapter.read(in);
                    break;
                }
                default: {
                    in.skipValue();
                }
            }
        }
        in.endObject();
        // type is the only required key; if reviewImages or footer is missing, items and metadata
        // keep whatever new Section() gave them.
        if (res.type == null) {
            throw new IOException("type cannot be null");
        }
        return res;

    }

    @Override
    public void write(JsonWriter out, Section value) throws IOException {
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
        out.name("reviewImages");
        // When an optional field is absent it is written as an explicit JSON null, so the output
        // object carries the reviewImages and footer keys in every case.
        final List<TextNode> listTypeValue = value.items;
        if (listTypeValue != null) {
            imagesListAdapter.write(out, listTypeValue);
        } else {
            out.nullValue();
        }
        out.name("footer");
        final FooterWidgetModel footerTypeValue = value.metadata;
        if (footerTypeValue != null) {
            footerAdapter.write(out, footerTypeValue);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

}
