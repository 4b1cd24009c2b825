/*
 * Converts ProductData to and from a JSON object, with one case per field. The constructor gathers
 * a nested adapter for each object-valued field from the given Gson instance and builds the two
 * list adapters itself, and read and write then reuse them. Strings go through Gson's built-in
 * STRING adapter, and numbers through GsonAdapters helpers on input and JsonWriter directly on
 * output. Reading starts from a fresh ProductData, so keys absent from the JSON keep Java
 * defaults: null for objects and 0 for numbers. Writing always emits all eighteen keys.
 */
package com.flipkart.mapi.model.discovery;

import adapters.GsonAdapters;
import com.flipkart.mapi.model.component.data.renderables.FeatureFlags;
import com.flipkart.mapi.model.component.data.renderables.FeatureFlagsTypeAdapter;
import com.flipkart.mapi.model.component.data.renderables.PriceData;
import com.flipkart.mapi.model.component.data.renderables.PriceDataTypeAdapter;
import com.flipkart.mapi.model.component.data.renderables.RatingData;
import com.flipkart.mapi.model.component.data.renderables.RatingDataTypeAdapter;
import com.flipkart.mapi.model.component.data.renderables.SnackbarMessage;
import com.flipkart.mapi.model.component.data.renderables.SnackbarMessageTypeAdapter;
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

public final class ProductDataTypeAdapter extends TypeAdapter<ProductData> {

    /**
     * Public so that other adapters can request the ProductData adapter from Gson, as
     * ProductSelectionTypeAdapter does for its value field.
     */
    public static final TypeToken<ProductData> typeToken = TypeToken.get(ProductData.class);

    private final TypeAdapter<Titles> titlesAdapter;
    private final TypeAdapter<RatingData> ratingAdapter;
    private final TypeAdapter<Media> mediaAdapter;
    private final TypeAdapter<PriceData> priceDataAdapter;
    private final TypeAdapter<SnackbarMessage> availabilityAdapter;
    private final TypeAdapter<PriceRange> emiInfoAdapter;
    private final TypeAdapter<AnalyticsData> analyticsDataAdapter;
    private final TypeAdapter<FeatureFlags> flagsAdapter;
    private final TypeAdapter<List<String>> tagsAdapter;
    private final TypeAdapter<Object> objectAdapter;
    private final TypeAdapter<List<Object>> offerTagsAdapter;

    public ProductDataTypeAdapter(Gson gson) {
        // The Titles, AnalyticsData and Object tokens are built locally here, while the other
        // nested types are looked up through their adapters' public tokens.
        TypeToken<Titles> TITLES_TYPE_TOKEN = TypeToken.get(Titles.class);

        TypeToken<AnalyticsData> ANALYTICS_DATA_TYPE_TOKEN = TypeToken.get(AnalyticsData.class);

        TypeToken<Object> OBJECT_TYPE_TOKEN = TypeToken.get(Object.class);
        // All nested adapters are resolved once here, so the Gson instance must already be able to
        // produce each of them when this adapter is constructed.
        this.titlesAdapter = gson.getAdapter(TITLES_TYPE_TOKEN);
        this.ratingAdapter = gson.getAdapter(RatingDataTypeAdapter.typeToken);
        this.mediaAdapter = gson.getAdapter(MediaTypeAdapter.TYPE_TOKEN);
        this.priceDataAdapter = gson.getAdapter(PriceDataTypeAdapter.typeToken);
        this.availabilityAdapter = gson.getAdapter(SnackbarMessageTypeAdapter.typeToken);
        this.emiInfoAdapter = gson.getAdapter(PriceRangeTypeAdapter.TYPE_TOKEN);
        this.analyticsDataAdapter = gson.getAdapter(ANALYTICS_DATA_TYPE_TOKEN);
        this.flagsAdapter = gson.getAdapter(FeatureFlagsTypeAdapter.TYPE_TOKEN);
        // The tag list wraps Gson's built-in STRING adapter directly instead of asking gson for
        // one, so a String adapter registered on gson does not affect tags.
        this.tagsAdapter = new GsonAdapters.CollectionAdapter<>(TypeAdapters.STRING,new GsonAdapters.ListFactory<String>());
        // This is the element adapter for offerTags, and whatever gson resolves for Object decides
        // the Java types of the parsed entries.
        this.objectAdapter = gson.getAdapter(OBJECT_TYPE_TOKEN);
        // This line must run after objectAdapter is assigned because it wraps that adapter, and
        // swapping the two lines would pass null into the list adapter.
        this.offerTagsAdapter = new GsonAdapters.CollectionAdapter<>(objectAdapter,new GsonAdapters.ListFactory<>());
    }
  
