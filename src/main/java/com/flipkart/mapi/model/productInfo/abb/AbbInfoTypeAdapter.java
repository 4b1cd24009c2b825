/*
 * Converts ProductCardData to and from a JSON object whose keys differ from the field names, for
 * use by Gson. The constructor fetches delegate adapters for ProductPriceDetail, Titles and
 * ProductAction from the given Gson. read and write pass the nested values to those delegates, and
 * plain strings go through Gson's built-in string adapter. Both directions insist that type,
 * titles, abbListingId and abbProductId be set, while the other five keys may be absent or null.
 */
package com.flipkart.mapi.model.productInfo.abb;

import app.product.ProductAction;
import app.product.ProductCardData;
import app.product.model.ProductPriceDetail;
import com.flipkart.rome.datatypes.response.product.Titles;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class AbbInfoTypeAdapter extends TypeAdapter<ProductCardData> {
    /**
     * Delegates fetched once in the constructor from the Gson passed in, so each read or write
     * reuses them instead of looking them up per call.
     */
    private final TypeAdapter<ProductPriceDetail> pricingAdapter;
    private final TypeAdapter<Titles> titlesAdapter;

    private final TypeAdapter<ProductAction> hyperlinkAdapter;
    private static final TypeToken<ProductCardData> TYPE_TOKEN = TypeToken.get(ProductCardData.class);

    public AbbInfoTypeAdapter(Gson gsonContext) {
        TypeToken<ProductPriceDetail> productPriceDetailTypeToken = TypeToken.get(ProductPriceDetail.class);
        TypeToken<Titles> titlesTypeToken = TypeToken.get(Titles.class);
        this.pricingAdapter = gsonContext.getAdapter(productPriceDetailTypeToken);
        this.titlesAdapter = gsonContext.getAdapter(titlesTypeToken);
        // Resolved through the Gson instance rather than built directly, so whatever adapter that
        // instance has for ProductAction is used; the abb StagFactory supplies
        // HyperlinkTypeAdapter for it when that factory is registered.
        this.hyperlinkAdapter = gsonContext.getAdapter(HyperlinkTypeAdapter.TYPE_TOKEN);
    }

    @Override
    public ProductCardData read(JsonReader reader) throws IOException {
        // A JSON null gives null, and any other non-object token (string, number, array) is
        // skipped whole and also gives null, so in both cases the reader ends just past the value.
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }
        String name;
        reader.beginObject();
        // Fields start unset and are filled as their keys appear, in any order; a key seen twice
        // keeps its last value.
        ProductCardData builder = new ProductCardData();

        while (reader.hasNext()) {
            name = reader.nextName();
            switch (name) {
                case "type":
                    builder.type = TypeAdapters.STRING.read(reader);
                    continue;
                case "rateCardId":
                    // Several keys land in fields with other names: rateCardId in badge, pricing
                    // in name, abbListingId in subtitle, abbProductId in description, tip in
                    // imageUrl, tag in link and hyperlink in action; write uses the same mapping
                    // in reverse.
                    builder.badge = TypeAdapters.STRING.read(reader);
                    continue;
                case "pricing":
                    builder.name = pricingAdapter.read(reader);
                    continue;
                case "titles":
                    builder.titles = titlesAdapter.read(reader);
                    continue;
                case "abbListingId":
                    builder.subtitle = TypeAdapters.STRING.read(reader);
                    continue;
                case "abbProductId":
                    builder.description = TypeAdapters.STRING.read(reader);
                    continue;
                case "tip":
                    builder.imageUrl = TypeAdapters.STRING.read(reader);
                    continue;
                case "tag":
                    builder.link = TypeAdapters.STRING.read(reader);
                    continue;
                case "hyperlink":
                    builder.action = hyperlinkAdapter.read(reader);
                    continue;
                default:
                    // Unknown keys have their values skipped so that the loop stays aligned on the
                    // next name.
                    reader.skipValue();
            }
        }
        reader.endObject();
        // The required checks run only after endObject, so the whole object is consumed before any
        // error; for example an object with type and titles but no abbListingId fails at the
        // abbListingId check with that message.
        if (builder.type == null) {
            throw new IOException("type cannot be null");
        }
        if (builder.titles == null) {
            throw new IOException("titles cannot be null");
        }
        if (builder.subtitle == null) {
            throw new IOException("abbListingId cannot be null");
        }
        if (builder.description == null) {
            throw new IOException("abbProductId cannot be null");
        }
        return builder;
    }

    @Override
    public void write(JsonWriter writer, ProductCardData value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();

        // Keys go out in this fixed order, and optional fields that are unset go to nullValue, so
        // whether their keys appear depends on the writer's serializeNulls setting.
        writer.name("type");
        String temp_type = value.type;
        // A missing required field throws partway through the object, after the earlier keys have
        // already gone to the writer, so the output then holds a partial object.
        if (temp_type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(writer, temp_type);

        writer.name("rateCardId");
        String temp_name = value.badge;
        if (temp_name != null) {
            TypeAdapters.STRING.write(writer, temp_name);
        } else {
            writer.nullValue();
        }

        writer.name("pricing");
        ProductPriceDetail temp_badge = value.name;
        if (temp_badge != null) {
            pricingAdapter.write(writer, temp_badge);
        } else {
            writer.nullValue();
        }

        writer.name("titles");
        Titles temp_titles = value.titles;
        if (temp_titles == null) {
            throw new IOException("titles cannot be null");
        }
        titlesAdapter.write(writer, temp_titles);

        writer.name("abbListingId");
        String temp_subtitle = value.subtitle;
        if (temp_subtitle == null) {
            throw new IOException("abbListingId cannot be null");
        }
        TypeAdapters.STRING.write(writer, temp_subtitle);

        writer.name("abbProductId");
        String temp_description = value.description;
        if (temp_description == null) {
            throw new IOException("abbProductId cannot be null");
        }
        TypeAdapters.STRING.write(writer, temp_description);

        writer.name("tip");
        String temp_imageUrl = value.imageUrl;
        if (temp_imageUrl != null) {
            TypeAdapters.STRING.write(writer, temp_imageUrl);
        } else {
            writer.nullValue();
        }

        writer.name("tag");
        String temp_link = value.link;
        if (temp_link != null) {
            TypeAdapters.STRING.write(writer, temp_link);
        } else {
            writer.nullValue();
        }

        writer.name("hyperlink");
        ProductAction temp_action = value.action;
        if (temp_action != null) {
            hyperlinkAdapter.write(writer, temp_action);
        } else {
            writer.nullValue();
        }

        writer.endObject();
    }
}
