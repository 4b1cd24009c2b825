/*
 * Converts MediaWidget to and from a JSON object. The constructor fetches adapters for the image,
 * product-content data and media parts from the Gson context. read and write delegate each
 * matching property to those adapters and handle the two string properties with Gson's STRING
 * adapter. Null or non-object input reads as null and unknown keys are skipped. type and data are
 * required on both read and write, and the other three properties are optional.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.ui.ImageComponent;
import values.MediaWidget;
import app.ui.MediaValue;

import app.product.model.ProductContentData;

import com.flipkart.rome.datatypes.response.common.leaf.value.product.ProductGroupAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class MediaWidgetTypeAdapter extends TypeAdapter<MediaWidget> {

    public static final TypeToken<MediaWidget> typeToken = TypeToken.get(MediaWidget.class);
    private final TypeAdapter<ImageComponent> imageAdapter;
    /**
     * Resolved through ProductGroupAdapter's token, so the data property is handled by whatever
     * adapter the context registers for ProductContentData.
     */
    private final TypeAdapter<ProductContentData> dataAdapter;
    private final TypeAdapter<MediaValue> mediaAdapter;

    /**
     * All three nested adapters are looked up once here and reused for every read and write.
     */
    public MediaWidgetTypeAdapter(Gson context) {
        this.imageAdapter = context.getAdapter(ValueAdapters.imageAdapter);
        this.dataAdapter = context.getAdapter(ProductGroupAdapter.typeToken);
        this.mediaAdapter = context.getAdapter(MediaTypeAdapters.mediaAdapter);
    }

    @Override
    public MediaWidget read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // Anything other than an object, such as a bare string, is skipped entirely and read
        // returns null.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        MediaWidget instance = new MediaWidget();
        while (in.hasNext()) {
            String name = in.nextName();
            // Unknown names are skipped, and a repeated name overwrites the earlier value.
            switch (name) {
                case "type":
                    instance.type = TypeAdapters.STRING.read(in);
                    continue;
                case "imageValue":
                    instance.imageValue = imageAdapter.read(in);
                    continue;
                case "data":
                    instance.data = dataAdapter.read(in);
                    continue;
                case "bgColor":
                    instance.bgColor = TypeAdapters.STRING.read(in);
                    continue;
                case "mediaValue":
                    instance.mediaValue = mediaAdapter.read(in);
                    continue;
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // Required fields are verified only after the object is fully consumed.
        // {"type":"m","bgColor":"#fff"} passes this check and then fails with data cannot be null.
        if (instance.type == null) {
            throw new IOException("type cannot be null");
        }
        if (instance.data == null) {
            throw new IOException("data cannot be null");
        }
        return instance;
    }

    @Override
    public void write(JsonWriter out, MediaWidget instance) throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        if (instance.type != null) {
            TypeAdapters.STRING.write(out, instance.type);
        } else {
            throw new IOException("type cannot be null");
        }
        out.name("imageValue");
        if (instance.imageValue != null) {
            imageAdapter.write(out, instance.imageValue);
        } else {
            out.nullValue();
        }
        out.name("data");
        // data is third in the fixed output order, so a null data throws after type and imageValue
        // have already been written.
        if (instance.data != null) {
            dataAdapter.write(out, instance.data);
        } else {
            throw new IOException("data cannot be null");
        }
        out.name("bgColor");
        if (instance.bgColor != null) {
            TypeAdapters.STRING.write(out, instance.bgColor);
        } else {
            out.nullValue();
        }
        out.name("mediaValue");
        if (instance.mediaValue != null) {
            mediaAdapter.write(out, instance.mediaValue);
        } else {
            // Optional properties are written as explicit nulls, subject to the writer's
            // serializeNulls setting.
            out.nullValue();
        }
        out.endObject();
    }
}
