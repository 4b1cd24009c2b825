/*
 * Converts Campaign objects to and from a JSON object that mixes plain strings with five nested
 * values, each handled by an adapter Gson supplies at construction: a ValueWrapper<Shipment> under
 * basketValue, a Page under iconImage, a ValueWrapper<Detail> under d2rAggregateNavigationValue, a
 * Schedule under d2rBasketOffer and a ProductPayload under d2rForwardNav. write visits the keys in
 * a fixed order and sends null references through nullValue. read dispatches each key in whatever
 * order it arrives and skips unknown ones. Only type is required, and the Schedule adapter is
 * looked up with BenefitTiersTypeAdapter.benefitTiersType.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import app.catalog.Campaign;
import app.catalog.Detail;
import app.catalog.Schedule;
import app.catalog.Shipment;
import app.model4.Page;
import com.flipkart.rome.datatypes.response.common.leaf.value.ImageTypeAdapter;
import wrapper.ValueWrapper;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import payloads.ProductPayload;

import java.io.IOException;

public final class ProductTileTypeAdapter extends TypeAdapter<Campaign> {

    /**
     * Adapter for the shipments field under the key basketValue, covering the ValueWrapper around
     * Shipment.
     */
    private final TypeAdapter<ValueWrapper<Shipment>> basketValueAdapter;
    private final TypeAdapter<Page> iconImageAdapter;
    /**
     * Adapter for the details field under the key d2rAggregateNavigationValue.
     */
    private final TypeAdapter<ValueWrapper<Detail>> aggregateNavigationAdapter;
    private final TypeAdapter<Schedule> basketOfferAdapter;
    /**
     * Adapter for the geo field under the key d2rForwardNav.
     */
    private final TypeAdapter<ProductPayload> forwardNavAdapter;

    // The token is built but not kept.
    static {
        TypeToken.get(Campaign.class);
    }

    @SuppressWarnings("unchecked")
    public ProductTileTypeAdapter(Gson gson) {
        // getParameterized keeps Shipment and Detail as type arguments, so Gson resolves adapters
        // for the parameterized wrappers and not raw ValueWrapper; the casts are needed because
        // getParameterized returns TypeToken<?>.
        TypeToken<ValueWrapper<Shipment>> basketValueToken = (TypeToken<ValueWrapper<Shipment>>) TypeToken.getParameterized(ValueWrapper.class, Shipment.class);
        TypeToken<ValueWrapper<Detail>> aggregateNavigationToken = (TypeToken<ValueWrapper<Detail>>) TypeToken.getParameterized(ValueWrapper.class, Detail.class);
        TypeToken<ProductPayload> forwardNavigationToken = TypeToken.get(ProductPayload.class);
        // Any failure from getAdapter surfaces here, when the tile adapter is built, not on the
        // first write or read.
        this.basketValueAdapter = gson.getAdapter(basketValueToken);
        this.iconImageAdapter = gson.getAdapter(ImageTypeAdapter.typeToken);
        this.aggregateNavigationAdapter = gson.getAdapter(aggregateNavigationToken);
        this.basketOfferAdapter = gson.getAdapter(BenefitTiersTypeAdapter.benefitTiersType);
        this.forwardNavAdapter = gson.getAdapter(forwardNavigationToken);
    }

    @Override
    public void write(JsonWriter out, Campaign value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        if (value.type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(out, value.type);
        // text and subText carry the name and code fields, and read maps them back the same way.
        out.name("text");
        if (value.name != null) {
            TypeAdapters.STRING.write(out, value.name);
        } else {
            out.nullValue();
        }
        out.name("subText");
        if (value.code != null) {
            TypeAdapters.STRING.write(out, value.code);
        } else {
            out.nullValue();
        }
        out.name("basketValue");
        if (value.shipments != null) {
            this.basketValueAdapter.write(out, value.shipments);
        } else {
            out.nullValue();
        }
        out.name("iconImage");
        if (value.info != null) {
            this.iconImageAdapter.write(out, value.info);
        } else {
            out.nullValue();
        }
        // The keys keep the d2r prefix on the wire while the fields are named details, schedule
        // and geo; read uses the same three strings, so a rename must touch both methods.
        out.name("d2rAggregateNavigationValue");
        if (value.details != null) {
            this.aggregateNavigationAdapter.write(out, value.details);
        } else {
            out.nullValue();
        }
        out.name("d2rBasketOffer");
        if (value.schedule != null) {
            this.basketOfferAdapter.write(out, value.schedule);
        } else {
            out.nullValue();
        }
        out.name("d2rForwardNav");
        if (value.geo != null) {
            this.forwardNavAdapter.write(out, value.geo);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

    @Override
    public Campaign read(JsonReader in) throws IOException {
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != in.peek()) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        Campaign result = new Campaign();
        while (in.hasNext()) {
            String fieldName = in.nextName();
            switch (fieldName) {
                case "type": {
                    result.type = TypeAdapters.STRING.read(in);
                    break;
                }
                case "text": {
                    result.name = TypeAdapters.STRING.read(in);
                    break;
                }
                case "subText": {
                    result.code = TypeAdapters.STRING.read(in);
                    break;
                }
                case "basketValue": {
                    // Each nested adapter must consume its whole value, a JSON null included, or
                    // the next nextName call would land on the wrong token.
                    result.shipments = this.basketValueAdapter.read(in);
                    break;
                }
                case "iconImage": {
                    result.info = this.iconImageAdapter.read(in);
                    break;
                }
                case "d2rAggregateNavigationValue": {
                    result.details = this.aggregateNavigationAdapter.read(in);
                    break;
                }
                case "d2rBasketOffer": {
                    result.schedule = this.basketOfferAdapter.read(in);
                    break;
                }
                case "d2rForwardNav": {
                    result.geo = this.forwardNavAdapter.read(in);
                    break;
                }
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // Example: {"text":"Hi","d2rBasketOffer":{...}} is read in full, the nested schedule
        // included, and then throws here for the missing type; adding "type":"tile" sets name to
        // Hi and leaves the other fields as new Campaign() set them.
        if (result.type == null) {
            throw new IOException("type cannot be null");
        }
        return result;
    }
}
