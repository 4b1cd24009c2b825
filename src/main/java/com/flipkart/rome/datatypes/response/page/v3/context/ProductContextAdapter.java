/*
 * Maps between a product-context JSON object and a ProductResponse. The constructor fetches one
 * adapter per nested type from gson. It also composes two container adapters from them: a list
 * adapter for "serviceabilityInfo" and a string-keyed map adapter for
 * "marketPlaceTrackingDataMap". read routes each of its 29 recognised keys to a field and skips
 * the rest. After closing the object, read requires only type to be non-null. write visits the
 * same keys in a fixed order, writes null for absent references and throws if type is null. Many
 * JSON keys land in fields with different names, and write reverses that pairing.
 */
package com.flipkart.rome.datatypes.response.page.v3.context;

import app.dto2.ItemList;
import app.model8.Decoration;
import app.network.response.ProductResponse;

import adapters.CommonAdapters;
import tracking.FdpEventTracking;
import npslisting.NpsListingData;

import com.flipkart.rome.datatypes.response.common.leaf.value.ugc.RatingValue;
import com.flipkart.rome.datatypes.response.common.leaf.value.ugc.RatingValueAdapter;
import com.flipkart.rome.datatypes.response.page.v4.CartSummaryTypeAdapter2;
import com.flipkart.rome.datatypes.response.page.v4.npsWidgetData.listing.ListingTypeAdapter;
import com.flipkart.rome.datatypes.response.product.AnalyticsData;
import com.flipkart.rome.datatypes.response.product.AnalyticsDataTypeAdapter;
import com.flipkart.rome.datatypes.response.product.MandatorySwatchAdapter;
import com.flipkart.rome.datatypes.response.product.ProductPricingSummary;
import com.flipkart.rome.datatypes.response.product.ProductPricingSummaryAdapter;
import com.flipkart.rome.datatypes.response.product.Titles;
import com.flipkart.rome.datatypes.response.product.TitlesAdapter;
import com.flipkart.rome.datatypes.response.product.TrackingDataV2;
import com.flipkart.rome.datatypes.response.product.TrackingDataV2TypeAdapter;
import com.flipkart.rome.datatypes.response.seo.v3.Seo;
import com.flipkart.rome.datatypes.response.seo.v3.SeoTypeAdapter;
import com.flipkart.rome.datatypes.response.tracking.EventsDataAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class ProductContextAdapter extends TypeAdapter<ProductResponse> {
    private final TypeAdapter<FdpEventTracking> fdpEventTrackingAdapter;
    private final TypeAdapter<Titles> titlesAdapter;
    private final TypeAdapter<AnalyticsData> analyticsDataAdapter;
    private final TypeAdapter<TrackingDataV2> trackingDataV2Adapter;
    private final TypeAdapter<RatingValue> ratingAdapter;
    private final TypeAdapter<ProductPricingSummary> pricingAdapter;
    /**
     * This adapter is used only as the element adapter of serviceabilityInfoAdapter. It is never
     * called directly by read or write.
     */
    private final TypeAdapter<NpsListingData> serviceabilityInfoItemAdapter;
    private final TypeAdapter<List<NpsListingData>> serviceabilityInfoAdapter;
    private final TypeAdapter<Seo> seoAdapter;
    private final TypeAdapter<ItemList> swatchInfoAdapter;
    /**
     * This adapter is used only as the value adapter of marketPlaceTrackingDataMapAdapter.
     */
    private final TypeAdapter<Decoration> marketPlaceTrackingDataValueAdapter;
    private final TypeAdapter<Map<String, Decoration>> marketPlaceTrackingDataMapAdapter;

    static {
        TypeToken.get(ProductResponse.class);
    }

    /**
     * Every adapter is fetched from gson once, here, and shared by all later reads and writes on
     * this instance.
     */
    public ProductContextAdapter(Gson gson) {
        this.fdpEventTrackingAdapter = gson.getAdapter(EventsDataAdapter.TYPE_TOKEN);
        this.titlesAdapter = gson.getAdapter(TitlesAdapter.typeToken);
        this.analyticsDataAdapter = gson.getAdapter(AnalyticsDataTypeAdapter.typeToken);
        this.trackingDataV2Adapter = gson.getAdapter(TrackingDataV2TypeAdapter.TRACKING_DATA_TYPE);
        this.ratingAdapter = gson.getAdapter(RatingValueAdapter.RATING_VALUE_TYPE);
        this.pricingAdapter = gson.getAdapter(ProductPricingSummaryAdapter.TYPE_TOKEN);
        this.serviceabilityInfoItemAdapter = gson.getAdapter(ListingTypeAdapter.TYPE_TOKEN);
        // The list adapter wraps serviceabilityInfoItemAdapter, so that field must be assigned
        // first. Each element of the "serviceabilityInfo" array is read and written through it.
        this.serviceabilityInfoAdapter = new CommonAdapters.ListAdapter<>(this.serviceabilityInfoItemAdapter, new CommonAdapters.ArrayListFactory<>());
        this.seoAdapter = gson.getAdapter(SeoTypeAdapter.typeToken);
        this.swatchInfoAdapter = gson.getAdapter(MandatorySwatchAdapter.typeToken);
        this.marketPlaceTrackingDataValueAdapter = gson.getAdapter(CartSummaryTypeAdapter2.TYPE_TOKEN);
        // The map adapter reads marketPlaceTrackingDataValueAdapter, assigned just above. Keys are
        // handled as strings and values by the cart summary adapter.
        this.marketPlaceTrackingDataMapAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, this.marketPlaceTrackingDataValueAdapter, new CommonAdapters.MapConstructor<>());
    }

    @Override
    public ProductResponse read(JsonReader reader) throws IOException {
        if (JsonToken.NULL == reader.peek()) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != reader.peek()) {
            reader.skipValue();
            return null;
        } else {
            reader.beginObject();
            ProductResponse res = new ProductResponse();

            // Keys may arrive in any order, and a repeated key overwrites the earlier value. An
            // unlisted key is skipped together with any nested object or array.
            while (reader.hasNext()) {
                String _name = reader.nextName();
                switch (_name) {
                    case "type":
                        res.type = TypeAdapters.STRING.read(reader);
                        break;
                    case "bu":
                        res.businessUnit = TypeAdapters.STRING.read(reader);
                        break;
                    case "isNewUser":
                        res.isNewUser = TypeAdapters.BOOLEAN.read(reader);
                        break;
                    case "fdpEventTracking":
                        res.fdpEventTracking = this.fdpEventTrackingAdapter.read(reader);
                        break;
                    // productId is stored in label, itemId in searchKey, analyticsData in
                    // analytics, trackingDataV2 in trackingData, and pricing in pricingSummary.
                    case "productId":
                        res.label = TypeAdapters.STRING.read(reader);
                        break;
                    case "collapseSections":
                        // Each readOrDefault call passes the field's current value as the
                        // fallback. That value comes from the ProductResponse constructor or an
                        // earlier occurrence of the same key. The same pattern holds for
                        // multipleMediaPresent, enableOfferTag, faAvailable and isFaAvailable.
                        res.hasVariants = CommonAdapters.BooleanAdapter.readOrDefault(reader, res.hasVariants);
                        break;
                    case "multipleMediaPresent":
                        res.isSponsored = CommonAdapters.BooleanAdapter.readOrDefault(reader, res.isSponsored);
                        break;
                    case "listingId":
                        res.listingId = TypeAdapters.STRING.read(reader);
                        break;
                    case "itemId":
                        res.searchKey = TypeAdapters.STRING.read(reader);
                        break;
                    case "titles":
                        res.titles = this.titlesAdapter.read(reader);
                        break;
                    case "analyticsData":
                        res.analytics = this.analyticsDataAdapter.read(reader);
                        break;
                    case "trackingDataV2":
                        res.trackingData = this.trackingDataV2Adapter.read(reader);
                        break;
                    case "rating":
                        res.rating = this.ratingAdapter.read(reader);
                        break;
                    case "pricing":
                        res.pricingSummary = this.pricingAdapter.read(reader);
                        break;
                    // productVideosCount goes to minQuantity and productImagesCount to
                    // maxQuantity. Both are read through CommonAdapters.IntegerAdapter and written
                    // back under the same keys.
                    case "productVideosCount":
                        res.minQuantity = CommonAdapters.IntegerAdapter.read(reader);
                        break;
                    case "productImagesCount":
                        res.maxQuantity = CommonAdapters.IntegerAdapter.read(reader);
                        break;
                    // The serviceabilityInfo array becomes the offers field.
                    case "serviceabilityInfo":
                        res.offers = this.serviceabilityInfoAdapter.read(reader);
                        break;
                    // The URL-style keys are shifted across fields. imageUrl is stored in brand,
                    // smartUrl in category, brand in subtitle, fetchId in imageUrl, and
                    // easySizeUrl in productUrl. For example, {"brand":"B","imageUrl":"u"} yields
                    // subtitle "B" and brand "u".
                    case "imageUrl":
                        res.brand = TypeAdapters.STRING.read(reader);
                        break;
                    case "smartUrl":
                        res.category = TypeAdapters.STRING.read(reader);
                        break;
                    case "brand":
                        res.subtitle = TypeAdapters.STRING.read(reader);
                        break;
                    case "fetchId":
                        res.imageUrl = TypeAdapters.STRING.read(reader);
                        break;
                    case "easySizeUrl":
                        res.productUrl = TypeAdapters.STRING.read(reader);
                        break;
                    case "seo":
                        res.seo = this.seoAdapter.read(reader);
                        break;
                    // enableOfferTag is stored in inStock, while faAvailable and isFaAvailable
                    // keep their own names.
                    case "enableOfferTag":
                        res.inStock = CommonAdapters.BooleanAdapter.readOrDefault(reader, res.inStock);
                        break;
                    case "faAvailable":
                        res.faAvailable = CommonAdapters.BooleanAdapter.readOrDefault(reader, res.faAvailable);
                        break;
                    case "isFaAvailable":
                        res.isFaAvailable = CommonAdapters.BooleanAdapter.readOrDefault(reader, res.isFaAvailable);
                        break;
                    // marketplace is stored in sellerName, swatchInfo in deliveryInfo through the
                    // swatch adapter, and marketPlaceTrackingDataMap in widgets.
                    case "marketplace":
                        res.sellerName = TypeAdapters.STRING.read(reader);
                        break;
                    case "swatchInfo":
                        res.deliveryInfo = this.swatchInfoAdapter.read(reader);
                        break;
                    case "marketPlaceTrackingDataMap":
                        res.widgets = this.marketPlaceTrackingDataMapAdapter.read(reader);
                        break;
                    default:
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
            // Only type is validated, after endObject has consumed the object. Every other field
            // may stay null or at its constructor default.
            if (res.type != null) {
                return res;
            } else {
                throw new IOException("type cannot be null");
            }
        }
    }

    @Override
    public void write(JsonWriter writer, ProductResponse value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("type");
        // type is checked before any other key is written. A failure therefore leaves only the
        // opening brace and the "type" name on the writer.
        if (value.type != null) {
            TypeAdapters.STRING.write(writer, value.type);
        } else {
            throw new IOException("type cannot be null");
        }
        writer.name("bu");
        if (value.businessUnit != null) {
            TypeAdapters.STRING.write(writer, value.businessUnit);
        } else {
            // As with every optional member here, nullValue writes null or drops the name,
            // depending on the writer's serializeNulls setting.
            writer.nullValue();
        }
        writer.name("isNewUser");
        if (value.isNewUser != null) {
            TypeAdapters.BOOLEAN.write(writer, value.isNewUser);
        } else {
            writer.nullValue();
        }
        writer.name("fdpEventTracking");
        if (value.fdpEventTracking != null) {
            this.fdpEventTrackingAdapter.write(writer, value.fdpEventTracking);
        } else {
            writer.nullValue();
        }
        writer.name("productId");
        if (value.label != null) {
            TypeAdapters.STRING.write(writer, value.label);
        } else {
            writer.nullValue();
        }
        // The five boolean-style keys have no null branch. Their field values go directly to
        // writer.value.
        writer.name("collapseSections");
        writer.value(value.hasVariants);
        writer.name("multipleMediaPresent");
        writer.value(value.isSponsored);
        writer.name("listingId");
        if (value.listingId != null) {
            TypeAdapters.STRING.write(writer, value.listingId);
        } else {
            writer.nullValue();
        }
        writer.name("itemId");
        if (value.searchKey != null) {
            TypeAdapters.STRING.write(writer, value.searchKey);
        } else {
            writer.nullValue();
        }
        writer.name("titles");
        if (value.titles != null) {
            this.titlesAdapter.write(writer, value.titles);
        } else {
            writer.nullValue();
        }
        writer.name("analyticsData");
        if (value.analytics != null) {
            this.analyticsDataAdapter.write(writer, value.analytics);
        } else {
            writer.nullValue();
        }
        writer.name("trackingDataV2");
        if (value.trackingData != null) {
            this.trackingDataV2Adapter.write(writer, value.trackingData);
        } else {
            writer.nullValue();
        }
        writer.name("rating");
        if (value.rating != null) {
            this.ratingAdapter.write(writer, value.rating);
        } else {
            writer.nullValue();
        }
        writer.name("pricing");
        if (value.pricingSummary != null) {
            this.pricingAdapter.write(writer, value.pricingSummary);
        } else {
            writer.nullValue();
        }
        writer.name("productVideosCount");
        if (value.minQuantity != null) {
            CommonAdapters.IntegerAdapter.write(writer, value.minQuantity);
        } else {
            writer.nullValue();
        }
        writer.name("productImagesCount");
        if (value.maxQuantity != null) {
            CommonAdapters.IntegerAdapter.write(writer, value.maxQuantity);
        } else {
            writer.nullValue();
        }
        writer.name("serviceabilityInfo");
        if (value.offers != null) {
            this.serviceabilityInfoAdapter.write(writer, value.offers);
        } else {
            writer.nullValue();
        }
        // Writing reverses the shifted read mapping. Field brand goes out as "imageUrl" and
        // subtitle as "brand", so a value read under a key is written back under that same key.
        writer.name("imageUrl");
        if (value.brand != null) {
            TypeAdapters.STRING.write(writer, value.brand);
        } else {
            writer.nullValue();
        }
        writer.name("smartUrl");
        if (value.category != null) {
            TypeAdapters.STRING.write(writer, value.category);
        } else {
            writer.nullValue();
        }
        writer.name("brand");
        if (value.subtitle != null) {
            TypeAdapters.STRING.write(writer, value.subtitle);
        } else {
            writer.nullValue();
        }
        writer.name("fetchId");
        if (value.imageUrl != null) {
            TypeAdapters.STRING.write(writer, value.imageUrl);
        } else {
            writer.nullValue();
        }
        writer.name("easySizeUrl");
        if (value.productUrl != null) {
            TypeAdapters.STRING.write(writer, value.productUrl);
        } else {
            writer.nullValue();
        }
        writer.name("seo");
        if (value.seo != null) {
            this.seoAdapter.write(writer, value.seo);
        } else {
            writer.nullValue();
        }
        writer.name("enableOfferTag");
        // inStock is written under "enableOfferTag", the key it was read from.
        writer.value(value.inStock);
        writer.name("faAvailable");
        writer.value(value.faAvailable);
        writer.name("isFaAvailable");
        writer.value(value.isFaAvailable);
        writer.name("marketplace");
        if (value.sellerName != null) {
            TypeAdapters.STRING.write(writer, value.sellerName);
        } else {
            writer.nullValue();
        }
        writer.name("swatchInfo");
        if (value.deliveryInfo != null) {
            this.swatchInfoAdapter.write(writer, value.deliveryInfo);
        } else {
            writer.nullValue();
        }
        // The last key written is the widgets map, whose entries go through
        // marketPlaceTrackingDataMapAdapter with string keys.
        writer.name("marketPlaceTrackingDataMap");
        if (value.widgets != null) {
            this.marketPlaceTrackingDataMapAdapter.write(writer, value.widgets);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
