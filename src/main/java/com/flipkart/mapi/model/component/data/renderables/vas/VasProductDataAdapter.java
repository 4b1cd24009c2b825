/*
 * Reads and writes a VasProductData as a JSON object. type is required and the id and image
 * strings are optional, while swatch, titles and title go through nested adapters. The constructor
 * fetches those three adapters from the Gson context once, and read and write share them. read
 * skips unknown keys and checks type after the object closes. write emits all seven keys in a
 * fixed order, with null for each missing optional one.
 */
package com.flipkart.mapi.model.component.data.renderables.vas;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.flipkart.mapi.model.component.data.renderables.DataHolder;
import com.flipkart.rome.datatypes.response.product.Titles;
import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;

public final class VasProductDataAdapter extends TypeAdapter<VasProductData> {
    // The type token is resolved when the class loads; the result is not kept.
    static {
        TypeToken.get(VasProductData.class);
    }

    private final TypeAdapter<VasProductSelection> swatchAdapter;
    private final TypeAdapter<DataHolder> titlesAdapter;
    private final TypeAdapter<Titles> titleAdapter;

    public VasProductDataAdapter(Gson context) {
        final TypeToken<DataHolder> titlesType = TypeToken.get(DataHolder.class);
        final TypeToken<Titles> titleType = TypeToken.get(Titles.class);
        // Requested through the context, so a registered factory such as the vas StagFactory can
        // supply the VasProductSelection adapter.
        swatchAdapter = context.getAdapter(VasProductSelectionTypeAdapter.typeToken);
        // titles is typed as DataHolder and title as Titles, so each needs its own adapter.
        titlesAdapter = context.getAdapter(titlesType);
        titleAdapter = context.getAdapter(titleType);
    }

    @Override
    public VasProductData read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        // Non-object input is consumed and returns null rather than failing.
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }
        final VasProductData v = new VasProductData();
        in.beginObject();
        while (in.hasNext()) {
            // A repeated key overwrites the value read earlier.
            final String name = in.nextName();
            switch (name) {
                case "type":
                    v.type = TypeAdapters.STRING.read(in);
                    break;
                case "brandImageUrl":
                    v.brandImageUrl = TypeAdapters.STRING.read(in);
                    break;
                case "listingId":
                    v.listingId = TypeAdapters.STRING.read(in);
                    break;
                case "productId":
                    v.productId = TypeAdapters.STRING.read(in);
                    break;
                case "swatch":
                    v.swatch = swatchAdapter.read(in);
                    break;
                // The keys titles and title differ by one letter and fill fields of different
                // types.
                case "titles":
                    v.titles = titlesAdapter.read(in);
                    break;
                case "title":
                    v.title = titleAdapter.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // Only type is required; a product with no ids, swatch or titles still reads successfully.
        if (null == v.type) {
            throw new IOException("type cannot be null");
        }

        return v;
    }

    @Override
    public void write(JsonWriter out, VasProductData v) throws IOException {
        if (null == v) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        final String type = v.type;
        if (null != type) {
            TypeAdapters.STRING.write(out, type);
        } else {
            // Throwing keeps write consistent with read, which would reject such output anyway.
            throw new IOException("type cannot be null");
        }

        // Optional keys are written even when empty, as explicit null values.
        out.name("brandImageUrl");
        final String brandImageUrl = v.brandImageUrl;
        if (null != brandImageUrl) {
            TypeAdapters.STRING.write(out, brandImageUrl);
        } else {
            out.nullValue();
        }
        out.name("listingId");
        final String listingId = v.listingId;
        if (null != listingId) {
            TypeAdapters.STRING.write(out, listingId);
        } else {
            out.nullValue();
        }
        out.name("productId");
        final String productId = v.productId;
        if (null != productId) {
            TypeAdapters.STRING.write(out, productId);
        } else {
            out.nullValue();
        }
        out.name("swatch");
        final VasProductSelection swatch = v.swatch;
        if (null != swatch) {
            swatchAdapter.write(out, swatch);
        } else {
            out.nullValue();
        }
        out.name("titles");
        final DataHolder titles = v.titles;
        if (null != titles) {
            titlesAdapter.write(out, titles);
        } else {
            out.nullValue();
        }
        // title is written last, after titles, matching the order of the cases in read.
        out.name("title");
        final Titles title = v.title;
        if (null != title) {
            titleAdapter.write(out, title);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

}
