/*
 * Reads and writes LayoverInfo as a JSON object with an image key holding a Page and a text key
 * holding an ItemCollection. The two nested adapters are looked up from Gson once in the
 * constructor, using the image and formatted-text tokens, and read and write reuse them.
 * FlightInfoTypeAdapter reaches this class through TYPE_TOKEN for its layoverInfo field. Unknown
 * keys are skipped, and missing keys leave their fields as a new LayoverInfo has them.
 */
package com.flipkart.rome.datatypes.response.page.v4.travel.flights.v1;

import app.catalog.ItemCollection;
import app.model4.Page;

import com.flipkart.rome.datatypes.response.common.leaf.value.ImageTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.FormattedTextTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import flights.LayoverInfo;

import java.io.IOException;

public final class ImageTextTypeAdapter extends TypeAdapter<LayoverInfo> {
    public static final TypeToken<LayoverInfo> TYPE_TOKEN = TypeToken.get(LayoverInfo.class);
    private final TypeAdapter<Page> imageAdapter;
    private final TypeAdapter<ItemCollection> textAdapter;
    public ImageTextTypeAdapter(Gson gson) {
        imageAdapter = gson.getAdapter(ImageTypeAdapter.typeToken);
        // FormattedTextTypeAdapter.typeToken must be a token for ItemCollection for this
        // assignment to compile.
        textAdapter = gson.getAdapter(FormattedTextTypeAdapter.typeToken);
    }

    @Override
    public LayoverInfo read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if(JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            // A non-object value is consumed and read as null. For example, a layover given as a
            // plain string yields null instead of an error.
            in.skipValue();
            return null;
        }

        in.beginObject();
        LayoverInfo imageTextValue = new LayoverInfo();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                // Unlike the other adapters, these cases have no braces, but each one still ends
                // with break, so no value is read twice.
                case "image":
                    imageTextValue.image = imageAdapter.read(in);
                    break;
                case "text":
                    imageTextValue.text = textAdapter.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }

        in.endObject();
        return imageTextValue;
    }

    @Override
    public void write(JsonWriter out, LayoverInfo value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // Both keys are always written, image before text, with a JSON null for a missing field.
        out.beginObject();
        out.name("image");
        Page image = value.image;
        if (image != null) {
            imageAdapter.write(out, image);
        } else {
            out.nullValue();
        }
        out.name("text");
        ItemCollection text = value.text;
        if (text != null) {
            textAdapter.write(out, text);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
