/*
 * Converts the full product record between its JSON object form and the ProductInfo model for
 * Gson. The record covers strings, flags, numbers, lists, maps and many nested model types. The
 * constructor resolves each nested type's adapter from the Gson instance once, wraps element
 * adapters into list and map adapters, and keeps them in final fields that read and write reuse on
 * every call. Read walks the object's keys, sends each recognised name to its adapter and skips
 * the rest. Write emits every key that read recognises, in a fixed order, with JSON null for
 * absent objects, so its output parses back through read.
 */
package com.flipkart.mapi.model.productInfo;

import adapters.CommonAdapters;
import app.model.catalog.AndroidInfo;
import app.model.catalog.CheapestEmi;
import app.model.catalog.KeyValue;
import app.model.catalog.MarketplaceItem;
import app.model.catalog.NewProductVersion;
import app.model.catalog.OfferInfo;
import app.model.catalog.PriceDetails;
import app.model.catalog.ProductDescription;
import app.model.catalog.ProductInfo;
import app.model.catalog.SizeChartInfo;
import app.model.catalog.Swatch;
import com.flipkart.mapi.model.discovery.Analytics;
import com.flipkart.mapi.model.discovery.AnalyticsTypeAdapter;
import com.flipkart.mapi.model.ugc.RatingReviewTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.flipkart.mapi.model.component.data.renderables.ProductImage;
import review.Ugc;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

public final class ProductInfoTypeAdapter2 extends TypeAdapter<ProductInfo> {

    /**
     * Public token for ProductInfo. This class also uses it to ask Gson for the adapter that
     * handles nested alsoSee entries.
     */
    public static final TypeToken<ProductInfo> typeToken = TypeToken.get(ProductInfo.class);
    /**
     * Used only as the element adapter inside offersListAdapter.
     */
    private final TypeAdapter<OfferInfo> offersAdapter;
    private final TypeAdapter<ArrayList<OfferInfo>> offersListAdapter;
    /**
     * Shared by titleNote and keySpecs. Both are JSON arrays of strings read element by element
     * with Gson's string adapter.
     */
    private final TypeAdapter<ArrayList<String>> stringListAdapter;
    /**
     * The adapter that Gson resolves for ProductInfo. alsoSee elements go through it, which lets a
     * product record nest further product records.
     */
    private final TypeAdapter<ProductInfo> productInfoAdapter;
    private final TypeAdapter<ArrayList<ProductInfo>> productInfoListAdapter;
    private final TypeAdapter<ProductDescription> productDescriptionAdapter;
    /**
     * The element adapter for marketplace. It comes from the token published by
     * ProductInfoTypeAdapter, a different class from this one, and that token must be typed for
     * MarketplaceItem for the assignment to compile.
     */
    private final TypeAdapter<MarketplaceItem> marketplaceItemAdapter;
    private final TypeAdapter<ArrayList<MarketplaceItem>> marketplaceListAdapter;
    private final TypeAdapter<Analytics> omnitureDataAdapter;
    private final TypeAdapter<ProductImage> productImageAdapter;
    /**
     * Maps a string key to one ProductImage. Its only use is as the value adapter of
     * productImageMultiMapAdapter.
     */
    private final TypeAdapter<Map<String, ProductImage>> productImageMapAdapter;
    /**
     * Two levels of string-keyed maps with ProductImage values at the bottom.
     */
    private final TypeAdapter<Map<String, Map<String, ProductImage>>> productImageMultiMapAdapter;
    /**
     * Both keys and values use Gson's string adapter. It serves dynamicImageUrl.
     */
    private final TypeAdapter<Map<String, String>> stringMapAdapter;
    private final TypeAdapter<KeyValue> productSpecificationAdapter;
    private final TypeAdapter<ArrayList<KeyValue>> productSpecificationListAdapter;
    private final TypeAdapter<Swatch> swatchAdapter;
    private final TypeAdapter<Map<String, Swatch>> swatchMapAdapter;
    private final TypeAdapter<Ugc> ugcAdapter;
    private final TypeAdapter<AndroidInfo> appExtrasAdapter;
    private final TypeAdapter<SizeChartInfo> sizeChartAdapter;
    private final TypeAdapter<CheapestEmi> cheapestEmiAdapter;
    private final TypeAdapter<PriceDetails> priceWidgetAdapter;
    private final TypeAdapter<NewProductVersion> newProductVersionAdapter;

