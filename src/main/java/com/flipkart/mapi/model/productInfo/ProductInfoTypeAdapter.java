/*
 * Converts MarketplaceItem to and from a flat JSON object whose member names are dotted strings
 * such as "marketplace.sellerId"; the dots are part of each key, not a nesting path. The
 * constructor gets nested adapters from Gson for return info, rating, availability, EMI validity
 * and promise items, and builds two list adapters itself. Read dispatches on each key: nested
 * values go to those adapters, and booleans and numbers go to CommonAdapters helpers. Write emits
 * all seventeen keys in a fixed order.
 */
package com.flipkart.mapi.model.productInfo;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model.catalog.AvailabilityInfo;
import app.model.catalog.DescriptionBlock;
import app.model.catalog.MarketplaceItem;
import app.model.catalog.ProductRating;
import app.model.catalog.ProductReturnInfo;
import app.model.catalog.ValidityPeriod;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;

public final class ProductInfoTypeAdapter extends TypeAdapter<MarketplaceItem> {

    public static final TypeToken<MarketplaceItem> TYPE_TOKEN = TypeToken.get(MarketplaceItem.class);

    /**
     * Element adapter for promise items; the same instance also serves as the element adapter
     * inside promiseWidgetAdapter.
     */
    private final TypeAdapter<DescriptionBlock> promiseItemAdapter;
    private final TypeAdapter<ValidityPeriod> emiOptionsAdapter;
    private final TypeAdapter<ProductReturnInfo> returnAdapter;
    private final TypeAdapter<AvailabilityInfo> availabilityDetailsAdapter;
    /**
     * A list of plain strings, built here from Gson's string adapter instead of being requested
     * from Gson.
     */
    private final TypeAdapter<ArrayList<String>> offerAdapter;
    private final TypeAdapter<ProductRating> ugcInfoAdapter;
    private final TypeAdapter<ArrayList<DescriptionBlock>> promiseWidgetAdapter;

    public ProductInfoTypeAdapter(Gson context) {
        this.returnAdapter = context.getAdapter(ProductReturnTypeAdapter.typeToken);
        this.ugcInfoAdapter = context.getAdapter(ProductRatingTypeAdapter.TYPE_TOKEN);
        this.offerAdapter = new CommonAdapters.ListAdapter<>(TypeAdapters.STRING, new CommonAdapters.ListConstructor<String>());
        this.availabilityDetailsAdapter = context.getAdapter(AvailabilityInfoAdapter.typeToken);
        this.emiOptionsAdapter = context.getAdapter(ValidityPeriodAdapter.TYPE_TOKEN);
        this.promiseItemAdapter = context.getAdapter(DescriptionBlockTypeAdapter.typeToken);
        // This assignment has to stay after promiseItemAdapter is set; if the order were swapped,
        // a null element adapter would be passed into the list adapter.
        this.promiseWidgetAdapter = new CommonAdapters.ListAdapter<>(promiseItemAdapter, new CommonAdapters.ListConstructor<DescriptionBlock>());
    }