    @Override
    public ProductData read(JsonReader jsonReader) throws IOException {
        JsonToken peek = jsonReader.peek();
        // A JSON null consumes the token and yields a null product.
        if(JsonToken.NULL == peek) {
            jsonReader.nextNull();
            return null ;
        }

        // Non-object values are skipped whole, leaving the reader after them, and produce null
        // rather than a parse error.
        if(JsonToken.BEGIN_OBJECT != peek) {
            jsonReader.skipValue();
            return null;
        }

        jsonReader.beginObject();
        ProductData out = new ProductData();

        while(jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            // Keys must match exactly. Unknown keys are skipped, and a repeated key overwrites the
            // value read earlier.
            switch(name) {
				case "id": {
                    // Gson's STRING adapter returns null for JSON null and also accepts JSON
                    // numbers and booleans, returning them as text.
                    out.id = TypeAdapters.STRING.read(jsonReader);
		        } break;
				case "titles": {
                    out.titles = this.titlesAdapter.read(jsonReader);
		        } break;
				case "rating": {
                    out.rating = this.ratingAdapter.read(jsonReader);
		        } break;
				case "media": {
                    out.media = this.mediaAdapter.read(jsonReader);
		        } break;
				case "pricing": {
                    out.pricing= this.priceDataAdapter.read(jsonReader);
		        } break;
				case "availability": {
                    out.availability= this.availabilityAdapter.read(jsonReader);
		        } break;
				case "noOfSellers": {
                    // The fallback passed to readOrDefault is the field's current value, which is
                    // 0 unless noOfSellers already appeared earlier in this same object.
                    out.noOfSellers = GsonAdapters.IntegerAdapter2.readOrDefault(jsonReader,out.noOfSellers);
		        } break;
				case "itemId": {
                    out.itemId = TypeAdapters.STRING.read(jsonReader);
		        } break;
				case "emiInfo": {
                    out.emiInfo = this.emiInfoAdapter.read(jsonReader);
		        } break;
				case "smartUrl": {
                    out.smartUrl = TypeAdapters.STRING.read(jsonReader);
		        } break;
				case "listingId": {
                    out.listingId = TypeAdapters.STRING.read(jsonReader);
		        } break;
				case "analyticsData": {
                    out.analyticsData = this.analyticsDataAdapter.read(jsonReader);
		        } break;
				case "flags": {
                    out.flags = this.flagsAdapter.read(jsonReader);
		        } break;
				case "tags": {
                    out.tags = this.tagsAdapter.read(jsonReader);
		        } break;
                case "offerTags" : {
                    out.offerTags = this.offerTagsAdapter.read(jsonReader);
                } break;
				case "count": {
                    // This follows the same pattern as noOfSellers: the current count, normally 0,
                    // is the fallback.
                    out.count = GsonAdapters.IntegerAdapter2.readOrDefault(jsonReader,out.count);
		        } break;
				case "calculatedSp": {
                    // Floats use GsonAdapters.FloatAdapter with the same current-value fallback,
                    // normally 0.0.
                    out.calculatedSp = GsonAdapters.FloatAdapter.readOrDefault(jsonReader,out.calculatedSp);
		        } break;
				case "average": {
                    out.average = GsonAdapters.FloatAdapter.readOrDefault(jsonReader,out.average);
		        } break;
                default: {
                    jsonReader.skipValue();
                } break;
            }
        }

        jsonReader.endObject();
        return out;
    }


