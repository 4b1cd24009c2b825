/*
 * Converts ProductItem to and from JSON by streaming through each field by hand rather than by
 * reflection. The constructor resolves an adapter for each nested type once from the Gson context
 * and keeps it in a final field. read walks the object's keys and sends each one to the matching
 * adapter or primitive reader. write emits every field in its own fixed order, using the same key
 * strings, so output from write feeds back into read field for field. The public type token lets
 * other adapters, such as SelectableActionTypeAdapter, ask the context for the ProductItem
 * adapter.
 */
package com.flipkart.mapi.model.discovery;


import adapters.CommonAdapters;
import com.flipkart.mapi.model.component.data.renderables.Message2;
import com.flipkart.mapi.model.component.data.renderables.MessageTypeAdapter;
import com.flipkart.mapi.model.component.data.renderables.PriceData;
import com.flipkart.mapi.model.component.data.renderables.PriceDataTypeAdapter;
import com.flipkart.mapi.model.component.data.renderables.RatingData;
import com.flipkart.mapi.model.component.data.renderables.RatingDataTypeAdapter;
import com.flipkart.mapi.model.component.data.renderables.WidgetFlagsData;
import com.flipkart.mapi.model.component.data.renderables.WidgetFlagsDataTypeAdapter;
import com.flipkart.rome.datatypes.response.product.AnalyticsData;
import com.flipkart.rome.datatypes.response.product.Titles;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class ProductItemTypeAdapter extends TypeAdapter<ProductItem> {
    /**
     * A context given this token returns whatever adapter it has registered for ProductItem, which
     * need not be this class.
     */
    public static final TypeToken<ProductItem> typeToken = TypeToken.get(ProductItem.class);


    private final TypeAdapter<AnalyticsData> analyticsDataAdapter;
    private final TypeAdapter<Message2> availabilityAdapter;
    private final TypeAdapter<WidgetFlagsData> flagsAdapter;
    private final TypeAdapter<Media> mediaAdapter;
    /**
     * Both adapters share the Object adapter: objectAdapter is looked up once, and
     * offerTagsAdapter wraps it for list elements.
     */
    private final TypeAdapter<List<Object>> offerTagsAdapter;
    private final TypeAdapter<Object> objectAdapter;
    private final TypeAdapter<PriceData> pricingAdapter;
    private final TypeAdapter<RatingData> ratingAdapter;
    private final TypeAdapter<List<String>> tagsAdapter;
    private final TypeAdapter<Titles> titlesAdapter;

    /**
     * Looks up every adapter here instead of on each read or write call. Gson's getAdapter throws
     * if the context cannot handle one of these types, so building this adapter fails early.
     */
    public ProductItemTypeAdapter(Gson gsonContext) {
        TypeToken<Titles> titlesTypeToken = TypeToken.get(Titles.class);
        TypeToken<AnalyticsData> analyticsDataTypeToken = TypeToken.get(AnalyticsData.class);
        TypeToken<Object> objectTypeToken = TypeToken.get(Object.class);
        titlesAdapter = gsonContext.getAdapter(titlesTypeToken);
        ratingAdapter = gsonContext.getAdapter(RatingDataTypeAdapter.typeToken);
        mediaAdapter = gsonContext.getAdapter(MediaTypeAdapter.TYPE_TOKEN);
        pricingAdapter = gsonContext.getAdapter(PriceDataTypeAdapter.typeToken);
        availabilityAdapter = gsonContext.getAdapter(MessageTypeAdapter.messageToken);
        analyticsDataAdapter = gsonContext.getAdapter(analyticsDataTypeToken);
        flagsAdapter = gsonContext.getAdapter(WidgetFlagsDataTypeAdapter.typeToken);
        // String lists use Gson's built-in STRING adapter directly, not the context. A custom
        // String adapter registered on the context therefore does not apply to tags.
        tagsAdapter = new CommonAdapters.ListAdapter<>(TypeAdapters.STRING, new CommonAdapters.ArrayListFactory<>());
        objectAdapter = gsonContext.getAdapter(objectTypeToken);
        // This line needs objectAdapter, which is why that field is assigned on the line before.
        offerTagsAdapter = new CommonAdapters.ListAdapter<>(objectAdapter, new CommonAdapters.ArrayListFactory<>());
    }

    /**
     * JSON null, and any value that is not an object, is consumed and gives null instead of an
     * exception. For example, the input [1,2] is skipped whole and returns null. Inside an object
     * each known key overwrites its field, so for a duplicate key the last value wins.
     */
    @Override
    public ProductItem read(JsonReader reader) throws IOException {
        JsonToken jsonToken = reader.peek();
        if (JsonToken.NULL == jsonToken) {
            reader.nextNull();
            return null;
        }

        ProductItem target;
        if (JsonToken.BEGIN_OBJECT == jsonToken) {
            reader.beginObject();
        } else {
            reader.skipValue();
            return null;
        }
        // The object is created only once beginObject has succeeded, so a null return means the
        // input was not an object.
        target = new ProductItem();

        while (reader.hasNext()) {
            String jsonTag = reader.nextName();
            switch (jsonTag) {
                case "id": {
                    target.id = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "analyticsData": {
                    target.analyticsData = analyticsDataAdapter.read(reader);
                    break;
                }
                case "titles": {
                    target.titles = titlesAdapter.read(reader);
                    break;
                }
                case "rating": {
                    target.rating = ratingAdapter.read(reader);
                    break;
                }
                case "media": {
                    target.media = mediaAdapter.read(reader);
                    break;
                }
                case "pricing": {
                    target.pricing = pricingAdapter.read(reader);
                    break;
                }
                case "availability": {
                    target.availability = availabilityAdapter.read(reader);
                    break;
                }
                case "noOfSellers": {
                    // The second argument is the field's current value. It is 0 unless an earlier
                    // duplicate "noOfSellers" key in the same object already set it.
                    target.noOfSellers = CommonAdapters.IntAdapter.read(reader, target.noOfSellers);
                    break;
                }
                case "itemId": {
                    target.itemId = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "listingId": {
                    target.listingId = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "smartUrl": {
                    target.smartUrl = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "flags": {
                    target.flags = flagsAdapter.read(reader);
                    break;
                }
                // tags and offerTags come back as lists built by the ArrayListFactory given to
                // their list adapters in the constructor.
                case "tags": {
                    target.tags = tagsAdapter.read(reader);
                    break;
                }
                case "offerTags": {
                    target.offerTags = offerTagsAdapter.read(reader);
                    break;
                }
                case "count": {
                    target.count = CommonAdapters.IntAdapter.read(reader, target.count);
                    break;
                }
                case "calculatedSp": {
                    target.calculatedSp = CommonAdapters.FloatAdapter.read(reader, target.calculatedSp);
                    break;
                }
                case "average": {
                    target.average = CommonAdapters.FloatAdapter.read(reader, target.average);
                    break;
                }
                // Skipping the value keeps the reader aligned on the next name. Without the skip,
                // the next nextName call would meet a value and throw IllegalStateException.
                default: {
                    reader.skipValue();
                    break;
                }
            }
        }        reader.endObject();

        return target;
    }

    /**
     * Writes the keys in a fixed order that differs from the field declarations and from the read
     * switch; read accepts any order. Each null reference is written as a name with a JSON null.
     * If the JsonWriter has serializeNulls turned off, Gson drops those name and null pairs.
     */
    @Override
    public void write(JsonWriter writer, ProductItem value) throws IOException {
        // A null item becomes a bare JSON null, the same value that read turns back into null.
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();

        writer.name("id");
        String id = value.id;
        if (id != null) {
            TypeAdapters.STRING.write(writer, id);
        } else {
            writer.nullValue();
        }

        writer.name("titles");
        Titles titles = value.titles;
        if (titles != null) {
            titlesAdapter.write(writer, titles);
        } else {
            writer.nullValue();
        }

        writer.name("rating");
        RatingData rating = value.rating;
        if (rating != null) {
            ratingAdapter.write(writer, rating);
        } else {
            writer.nullValue();
        }

        writer.name("media");
        Media media = value.media;
        if (media != null) {
            mediaAdapter.write(writer, media);
        } else {
            writer.nullValue();
        }

        writer.name("pricing");
        PriceData pricing = value.pricing;
        if (pricing != null) {
            pricingAdapter.write(writer, pricing);
        } else {
            writer.nullValue();
        }

        writer.name("availability");
        Message2 availability = value.availability;
        if (availability != null) {
            availabilityAdapter.write(writer, availability);
        } else {
            writer.nullValue();
        }

        // Primitive fields are written unconditionally, so an item whose noOfSellers was never set
        // is written as 0.
        writer.name("noOfSellers");
        writer.value(value.noOfSellers);

        writer.name("itemId");
        String itemId = value.itemId;
        if (itemId != null) {
            TypeAdapters.STRING.write(writer, itemId);
        } else {
            writer.nullValue();
        }

        writer.name("smartUrl");
        String smartUrl = value.smartUrl;
        if (smartUrl != null) {
            TypeAdapters.STRING.write(writer, smartUrl);
        } else {
            writer.nullValue();
        }

        writer.name("listingId");
        String listingId = value.listingId;
        if (listingId != null) {
            TypeAdapters.STRING.write(writer, listingId);
        } else {
            writer.nullValue();
        }

        writer.name("analyticsData");
        AnalyticsData analyticsData = value.analyticsData;
        if (analyticsData != null) {
            analyticsDataAdapter.write(writer, analyticsData);
        } else {
            writer.nullValue();
        }

        writer.name("flags");
        WidgetFlagsData flags = value.flags;
        if (flags != null) {
            flagsAdapter.write(writer, flags);
        } else {
            writer.nullValue();
        }

        // The same STRING-based list adapter used on read writes the tags, so they round-trip as
        // JSON strings.
        writer.name("tags");
        List<String> tags = value.tags;
        if (tags != null) {
            tagsAdapter.write(writer, tags);
        } else {
            writer.nullValue();
        }

        writer.name("offerTags");
        List<Object> offerTags = value.offerTags;
        if (offerTags != null) {
            offerTagsAdapter.write(writer, offerTags);
        } else {
            writer.nullValue();
        }

        // count is written like noOfSellers, as a plain number with no null branch.
        writer.name("count");
        writer.value(value.count);

        // JsonWriter rejects NaN and infinite numbers unless it is lenient. A NaN or infinite
        // calculatedSp or average makes write throw IllegalArgumentException partway through the
        // object.
        writer.name("calculatedSp");
        writer.value(value.calculatedSp);

        writer.name("average");
        writer.value(value.average);

        writer.endObject();
    }

}
