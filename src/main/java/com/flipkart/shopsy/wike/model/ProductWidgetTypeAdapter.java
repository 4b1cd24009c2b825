/*
 * Converts ProductWidgetData to and from JSON for Gson by hand rather than by reflection. The
 * constructor fetches one delegate adapter per nested type from the Gson instance it is given.
 * read and write pass each nested object to its delegate and handle the string type field
 * directly. Both directions treat type as required and throw IOException when it is missing, while
 * the five nested objects may be absent or null.
 */
package com.flipkart.shopsy.wike.model;

import widget.ProductWidgetData;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.flipkart.mapi.model.component.data.renderables.PriceData;
import com.flipkart.mapi.model.component.data.renderables.RatingData;
import com.flipkart.mapi.model.component.data.renderables.WidgetFlagsData;
import com.flipkart.mapi.model.discovery.Media;
import com.flipkart.rome.datatypes.response.product.Titles;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class ProductWidgetTypeAdapter extends TypeAdapter<ProductWidgetData> {

    public static final TypeToken<ProductWidgetData> TYPE_TOKEN = TypeToken.get(ProductWidgetData.class);

    private final TypeAdapter<Titles> titlesAdapter;
    private final TypeAdapter<Media> mediaAdapter;
    private final TypeAdapter<PriceData> priceDataAdapter;
    private final TypeAdapter<RatingData> ratingAdapter;
    private final TypeAdapter<WidgetFlagsData> flagsAdapter;

    /**
     * Delegates are looked up once here rather than on every call. Each comes from the same Gson,
     * so any adapters registered on it, including those from other factories, apply to the nested
     * objects.
     */
    public ProductWidgetTypeAdapter(Gson context) {
        TypeToken<Titles> titlesToken = TypeToken.get(Titles.class);
        TypeToken<Media> mediaToken = TypeToken.get(Media.class);
        TypeToken<PriceData> priceDataToken = TypeToken.get(PriceData.class);
        TypeToken<RatingData> ratingToken = TypeToken.get(RatingData.class);
        TypeToken<WidgetFlagsData> flagsToken = TypeToken.get(WidgetFlagsData.class);
        titlesAdapter = context.getAdapter(titlesToken);
        mediaAdapter = context.getAdapter(mediaToken);
        priceDataAdapter = context.getAdapter(priceDataToken);
        ratingAdapter = context.getAdapter(ratingToken);
        flagsAdapter = context.getAdapter(flagsToken);
    }

    @Override
    public ProductWidgetData read(JsonReader in) throws IOException {
        // Peeks without consuming so that three cases can be told apart: JSON null, a value that
        // is not an object, and an object.
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }

        // A value of the wrong kind, such as an array or a string, is consumed whole and read as
        // null instead of failing, so the surrounding document keeps parsing.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        ProductWidgetData product_ = new ProductWidgetData();
        // Fields may come in any order, unknown names are skipped, and when a name repeats the
        // later value wins. For example {"type":"grid","extra":1} yields type "grid" with all five
        // nested fields null.
        while (in.hasNext()) {
            String _name = in.nextName();
            switch (_name) {
                case "titles":
                    product_.titles = titlesAdapter.read(in);
                    break;
                case "media":
                    product_.media = mediaAdapter.read(in);
                    break;
                case "pricing":
                    product_.pricing = priceDataAdapter.read(in);
                    break;
                case "rating":
                    product_.rating = ratingAdapter.read(in);
                    break;
                case "flags":
                    product_.flags = flagsAdapter.read(in);
                    break;
                case "type":
                    product_.type = TypeAdapters.STRING.read(in);
                    break;
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // This check runs only after endObject, so the reader has already moved past the whole
        // object even when it throws.
        if (product_.type == null) {
            throw new IOException("type cannot be null");
        }
        return product_;
    }

    @Override
    public void write(JsonWriter out, ProductWidgetData product_) throws IOException {
        if (product_ == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        // type is always written first, and the other five keys follow in a fixed order even when
        // empty, as explicit nulls. A successful write therefore always produces exactly six keys.
        String _type = product_.type;
        out.name("type");
        if (_type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(out, _type);
        out.name("titles");
        Titles _titles = product_.titles;

        if (_titles != null) {
            titlesAdapter.write(out, _titles);
        } else {
            out.nullValue();
        }

        out.name("media");
        Media _media = product_.media;

        if (_media != null) {
            mediaAdapter.write(out, _media);
        } else {
            out.nullValue();
        }

        out.name("pricing");
        PriceData _pricing = product_.pricing;

        if (_pricing != null) {
            priceDataAdapter.write(out, _pricing);
        } else {
            out.nullValue();
        }

        out.name("rating");
        RatingData _rating = product_.rating;

        if (_rating != null) {
            ratingAdapter.write(out, _rating);
        } else {
            out.nullValue();
        }

        out.name("flags");
        WidgetFlagsData _flags = product_.flags;

        if (_flags != null) {
            flagsAdapter.write(out, _flags);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