    @Override
    public void write(JsonWriter jsonWriter, ProductData out) throws IOException {
        if(out == null) {
            jsonWriter.nullValue();
            return;
        }

        jsonWriter.beginObject();

        // Each object-valued or string field gets its key even when null, written as an explicit
        // JSON null, so the output always has the same key set.
        jsonWriter.name("id");
        if(out.id != null) {
            TypeAdapters.STRING.write(jsonWriter, out.id);
        } else { 
            jsonWriter.nullValue();
        }


        jsonWriter.name("titles");
        if(out.titles != null) {
            this.titlesAdapter.write(jsonWriter, out.titles);
        } else { 
            jsonWriter.nullValue();
        }


        jsonWriter.name("rating");
        if(out.rating != null) {
            this.ratingAdapter.write(jsonWriter, out.rating);
        } else { 
            jsonWriter.nullValue();
        }


        jsonWriter.name("media");
        if(out.media != null) {
            this.mediaAdapter.write(jsonWriter, out.media);
        } else { 
            jsonWriter.nullValue();
        }


        jsonWriter.name("pricing");
        if(out.pricing != null) {
            this.priceDataAdapter.write(jsonWriter, out.pricing);
        } else { 
            jsonWriter.nullValue();
        }


        jsonWriter.name("availability");
        if(out.availability != null) {
            this.availabilityAdapter.write(jsonWriter, out.availability);
        } else { 
            jsonWriter.nullValue();
        }


        // Primitives are written unconditionally, so an absent noOfSellers that was read as 0 is
        // written back as 0, not as a missing key.
        jsonWriter.name("noOfSellers");
        jsonWriter.value(out.noOfSellers);


        jsonWriter.name("itemId");
        if(out.itemId != null) {
            TypeAdapters.STRING.write(jsonWriter, out.itemId);
        } else { 
            jsonWriter.nullValue();
        }


        jsonWriter.name("emiInfo");
        if(out.emiInfo != null) {
            this.emiInfoAdapter.write(jsonWriter, out.emiInfo);
        } else { 
            jsonWriter.nullValue();
        }


        jsonWriter.name("smartUrl");
        if(out.smartUrl != null) {
            TypeAdapters.STRING.write(jsonWriter, out.smartUrl);
        } else { 
            jsonWriter.nullValue();
        }


        jsonWriter.name("listingId");
        if(out.listingId != null) {
            TypeAdapters.STRING.write(jsonWriter, out.listingId);
        } else { 
            jsonWriter.nullValue();
        }


        jsonWriter.name("analyticsData");
        if(out.analyticsData != null) {
            this.analyticsDataAdapter.write(jsonWriter, out.analyticsData);
        } else { 
            jsonWriter.nullValue();
        }


        jsonWriter.name("flags");
        if(out.flags != null) {
            this.flagsAdapter.write(jsonWriter, out.flags);
        } else { 
            jsonWriter.nullValue();
        }


        jsonWriter.name("tags");
        if(out.tags != null) {
            this.tagsAdapter.write(jsonWriter, out.tags);
        } else { 
            jsonWriter.nullValue();
        }

        // offerTags entries are written back through the Object adapter, so they keep whatever
        // JSON shape that adapter gives them.
        jsonWriter.name("offerTags");
        if(out.offerTags != null) {
            this.offerTagsAdapter.write(jsonWriter, out.offerTags);
        } else {
            jsonWriter.nullValue();
        }

        jsonWriter.name("count");
        jsonWriter.value(out.count);


        jsonWriter.name("calculatedSp");
        // JsonWriter rejects NaN and infinite numbers unless the writer is lenient, so such values
        // in calculatedSp or average make write throw.
        jsonWriter.value(out.calculatedSp);


        jsonWriter.name("average");
        jsonWriter.value(out.average);


        jsonWriter.endObject();
    }

}
