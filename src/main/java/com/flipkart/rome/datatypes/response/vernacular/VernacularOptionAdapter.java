/*
 * Converts a WidgetBlock to and from a JSON object. The keys type, nonSelectionImage,
 * imageSubText, imageText and toastMessage map onto the fields type, blockHeader, blockFooter,
 * blockBody and blockTitle. Strings go through Gson's built-in string adapter. nonSelectionImage
 * uses an adapter for ValueWrapper<Page>. imageSubText and imageText share one adapter for
 * ValueWrapper<Text>. type is mandatory in both directions: reading rejects an object without it,
 * and writing refuses a block whose type is null.
 */
package com.flipkart.rome.datatypes.response.vernacular;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import app.model4.Page;
import app.model4.Text;
import app.widget.model.WidgetBlock;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import wrapper.ValueWrapper;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public final class VernacularOptionAdapter extends TypeAdapter<WidgetBlock> {
    private static final TypeToken<WidgetBlock> WIDGET_BLOCK_TYPE_TOKEN = TypeToken.get(WidgetBlock.class);

    private final TypeAdapter<ValueWrapper<Page>> nonSelectionImageAdapter;
    private final TypeAdapter<ValueWrapper<Text>> imageTextAdapter;

    /**
     * Both adapters are fetched once from the supplied Gson. The raw TypeToken locals let the
     * results be assigned to the generically typed fields, because getParameterized yields a
     * TypeToken<?>.
     */
    public VernacularOptionAdapter(Gson gson) {
        final TypeToken imageTypeToken = TypeToken
                .getParameterized(ValueWrapper.class, Page.class);
        final TypeToken textTypeToken = TypeToken
                .getParameterized(ValueWrapper.class, Text.class);
        nonSelectionImageAdapter = gson.getAdapter(imageTypeToken);
        imageTextAdapter = gson.getAdapter(textTypeToken);
    }

    @Override
    public WidgetBlock read(JsonReader in) throws IOException {
        // A JSON null is consumed and read as null. Any other non-object value is skipped whole
        // and also read as null, so the reader stays positioned after it.
        final JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        WidgetBlock widgetBlock = new WidgetBlock();
        while (in.hasNext()) {
            // imageSubText and imageText are read by the same adapter but land in different
            // fields, blockFooter and blockBody respectively.
            switch (in.nextName()) {
                case "type":
                    widgetBlock.type = TypeAdapters.STRING.read(in);
                    break;
                case "nonSelectionImage":
                    widgetBlock.blockHeader = nonSelectionImageAdapter.read(in);
                    break;
                case "imageSubText":
                    widgetBlock.blockFooter = imageTextAdapter.read(in);
                    break;
                case "imageText":
                    widgetBlock.blockBody = imageTextAdapter.read(in);
                    break;
                case "toastMessage":
                    widgetBlock.blockTitle = TypeAdapters.STRING.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();

        // This check runs only after the whole object is consumed, because type may follow the
        // other keys. For example, an object holding only imageText, or one with "type": null,
        // passes the loop and fails here with an IOException.
        if (null == widgetBlock.type) {
            throw new IOException("type cannot be null");
        }
        return widgetBlock;
    }

    @Override
    public void write(JsonWriter out, WidgetBlock value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("type");
        // Enforces the same non-null rule for type that read applies.
        if (value.type == null) throw new IOException("type cannot be null");
        TypeAdapters.STRING.write(out, value.type);

        out.name("nonSelectionImage");
        if (value.blockHeader != null) {
            nonSelectionImageAdapter.write(out, value.blockHeader);
        } else {
            out.nullValue();
        }

        out.name("imageSubText");
        if (value.blockFooter != null) {
            imageTextAdapter.write(out, value.blockFooter);
        } else {
            out.nullValue();
        }

        out.name("imageText");
        if (value.blockBody != null) {
            imageTextAdapter.write(out, value.blockBody);
        } else {
            out.nullValue();
        }

        out.name("toastMessage");
        if (value.blockTitle != null) {
            TypeAdapters.STRING.write(out, value.blockTitle);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
