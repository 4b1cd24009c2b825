/*
 * Converts PriceSummary values to and from JSON objects for Gson, using fourteen fixed property
 * names. The constructor fetches one delegate adapter per nested value type from the Gson
 * instance. read and write send each property through its matching delegate; plain strings go to
 * Gson's built-in STRING adapter and expiryTime goes to CommonAdapters.LongAdapter. Reading
 * accepts unknown keys, missing keys and non-object input, while writing always emits all fourteen
 * names and uses JSON null for absent values.
 */
package com.flipkart.rome.datatypes.response.page.v4.sitewideCoupon;

import adapters.CommonAdapters;

import lockin.ClaimInfo;

import wrapper.ValueWrapper;

import app.price.PriceSummary;
import app.product.model.ProductContentData;
import app.product.model.ProductIdentifier;
import app.cart.model.NavigationData;
import app.ui.CalloutData;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.flipkart.rome.datatypes.response.common.ActionTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.TextTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.BackgroundStyleTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.ProductGroupAdapter;
import com.flipkart.rome.datatypes.response.lockin.ClaimAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class SitewideCouponAdapter extends TypeAdapter<PriceSummary> {
    /**
     * Shared by couponTag, expiryDate, newTitle and subTitle, which all hold ProductContentData.
     */
    private final TypeAdapter<ProductContentData> textAdapter;
    private final TypeAdapter<NavigationData> chevronActionAdapter;
    /**
     * Shared by discount, offerBucket and price, which all hold CalloutData.
     */
    private final TypeAdapter<CalloutData> priceAdapter;
    private final TypeAdapter<ClaimInfo> exclusiveDealsAdapter;
    private final TypeAdapter<ValueWrapper<ProductContentData>> ctaAdapter;
    private final TypeAdapter<ProductIdentifier> styleAdapter;

    /**
     * The package's StagFactory returns this adapter for the same raw type, PriceSummary.
     */
    public static final TypeToken<PriceSummary> TYPE_TOKEN = TypeToken.get(PriceSummary.class);

    public SitewideCouponAdapter(Gson context) {
        // getParameterized keeps the ProductContentData type argument, so Gson resolves an adapter
        // for ValueWrapper<ProductContentData> rather than for bare ValueWrapper.
        TypeToken valueWrapperProductContentTypeToken = TypeToken.getParameterized(ValueWrapper.class, ProductContentData.class);
        // Delegates are looked up once here and reused for every read and write, so the Gson
        // instance must be able to supply each of these types when the constructor runs.
        this.textAdapter = context.getAdapter(ProductGroupAdapter.typeToken);
        this.chevronActionAdapter = context.getAdapter(ActionTypeAdapter.ACTION_TYPE_TOKEN);
        this.priceAdapter = context.getAdapter(TextTypeAdapter.typeToken);
        this.exclusiveDealsAdapter = context.getAdapter(ClaimAdapter.TYPE_TOKEN);
        this.ctaAdapter = context.getAdapter(valueWrapperProductContentTypeToken);
        this.styleAdapter = context.getAdapter(BackgroundStyleTypeAdapter.TYPE_TOKEN);
    }

    @Override
    public PriceSummary read(JsonReader reader) throws IOException {
        // Peeking decides the case without consuming anything. A JSON null is consumed and yields
        // null, and any other non-object value, such as a string or array, is skipped whole and
        // also yields null, so a value of the wrong kind does not abort the enclosing parse.
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        // Keys absent from the input leave the corresponding fields as the new instance
        // initializes them.
        PriceSummary model = new PriceSummary();
        // Keys are matched by exact, case-sensitive name. If a key repeats, the later value
        // overwrites the earlier one, so {"title":"A","title":"B"} yields title "B".
        while (reader.hasNext()) {
            String key;
            switch (key = reader.nextName()) {
                case "iconUrl":
                    model.iconUrl = TypeAdapters.STRING.read(reader);
                    continue;
                case "couponTag":
                    model.couponTag = textAdapter.read(reader);
                    continue;
                case "discount":
                    model.discount = priceAdapter.read(reader);
                    continue;
                case "expiryDate":
                    model.expiryDate = textAdapter.read(reader);
                    continue;
                case "chevronAction":
                    model.chevronAction = chevronActionAdapter.read(reader);
                    continue;
                case "newTitle":
                    model.newTitle = textAdapter.read(reader);
                    continue;
                case "exclusiveDealsClaim":
                    model.exclusiveDealsClaim = exclusiveDealsAdapter.read(reader);
                    continue;
                case "style":
                    model.style = styleAdapter.read(reader);
                    continue;
                case "offerBucket":
                    model.offerBucket = priceAdapter.read(reader);
                    continue;
                case "cta":
                    model.cta = ctaAdapter.read(reader);
                    continue;
                case "title":
                    model.title = TypeAdapters.STRING.read(reader);
                    continue;
                case "price":
                    model.price = priceAdapter.read(reader);
                    continue;
                case "expiryTime":
                    model.expiryTime = CommonAdapters.LongAdapter.read(reader);
                    continue;
                case "subTitle":
                    model.subTitle = textAdapter.read(reader);
                    continue;
                // The whole value of an unrecognized key is skipped, including any nested objects
                // or arrays, so extra properties are ignored rather than rejected.
                default:
                    reader.skipValue();
                    continue;
            }
        }
        // Consumes the closing brace, which leaves the reader positioned after this object for the
        // caller.
        reader.endObject();
        return model;
    }

    @Override
    public void write(JsonWriter writer, PriceSummary model) throws IOException {
        // A null model is written as JSON null, the same form that read turns back into null.
        if (model == null) {
            writer.nullValue();
            return;
        }
        // Properties are written in a different order from read's cases, which is harmless because
        // read matches by name. Every name is written even when its value is null, so a model with
        // only title "A" becomes {"title":"A","newTitle":null,...} with all fourteen keys.
        writer.beginObject();
        writer.name("title");
        String title = model.title;
        if (title != null) {
            TypeAdapters.STRING.write(writer, title);
        } else {
            writer.nullValue();
        }
        writer.name("newTitle");
        ProductContentData newTitle = model.newTitle;
        if (newTitle != null) {
            textAdapter.write(writer, newTitle);
        } else {
            writer.nullValue();
        }
        writer.name("iconUrl");
        String iconUrl = model.iconUrl;
        if (iconUrl != null) {
            TypeAdapters.STRING.write(writer, iconUrl);
        } else {
            writer.nullValue();
        }
        writer.name("chevronAction");
        NavigationData chevronAction = model.chevronAction;
        if (chevronAction != null) {
            chevronActionAdapter.write(writer, chevronAction);
        } else {
            writer.nullValue();
        }
        writer.name("offerBucket");
        CalloutData offerBucket = model.offerBucket;
        if (offerBucket != null) {
            priceAdapter.write(writer, offerBucket);
        } else {
            writer.nullValue();
        }
        writer.name("exclusiveDealsClaim");
        ClaimInfo exclusiveDealsClaim = model.exclusiveDealsClaim;
        if (exclusiveDealsClaim != null) {
            exclusiveDealsAdapter.write(writer, exclusiveDealsClaim);
        } else {
            writer.nullValue();
        }
        writer.name("cta");
        ValueWrapper<ProductContentData> cta = model.cta;
        if (cta != null) {
            ctaAdapter.write(writer, cta);
        } else {
            writer.nullValue();
        }
        writer.name("price");
        CalloutData price = model.price;
        if (price != null) {
            priceAdapter.write(writer, price);
        } else {
            writer.nullValue();
        }
        writer.name("subTitle");
        ProductContentData subTitle = model.subTitle;
        if (subTitle != null) {
            textAdapter.write(writer, subTitle);
        } else {
            writer.nullValue();
        }
        writer.name("couponTag");
        ProductContentData couponTag = model.couponTag;
        if (couponTag != null) {
            textAdapter.write(writer, couponTag);
        } else {
            writer.nullValue();
        }
        writer.name("style");
        ProductIdentifier style = model.style;
        if (style != null) {
            styleAdapter.write(writer, style);
        } else {
            writer.nullValue();
        }
        writer.name("expiryDate");
        ProductContentData expiryDate = model.expiryDate;
        if (expiryDate != null) {
            textAdapter.write(writer, expiryDate);
        } else {
            writer.nullValue();
        }
        // expiryTime is a boxed Long, so an absent value stays distinct from zero and is written
        // as JSON null rather than 0.
        writer.name("expiryTime");
        Long expiryTime = model.expiryTime;
        if (expiryTime != null) {
            CommonAdapters.LongAdapter.write(writer, expiryTime);
        } else {
            writer.nullValue();
        }
        writer.name("discount");
        CalloutData discount = model.discount;
        if (discount != null) {
            priceAdapter.write(writer, discount);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
