/*
 * Converts JSON basket objects to and from ProductSpecWidget with Gson's streaming API. It maps
 * basketText to name, iconImage to unit, basketItemCount to order, basketValue to priority and
 * basketBgColor to value. The icon image adapter is fetched once from Gson in the constructor and
 * shared by read and write. Reading returns null for JSON null or non-object input and requires
 * type and basketText. Writing requires the same two fields and emits every key.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import adapters.CommonAdapters;
import app.product.model.ProductSpecWidget;

import com.flipkart.rome.datatypes.response.common.leaf.value.ImageValueAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class BasketInfoTypeAdapter extends TypeAdapter<ProductSpecWidget> {
    static {
        TypeToken.get(ProductSpecWidget.class);
    }

    private final com.google.gson.TypeAdapter<app.ui.ImageComponent> iconImageAdapter;

    public BasketInfoTypeAdapter(Gson gson) {
        // This uses the same image-value token that CalloutButtonTypeAdapter uses for its images,
        // so both classes delegate ImageComponent values to the same Gson adapter.
        this.iconImageAdapter = gson.getAdapter(ImageValueAdapter.imageValueTypeToken);
    }

    @Override
    @SuppressWarnings("ALL")
    public ProductSpecWidget read(final JsonReader in) throws IOException {
        final JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // A non-object value is skipped wholesale and yields null rather than an error.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        final ProductSpecWidget instance = new ProductSpecWidget();
        while (in.hasNext()) {
            final String _key = in.nextName();
            switch (_key) {
                case "type":
                    instance.type = TypeAdapters.STRING.read(in);
                    break;
                case "basketText":
                    instance.name = TypeAdapters.STRING.read(in);
                    break;
                case "iconImage":
                    instance.unit = iconImageAdapter.read(in);
                    break;
                case "basketItemCount":
                    // The numeric helper receives the reader together with the field's current
                    // value, and its result replaces the field. basketValue below goes through the
                    // same helper.
                    instance.order = CommonAdapters.NumberAdapter2.readValue(in, instance.order);
                    break;
                case "basketValue":
                    instance.priority = CommonAdapters.NumberAdapter2.readValue(in, instance.priority);
                    break;
                case "basketBgColor":
                    instance.value = TypeAdapters.STRING.read(in);
                    break;
                default: {
                    in.skipValue();
                    break;
                }
            }
        }
        in.endObject();
        // Both checks run only after the whole object is consumed. type is tested first, so input
        // missing both type and basketText reports type.
        if (instance.type == null) {
            throw new IOException("type cannot be null");
        }
        if (instance.name == null) {
            throw new IOException("basketText cannot be null");
        }
        return instance;
    }

    @Override
    @SuppressWarnings("ALL")
    public void write(final JsonWriter out, final ProductSpecWidget instance) throws IOException {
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
        out.name("basketText");
        if (instance.name != null) {
            TypeAdapters.STRING.write(out, instance.name);
        } else {
            throw new IOException("basketText cannot be null");
        }
        // basketValue and basketItemCount are passed straight to out.value without a null test,
        // unlike the reference-typed fields around them.
        out.name("basketValue");
        out.value(instance.priority);
        out.name("basketItemCount");
        out.value(instance.order);
        out.name("basketBgColor");
        if (instance.value != null) {
            TypeAdapters.STRING.write(out, instance.value);
        } else {
            out.nullValue();
        }
        out.name("iconImage");
        if (instance.unit != null) {
            iconImageAdapter.write(out, instance.unit);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