    /**
     * Order matters here: each list or map adapter receives its element adapter as an argument, so
     * that element adapter has to be assigned first. For example, productImageAdapter must exist
     * before productImageMapAdapter, which must exist before productImageMultiMapAdapter, or the
     * wrappers would hold null.
     */
    public ProductInfoTypeAdapter2(Gson context) {
        // No shared token constant is used for ProductImage, so a local token is built for the
        // single getAdapter call below.
        TypeToken<ProductImage> productImageTypeToken = TypeToken.get(ProductImage.class);
        offersAdapter = context.getAdapter(OfferAdapter.TYPE_TOKEN);
        offersListAdapter = new CommonAdapters.ListAdapter<>(offersAdapter, new CommonAdapters.ListConstructor<>());
        stringListAdapter = new CommonAdapters.ListAdapter<>(TypeAdapters.STRING, new CommonAdapters.ListConstructor<>());
        productInfoAdapter = context.getAdapter(typeToken);
        productInfoListAdapter = new CommonAdapters.ListAdapter<>(productInfoAdapter, new CommonAdapters.ListConstructor<>());
        productDescriptionAdapter = context.getAdapter(ProductDescriptionAdapter.typeToken);
        marketplaceItemAdapter = context.getAdapter(ProductInfoTypeAdapter.TYPE_TOKEN);
        marketplaceListAdapter = new CommonAdapters.ListAdapter<>(marketplaceItemAdapter, new CommonAdapters.ListConstructor<>());
        omnitureDataAdapter = context.getAdapter(AnalyticsTypeAdapter.TYPE_TOKEN);
        productImageAdapter = context.getAdapter(productImageTypeToken);
        productImageMapAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, productImageAdapter, new CommonAdapters.MapConstructor<>());
        // The value adapter is itself a map adapter, so {"x":{"y":{...}}} reads as an outer map
        // with key x, holding an inner map with key y, whose value is a ProductImage.
        productImageMultiMapAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, productImageMapAdapter, new CommonAdapters.MapConstructor<>());
        stringMapAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, TypeAdapters.STRING, new CommonAdapters.MapConstructor<>());
        // The KeyValue adapter is looked up through Gson with KeyValueTypeAdapter's token, so each
        // productSpecification element is a JSON object with "key" and "value".
        productSpecificationAdapter = context.getAdapter(KeyValueTypeAdapter.typeToken);
        productSpecificationListAdapter = new CommonAdapters.ListAdapter<>(productSpecificationAdapter, new CommonAdapters.ListConstructor<>());
        swatchAdapter = context.getAdapter(SwatchAdapter.TYPE_TOKEN);
        swatchMapAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, swatchAdapter, new CommonAdapters.MapConstructor<>());
        // The token comes from RatingReviewTypeAdapter and has to be typed for Ugc to match this
        // field.
        ugcAdapter = context.getAdapter(RatingReviewTypeAdapter.typeToken);
        appExtrasAdapter = context.getAdapter(AndroidInfoTypeAdapter.TYPE_TOKEN);
        sizeChartAdapter=context.getAdapter(SizeChartDataAdapter.TYPE_TOKEN);
        cheapestEmiAdapter=context.getAdapter(MonthlyInstallmentTypeAdapter.TYPE_TOKEN);
        priceWidgetAdapter = context.getAdapter(PriceDetailsAdapter.typeToken);
        newProductVersionAdapter = context.getAdapter(ProductActionTypeAdapter.TYPE_TOKEN);
    }

    /**
     * A JSON null gives null. Any value that is neither null nor an object is consumed with
     * skipValue and gives null, so the caller's reader stays aligned on the next token.
     */
    @Override public ProductInfo read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }

        if (reader.peek() == JsonToken.BEGIN_OBJECT) {
            reader.beginObject();
            ProductInfo productInfo = new ProductInfo();
            while (reader.hasNext()) {
                String _name = reader.nextName();
                // Keys are matched case-sensitively by exact name. A repeated key overwrites the
                // earlier value. A key that never appears leaves the field as the ProductInfo
                // constructor set it.
                switch (_name) {
                    case "productAltImage": {
                        productInfo.productAltImage = TypeAdapters.STRING.read(reader);
                        break;
                    }
                    case "productPageUrl": {
                        productInfo.productPageUrl = TypeAdapters.STRING.read(reader);
                        break;
                    }
                    case "shouldOverlayOfferImage": {
                        // Each boolean field hands its current value to
                        // CommonAdapters.BooleanAdapter together with the reader, and the field
                        // takes whatever the helper returns.
                        productInfo.shouldOverlayOfferImage = CommonAdapters.BooleanAdapter.read(reader, productInfo.shouldOverlayOfferImage);
                        break;
                    }
                    case "mainTitle": {
                        productInfo.mainTitle = TypeAdapters.STRING.read(reader);
                        break;
                    }
                    case "subTitle": {
                        productInfo.subTitle = TypeAdapters.STRING.read(reader);
                        break;
                    }
                    case "isEbook": {
                        productInfo.isEbook = CommonAdapters.BooleanAdapter.read(reader, productInfo.isEbook);
                        break;
                    }
                    case "isBundle": {
                        productInfo.isBundle = CommonAdapters.BooleanAdapter.read(reader, productInfo.isBundle);
                        break;
                    }
                    case "sizeChartUrl": {
                        productInfo.sizeChartUrl = TypeAdapters.STRING.read(reader);
                        break;
                    }
                    case "sizeChart": {
                        productInfo.sizeChart = sizeChartAdapter.read(reader);
                        break;
                    }
                    case "cheapestEmi": {
                        productInfo.cheapestEmi = cheapestEmiAdapter.read(reader);
                        break;
                    }
                    case "lastUpdatedTimeStamp": {
                        // The timestamp goes through CommonAdapters.NumberAdapter, while mrp,
                        // sellingPrice and infoLevel below go through NumberAdapter2. Each call
                        // also passes in the field's current value.
                        productInfo.lastUpdatedTimeStamp = CommonAdapters.NumberAdapter.read(reader, productInfo.lastUpdatedTimeStamp);
                        break;
                    }
                    case "requestId": {
                        productInfo.requestId = TypeAdapters.STRING.read(reader);
                        break;
                    }
                    case "omnitureData": {
                        productInfo.omnitureData = omnitureDataAdapter.read(reader);
                        break;
                    }
                    case "showMrp": {
                        productInfo.showMrp = CommonAdapters.BooleanAdapter.read(reader, productInfo.showMrp);
                        break;
                    }
                    case "mrp": {
                        productInfo.mrp = CommonAdapters.NumberAdapter2.read(reader, productInfo.mrp);
                        break;
                    }
                    case "sellingPrice": {
                        productInfo.sellingPrice = CommonAdapters.NumberAdapter2.read(reader, productInfo.sellingPrice);
                        break;
                    }
                    case "enableCheckout": {
                        productInfo.enableCheckout=CommonAdapters.BooleanAdapter.read(reader,productInfo.enableCheckout);
                        break;
                    }
                    case "offers": {
                        // The whole JSON array is read into a new list, and each element is parsed
                        // by the adapter Gson gave for OfferAdapter's token.
                        productInfo.offers = offersListAdapter.read(reader);
                        break;
                    }
                    case "productStatus": {
                        productInfo.productStatus = TypeAdapters.STRING.read(reader);
                        break;
                    }
                    case "minListingId": {
                        productInfo.minListingId = TypeAdapters.STRING.read(reader);
                        break;
                    }
                    case "titleNote": {
                        // titleNote and keySpecs both read a JSON array of strings through the one
                        // shared list adapter.
                        productInfo.titleNote = stringListAdapter.read(reader);
                        break;
                    }
                    case "keySpecs": {
                        productInfo.keySpecs = stringListAdapter.read(reader);
                        break;
                    }
                    case "warranty": {
                        productInfo.warranty = TypeAdapters.STRING.read(reader);
                        break;
                    }
                    case "vertical": {
                        productInfo.vertical = TypeAdapters.STRING.read(reader);
                        break;
                    }
                    case "productErrorImage": {
                        productInfo.productErrorImage = TypeAdapters.STRING.read(reader);
                        break;
                    }
                    case "primaryImageId":
                        productInfo.primaryImageId = TypeAdapters.STRING.read(reader);
                        break;
                    case "pin":
                        productInfo.pin = TypeAdapters.STRING.read(reader);
                        break;
                    case "infoLevel": {
                        productInfo.infoLevel = CommonAdapters.NumberAdapter2.read(reader, productInfo.infoLevel);
                        break;
                    }
                    case "productId": {
                        productInfo.productId = TypeAdapters.STRING.read(reader);
                        break;
                    }
                    case "preferredListingId": {
                        productInfo.preferredListingId = TypeAdapters.STRING.read(reader);
                        break;
                    }
                    case "productMultipleImage": {
                        // Reads the two-level image map described at productImageMultiMapAdapter.
                        // Every leaf object is parsed by the ProductImage adapter from Gson.
                        productInfo.productMultipleImage = productImageMultiMapAdapter.read(reader);
                        break;
                    }
                    case "dynamicImageUrl": {
                        // Both keys and values must read as strings through Gson's built-in string
                        // adapter.
                        productInfo.dynamicImageUrl = stringMapAdapter.read(reader);
                        break;
                    }
                    case "ugc": {
                        // The rating and review data is delegated whole to the Ugc adapter looked
                        // up in the constructor.
                        productInfo.ugc = ugcAdapter.read(reader);
                        break;
                    }
                    case "swatch": {
                        // Each swatch value is parsed by the SwatchAdapter-token adapter and
                        // stored under its JSON key.
                        productInfo.swatch = swatchMapAdapter.read(reader);
                        break;
                    }
                    case "productSpecification": {
                        // Each array element is parsed by the KeyValue adapter into one key plus
                        // its map of values.
                        productInfo.productSpecification = productSpecificationListAdapter.read(reader);
                        break;
                    }
                    case "itemId": {
                        productInfo.itemId = TypeAdapters.STRING.read(reader);
                        break;
                    }
                    case "appExtras": {
                        productInfo.appExtras = appExtrasAdapter.read(reader);
                        break;
                    }
                    case "alsoSee": {
                        // Each element is a full product record parsed by the Gson-resolved
                        // ProductInfo adapter. Nesting can therefore go as deep as the JSON does.
                        productInfo.alsoSee = productInfoListAdapter.read(reader);
                        break;
                    }
                    case "productDescription": {
                        productInfo.productDescription = productDescriptionAdapter.read(reader);
                        break;
                    }
                    case "marketplace": {
                        // Elements are MarketplaceItem objects, parsed by the adapter Gson
                        // supplies for ProductInfoTypeAdapter's token.
                        productInfo.marketplace = marketplaceListAdapter.read(reader);
                        break;
                    }
                    case "priceWidget": {
                        productInfo.priceWidget = priceWidgetAdapter.read(reader);
                        break;
                    }
                    case "newProductVersion": {
                        productInfo.newProductVersion = newProductVersionAdapter.read(reader);
                        break;
                    }
                    case "visualDiscoverEnabled": {
                        productInfo.visualDiscoverEnabled = CommonAdapters.BooleanAdapter.read(reader, productInfo.visualDiscoverEnabled);
                        break;
                    }
                    case "smartUrl": {
                        productInfo.smartUrl = TypeAdapters.STRING.read(reader);
                        break;
                    }

                    case "fetchId": {
                        productInfo.fetchId = TypeAdapters.STRING.read(reader);
                        break;
                    }
                    case "divider": {
                        productInfo.divider = TypeAdapters.STRING.read(reader);
                        break;
                    }

                    // Any key not listed above is consumed whole, nested objects and arrays
                    // included, so new or unused keys do not stop the parse.
                    default: {
                        reader.skipValue();
                    }
                }
            }
            reader.endObject();
            return productInfo;
        } else {
            // Non-object input is skipped rather than rejected, so a wrong-typed value yields null
            // instead of an exception.
            reader.skipValue();
            return null;
        }
    }

    /**
     * Writes keys in a fixed order that differs from the order the read switch lists them, which
     * does no harm because read matches keys by name. Object, list and map fields that are null
     * become explicit JSON null. Scalar fields go straight to writer.value with no null branch.
     */
    @Override public void write(JsonWriter writer, ProductInfo value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        // offers is written through the same list adapter read uses, so each element goes through
        // the OfferAdapter-token adapter.
        writer.name("offers");
        final ArrayList<OfferInfo> offers = value.offers;
        if (offers != null) {
            offersListAdapter.write(writer, offers);
        } else {
            writer.nullValue();
        }
        writer.name("productId");
        final String productId = value.productId;
        if (productId != null) {
            TypeAdapters.STRING.write(writer, productId);
        } else {
            writer.nullValue();
        }
        writer.name("preferredListingId");
        final String preferredListingId = value.preferredListingId;
        if (preferredListingId != null) {
            TypeAdapters.STRING.write(writer, preferredListingId);
        } else {
            writer.nullValue();
        }
        writer.name("minListingId");
        final String minListingId = value.minListingId;
        if (minListingId != null) {
            TypeAdapters.STRING.write(writer, minListingId);
        } else {
            writer.nullValue();
        }
        writer.name("isBundle");
        // isBundle and isEbook are written directly as values, with no null handling of their own.
        writer.value(value.isBundle);
        writer.name("isEbook");
        writer.value(value.isEbook);
        writer.name("mainTitle");
        final String mainTitle = value.mainTitle;
        if (mainTitle != null) {
            TypeAdapters.STRING.write(writer, mainTitle);
        } else {
            writer.nullValue();
        }
        writer.name("subTitle");
        final String subTitle = value.subTitle;
        if (subTitle != null) {
            TypeAdapters.STRING.write(writer, subTitle);
        } else {
            writer.nullValue();
        }
        writer.name("productPageUrl");
        final String productPageUrl = value.productPageUrl;
        if (productPageUrl != null) {
            TypeAdapters.STRING.write(writer, productPageUrl);
        } else {
            writer.nullValue();
        }
        writer.name("showMrp");
        writer.value(value.showMrp);
        writer.name("mrp");
        // mrp and sellingPrice are written with writer.value directly, the same path showMrp,
        // enableCheckout and infoLevel take.
        writer.value(value.mrp);
        writer.name("sellingPrice");
        writer.value(value.sellingPrice);
        writer.name("enableCheckout");
        writer.value(value.enableCheckout);
        writer.name("productStatus");
        final String productStatus = value.productStatus;
        if (productStatus != null) {
            TypeAdapters.STRING.write(writer, productStatus);
        } else {
            writer.nullValue();
        }
        writer.name("keySpecs");
        final ArrayList<String> keySpecs = value.keySpecs;
        if (keySpecs != null) {
            stringListAdapter.write(writer, keySpecs);
        } else {
            writer.nullValue();
        }
        writer.name("alsoSee");
        final ArrayList<ProductInfo> alsoSee = value.alsoSee;
        if (alsoSee != null) {
            // Each nested product is written through the Gson-resolved ProductInfo adapter, so the
            // output nests as deep as the object graph does.
            productInfoListAdapter.write(writer, alsoSee);
        } else {
            writer.nullValue();
        }
        writer.name("warranty");
        final String warranty = value.warranty;
        if (warranty != null) {
            TypeAdapters.STRING.write(writer, warranty);
        } else {
            writer.nullValue();
        }
        writer.name("productDescription");
        final ProductDescription productDescription = value.productDescription;
        if (productDescription != null) {
            productDescriptionAdapter.write(writer, productDescription);
        } else {
            writer.nullValue();
        }
        writer.name("marketplace");
        final ArrayList<MarketplaceItem> marketplace = value.marketplace;
        if (marketplace != null) {
            // Marketplace items are written by the same adapter that parses them, which keeps the
            // written shape readable by read.
            marketplaceListAdapter.write(writer, marketplace);
        } else {
            writer.nullValue();
        }
        writer.name("vertical");
        final String vertical = value.vertical;
        if (vertical != null) {
            TypeAdapters.STRING.write(writer, vertical);
        } else {
            writer.nullValue();
        }
        writer.name("productErrorImage");
        final String productErrorImage = value.productErrorImage;
        if (productErrorImage != null) {
            TypeAdapters.STRING.write(writer, productErrorImage);
        } else {
            writer.nullValue();
        }
        writer.name("primaryImageId");
        final String primaryImageId = value.primaryImageId;
        if (primaryImageId != null) {
            TypeAdapters.STRING.write(writer, primaryImageId);
        } else {
            writer.nullValue();
        }
        writer.name("pin");
        final String pin = value.pin;
        if (pin != null) {
            TypeAdapters.STRING.write(writer, pin);
        } else {
            writer.nullValue();
        }
        writer.name("infoLevel");
        // infoLevel is written directly. On input it goes through NumberAdapter2 with its current
        // value.
        writer.value(value.infoLevel);
        writer.name("omnitureData");
        final Analytics omnitureData = value.omnitureData;
        if (omnitureData != null) {
            omnitureDataAdapter.write(writer, omnitureData);
        } else {
            writer.nullValue();
        }
        writer.name("productMultipleImage");
        final Map<String, Map<String, ProductImage>> productMultipleImage = value.productMultipleImage;
        if (productMultipleImage != null) {
            // Writes the two-level map outer key by inner key, and each ProductImage goes through
            // the Gson-supplied adapter.
            productImageMultiMapAdapter.write(writer, productMultipleImage);
        } else {
            writer.nullValue();
        }
        writer.name("dynamicImageUrl");
        final Map<String, String> dynamicImageUrl = value.dynamicImageUrl;
        if (dynamicImageUrl != null) {
            stringMapAdapter.write(writer, dynamicImageUrl);
        } else {
            writer.nullValue();
        }
        writer.name("productSpecification");
        final ArrayList<KeyValue> productSpecification = value.productSpecification;
        if (productSpecification != null) {
            // Each KeyValue element is written as an object with "key" and "value", matching what
            // the read side expects.
            productSpecificationListAdapter.write(writer, productSpecification);
        } else {
            writer.nullValue();
        }
        writer.name("swatch");
        final Map<String, Swatch> swatch = value.swatch;
        if (swatch != null) {
            swatchMapAdapter.write(writer, swatch);
        } else {
            writer.nullValue();
        }
        writer.name("ugc");
        final Ugc ugc = value.ugc;
        if (ugc != null) {
            // ugc and appExtras are delegated whole to their looked-up adapters, the same ones
            // read uses.
            ugcAdapter.write(writer, ugc);
        } else {
            writer.nullValue();
        }
        writer.name("appExtras");
        final AndroidInfo appExtras = value.appExtras;
        if (appExtras != null) {
            appExtrasAdapter.write(writer, appExtras);
        } else {
            writer.nullValue();
        }
        writer.name("productAltImage");
        final String productAltImage = value.productAltImage;
        if (productAltImage != null) {
            TypeAdapters.STRING.write(writer, productAltImage);
        } else {
            writer.nullValue();
        }
        writer.name("sizeChartUrl");
        final String sizeChartUrl = value.sizeChartUrl;
        if (sizeChartUrl != null) {
            TypeAdapters.STRING.write(writer, sizeChartUrl);
        } else {
            writer.nullValue();
        }
        writer.name("sizeChart");
        final SizeChartInfo sizeChartData = value.sizeChart;
        if (sizeChartData != null) {
            // sizeChart and cheapestEmi go through the adapters for SizeChartDataAdapter's and
            // MonthlyInstallmentTypeAdapter's tokens.
            sizeChartAdapter.write(writer, sizeChartData);
        } else {
            writer.nullValue();
        }
        writer.name("cheapestEmi");
        final CheapestEmi cheapestEmi = value.cheapestEmi;
        if (cheapestEmi != null) {
            cheapestEmiAdapter.write(writer, cheapestEmi);
        } else {
            writer.nullValue();
        }
        writer.name("lastUpdatedTimeStamp");
        // The timestamp is written directly as a value, with no null branch.
        writer.value(value.lastUpdatedTimeStamp);
        writer.name("titleNote");
        final ArrayList<String> titleNote = value.titleNote;
        if (titleNote != null) {
            stringListAdapter.write(writer, titleNote);
        } else {
            writer.nullValue();
        }
        writer.name("shouldOverlayOfferImage");
        // shouldOverlayOfferImage and, further down, visualDiscoverEnabled are written directly
        // like the other flags.
        writer.value(value.shouldOverlayOfferImage);
        writer.name("requestId");
        final String requestId = value.requestId;
        if (requestId != null) {
            TypeAdapters.STRING.write(writer, requestId);
        } else {
            writer.nullValue();
        }
        writer.name("priceWidget");
        final PriceDetails priceWidget = value.priceWidget;
        if (priceWidget != null) {
            priceWidgetAdapter.write(writer, priceWidget);
        } else {
            writer.nullValue();
        }
        writer.name("divider");
        final String divider = value.divider;
        if (divider != null) {
            TypeAdapters.STRING.write(writer, divider);
        } else {
            writer.nullValue();
        }
        writer.name("smartUrl");
        final String smartUrl = value.smartUrl;
        if (smartUrl != null) {
            TypeAdapters.STRING.write(writer, smartUrl);
        } else {
            writer.nullValue();
        }
        writer.name("newProductVersion");
        final NewProductVersion newProductVersion = value.newProductVersion;
        if (newProductVersion != null) {
            // newProductVersion is written by the adapter for ProductActionTypeAdapter's token,
            // mirroring its read case.
            newProductVersionAdapter.write(writer, newProductVersion);
        } else {
            writer.nullValue();
        }
        writer.name("itemId");
        final String itemId = value.itemId;
        if (itemId != null) {
            TypeAdapters.STRING.write(writer, itemId);
        } else {
            writer.nullValue();
        }
        writer.name("visualDiscoverEnabled");
        writer.value(value.visualDiscoverEnabled);
        writer.name("fetchId");
        final String fetchId = value.fetchId;
        if (fetchId != null) {
            TypeAdapters.STRING.write(writer, fetchId);
        } else {
            writer.nullValue();
        }
        // fetchId is the last key, and closing the object here completes the 46-key record.
        writer.endObject();
    }
}