    @Override
    public MarketplaceItem read(JsonReader reader) throws IOException {
        final JsonToken first = reader.peek();
        if (JsonToken.NULL == first) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != first) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        final MarketplaceItem result = new MarketplaceItem();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "marketplace.serviceability.serviceable":
                    // The field's current value goes in as the second argument. On the first
                    // occurrence of the key, that is the value a new MarketplaceItem starts with;
                    // if the key repeats, it is the value set by the earlier occurrence.
                    result.serviceable = CommonAdapters.BooleanAdapter.readValue(reader, result.serviceable);
                    break;
                case "product.selling_price":
                    result.sellingPrice = CommonAdapters.NumberAdapter2.readValue(reader, result.sellingPrice);
                    break;
                case "marketplace.serviceability.codAvailable":
                    result.codAvailable = CommonAdapters.BooleanAdapter.readValue(reader, result.codAvailable);
                    break;
                case "marketplace.isSeller.WSR":
                    result.isSellerWsr = CommonAdapters.BooleanAdapter.readValue(reader, result.isSellerWsr);
                    break;
                case "marketplace.wsr.listing.shippingText":
                    // String members go through Gson's string adapter, which also turns a number
                    // or boolean into its text form.
                    result.wsrListingShippingText = TypeAdapters.STRING.read(reader);
                    break;
                case "product.return":
                    // Nested objects are decoded by the adapters obtained from Gson, and each one
                    // consumes its whole value before the loop reads the next name.
                    result.productReturn = this.returnAdapter.read(reader);
                    break;
                case "marketplace.sellerId":
                    result.sellerId = TypeAdapters.STRING.read(reader);
                    break;
                case "marketplace.seller.shippingCharge":
                    result.sellerShippingCharge = CommonAdapters.NumberAdapter2.readValue(reader, result.sellerShippingCharge);
                    break;
                case "product.availabilityDetails":
                    result.availabilityDetails = this.availabilityDetailsAdapter.read(reader);
                    break;
                case "seller.pageURL":
                    result.sellerPageUrl = TypeAdapters.STRING.read(reader);
                    break;
                case "marketplace.seller.offer":
                    // The seller offer arrives as a list of strings, read by the list adapter
                    // built in the constructor.
                    result.sellerOffer = this.offerAdapter.read(reader);
                    break;
                case "marketplace.listId":
                    result.listId = TypeAdapters.STRING.read(reader);
                    break;
                case "ugc.info":
                    result.ugcInfo = this.ugcInfoAdapter.read(reader);
                    break;
                case "promiseWidget":
                    result.promiseWidget = this.promiseWidgetAdapter.read(reader);
                    break;
                case "seller.displayName":
                    result.sellerDisplayName = TypeAdapters.STRING.read(reader);
                    break;
                case "marketplace.seller.emiOptions":
                    result.emiOptions = this.emiOptionsAdapter.read(reader);
                    break;
                case "marketplace.seller.service_profile":
                    result.serviceProfile = TypeAdapters.STRING.read(reader);
                    break;
                default:
                    // The switch matches exact strings, so any other key is skipped, including one
                    // that differs only in letter case or in where the dots fall.
                    reader.skipValue();
            }
        }
        reader.endObject();
        return result;
    }

    @Override
    public void write(JsonWriter writer, MarketplaceItem instance) throws IOException {
        if (instance == null) {
            writer.nullValue();
            return;
        }

        // Every key is written on each call. The order here differs from the read cases, which
        // does not matter because read matches by name.
        writer.beginObject();

        {
            writer.name("seller.displayName");
            final String property = instance.sellerDisplayName;
            if (property != null) {
                TypeAdapters.STRING.write(writer, property);
            } else {
                writer.nullValue();
            }
        }

        {
            writer.name("marketplace.sellerId");
            final String property = instance.sellerId;
            if (property != null) {
                TypeAdapters.STRING.write(writer, property);
            } else {
                writer.nullValue();
            }
        }

        {
            // Primitive booleans and doubles have no null state, so they are always written as
            // values and never as JSON null.
            writer.name("marketplace.isSeller.WSR");
            final boolean property = instance.isSellerWsr;
            writer.value(property);
        }

        {
            writer.name("marketplace.wsr.listing.shippingText");
            final String property = instance.wsrListingShippingText;
            if (property != null) {
                TypeAdapters.STRING.write(writer, property);
            } else {
                writer.nullValue();
            }
        }

        {
            writer.name("seller.pageURL");
            final String property = instance.sellerPageUrl;
            if (property != null) {
                TypeAdapters.STRING.write(writer, property);
            } else {
                writer.nullValue();
            }
        }

        {
            writer.name("marketplace.listId");
            final String property = instance.listId;
            if (property != null) {
                TypeAdapters.STRING.write(writer, property);
            } else {
                writer.nullValue();
            }
        }

        {
            // JsonWriter rejects a NaN or infinite double unless it is lenient, so such a selling
            // price makes write throw.
            writer.name("product.selling_price");
            final double property = instance.sellingPrice;
            writer.value(property);
        }

        {
            writer.name("product.return");
            final ProductReturnInfo property = instance.productReturn;
            if (property != null) {
                this.returnAdapter.write(writer, property);
            } else {
                writer.nullValue();
            }
        }

        {
            writer.name("ugc.info");
            final ProductRating property = instance.ugcInfo;
            if (property != null) {
                this.ugcInfoAdapter.write(writer, property);
            } else {
                writer.nullValue();
            }
        }

        {
            writer.name("marketplace.seller.offer");
            final ArrayList<String> property = instance.sellerOffer;
            if (property != null) {
                this.offerAdapter.write(writer, property);
            } else {
                writer.nullValue();
            }
        }

        {
            writer.name("product.availabilityDetails");
            final AvailabilityInfo property = instance.availabilityDetails;
            if (property != null) {
                this.availabilityDetailsAdapter.write(writer, property);
            } else {
                writer.nullValue();
            }
        }

        {
            writer.name("marketplace.seller.shippingCharge");
            final double property = instance.sellerShippingCharge;
            // The same NaN or infinity rule applies to the shipping charge.
            writer.value(property);
        }

        {
            writer.name("marketplace.serviceability.codAvailable");
            final boolean property = instance.codAvailable;
            writer.value(property);
        }

        {
            writer.name("marketplace.seller.emiOptions");
            final ValidityPeriod property = instance.emiOptions;
            if (property != null) {
                this.emiOptionsAdapter.write(writer, property);
            } else {
                writer.nullValue();
            }
        }
        {
            writer.name("marketplace.serviceability.serviceable");
            final boolean property = instance.serviceable;
            writer.value(property);
        }

        {
            // A null list is written as JSON null; a list that is present, even an empty one, goes
            // through the list adapter.
            writer.name("promiseWidget");
            final ArrayList<DescriptionBlock> property = instance.promiseWidget;
            if (property != null) {
                this.promiseWidgetAdapter.write(writer, property);
            } else {
                writer.nullValue();
            }
        }

        {
            writer.name("marketplace.seller.service_profile");
            final String property = instance.serviceProfile;
            if (property != null) {
                TypeAdapters.STRING.write(writer, property);
            } else {
                writer.nullValue();
            }
        }

        // Closing the object after the seventeenth key completes the single JSON value that read
        // expects.
        writer.endObject();
    }
}
