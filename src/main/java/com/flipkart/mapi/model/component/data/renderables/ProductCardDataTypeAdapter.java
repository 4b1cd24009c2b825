/*
 * Converts ProductCardData2 to and from a JSON object by hand with streaming Gson calls instead of
 * reflection. The constructor asks the Gson context for adapters for the nested widget, badge and
 * tag types, and builds list adapters on top of them. read and write then share those adapters
 * across every card they handle. String members go through Gson's built-in STRING adapter, and the
 * boolean flag through a primitive boolean helper. Both directions require a non-null type and
 * treat a null card as JSON null. The keys written are exactly the eighteen keys read, so the
 * output of write can be fed back into read.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import com.vimeo.stag.KnownTypeAdapters;
import com.flipkart.mapi.model.component.data.WidgetItem;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import productdata.ProductCardTag;
import app.ui.TitleText;

import java.io.IOException;
import java.util.ArrayList;

public final class ProductCardDataTypeAdapter extends TypeAdapter<ProductCardData2> {
    public static final TypeToken<ProductCardData2> TYPE_TOKEN = TypeToken.get(ProductCardData2.class);
    /**
     * These adapters are resolved once per Gson instance in the constructor and reused on every
     * read and write call.
     */
    private final TypeAdapter<WidgetItem<TitleText>> newVersionInfoAdapter;
    private final TypeAdapter<WidgetItem<PriceData>> pricingAdapter;
    private final TypeAdapter<ArrayList<String>> pricingAidAdapter;
    private final TypeAdapter<DeliveryBadge> deliveryMessageAdapter;
    private final TypeAdapter<ProductCardTag> productCardTagAdapter;
    private final TypeAdapter<ArrayList<ProductCardTag>> productCardTagDetailsAdapter;

    public ProductCardDataTypeAdapter(Gson gsonContext) {
        // The raw parameterized tokens make getAdapter look up adapters for WidgetItem of
        // TitleText and WidgetItem of PriceData specifically. The results are assigned unchecked
        // to the typed fields.
        TypeToken titleTextWidget = TypeToken.getParameterized(WidgetItem.class, TitleText.class);
        TypeToken priceWidgetItem = TypeToken.getParameterized(WidgetItem.class, PriceData.class);
        TypeToken productCardTagType = TypeToken.get(ProductCardTag.class);

        this.newVersionInfoAdapter = gsonContext.getAdapter(titleTextWidget);
        this.pricingAdapter = gsonContext.getAdapter(priceWidgetItem);
        // Each list adapter is built from an element adapter and an ArrayList instantiator, so
        // both lists come back as ArrayList. The string list uses STRING directly. The tag list
        // wraps productCardTagAdapter, so that field must already be assigned when this list
        // adapter is built.
        this.pricingAidAdapter = new KnownTypeAdapters.ListTypeAdapter<>(TypeAdapters.STRING, new KnownTypeAdapters.ArrayListInstantiator<>());
        this.deliveryMessageAdapter = gsonContext.getAdapter(DeliveryBadge.class);
        this.productCardTagAdapter = gsonContext.getAdapter(productCardTagType);
        this.productCardTagDetailsAdapter = new KnownTypeAdapters.ListTypeAdapter<>(productCardTagAdapter, new KnownTypeAdapters.ArrayListInstantiator<>());

    }

    @Override
    public ProductCardData2 read(JsonReader reader) throws IOException {
        ProductCardData2 data;
        // JSON null yields null. Any other non-object value, such as an array or a bare string, is
        // consumed whole and also yields null, so a wrongly shaped card does not abort the
        // surrounding read.
        JsonToken firstToken = reader.peek();
        if (JsonToken.NULL == firstToken) {
            reader.nextNull();
            data = null;
        } else if (JsonToken.BEGIN_OBJECT != firstToken) {
            reader.skipValue();
            data = null;
        } else {
            reader.beginObject();
            ProductCardData2 item = new ProductCardData2();

            // Keys may arrive in any order. A repeated key overwrites the earlier value. A missing
            // key leaves the field at its Java default: null, or false for the boolean flag.
            while (reader.hasNext()) {
                String key = reader.nextName();
                switch (key) {
                    case "type": {
                        // STRING returns null for JSON null and turns numbers and booleans into
                        // text, so "type": 3 stores "3".
                        item.type = TypeAdapters.STRING.read(reader);
                        break;
                    }
                    case "title": {
                        item.title = TypeAdapters.STRING.read(reader);
                        break;
                    }
                    case "subTitle": {
                        item.subTitle = TypeAdapters.STRING.read(reader);
                        break;
                    }
                    case "imageUrl": {
                        item.imageUrl = TypeAdapters.STRING.read(reader);
                        break;
                    }
                    case "marketplace": {
                        item.marketplace = TypeAdapters.STRING.read(reader);
                        break;
                    }
                    case "category": {
                        item.category = TypeAdapters.STRING.read(reader);
                        break;
                    }
                    case "superCategory": {
                        item.superCategory = TypeAdapters.STRING.read(reader);
                        break;
                    }
                    case "subCategory": {
                        item.subCategory = TypeAdapters.STRING.read(reader);
                        break;
                    }
                    case "vertical": {
                        item.vertical = TypeAdapters.STRING.read(reader);
                        break;
                    }
                    case "description": {
                        item.description = TypeAdapters.STRING.read(reader);
                        break;
                    }
                    case "newVersionInfo": {
                        item.newVersionInfo = newVersionInfoAdapter.read(reader);
                        break;
                    }
                    case "pricing": {
                        item.pricing = pricingAdapter.read(reader);
                        break;
                    }
                    case "pricingAid": {
                        item.pricingAid = pricingAidAdapter.read(reader);
                        break;
                    }
                    case "deliveryMessage": {
                        item.deliveryMessage = deliveryMessageAdapter.read(reader);
                        break; }

                    case "productExpiry": {
                        item.productExpiry = TypeAdapters.STRING.read(reader);
                        break;
                    }
                    case "offerTitle": {
                        item.offerTitle = TypeAdapters.STRING.read(reader);
                        break;
                    }
                    case "productCardTagDetails": {
                        item.productCardTagDetails = productCardTagDetailsAdapter.read(reader);
                        break;
                    }
                    case "flipkartAdvantage": {
                        // The field's current value is passed as the second argument to the
                        // boolean reader; on a freshly built item that value is false.
                        item.flipkartAdvantage = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(reader, item.flipkartAdvantage);
                        break;
                    }

                    // Unknown keys are skipped together with their whole value, including any
                    // nested object or array, so extra fields do not break parsing.
                    default:
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
            // type is the one required key. The check runs only after endObject, so {"title":"A"}
            // is consumed to its closing brace and then fails with an IOException.
            if (item.type == null)    throw new IOException("type cannot be null");
            data = item;
        }
        return data;

    }

    @Override

    public void write(JsonWriter writer, ProductCardData2 item) throws IOException {
        // A null card becomes JSON null, which read turns back into null.
        if (item == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("type");
        // type is mandatory on output as well. The check runs after the key name has already been
        // passed to the writer.
        if (item.type == null) throw new IOException("type cannot be null");
        TypeAdapters.STRING.write(writer, item.type);

        // Each remaining member is written as its name followed by either its value or a call to
        // nullValue. The order is fixed and differs from the declaration order, but read matches
        // keys by name, so order does not matter on the way back.
        writer.name("title");
        String string = item.title;
        if (string != null) {
            TypeAdapters.STRING.write(writer, string);
        } else {
            writer.nullValue();
        }
        writer.name("subTitle");
        string = item.subTitle;
        if (string != null) {
            TypeAdapters.STRING.write(writer, string);
        } else {
            writer.nullValue();
        }

        writer.name("category");
        string = item.category;
        if (string != null) {
            TypeAdapters.STRING.write(writer, string);
        } else {
            writer.nullValue();
        }

        writer.name("subCategory");
        string = item.subCategory;
        if (string != null) {
            TypeAdapters.STRING.write(writer, string);
        } else {
            writer.nullValue();
        }
        writer.name("superCategory");
        string = item.superCategory;
        if (string != null) {
            TypeAdapters.STRING.write(writer, string);
        } else {
            writer.nullValue();
        }
        writer.name("vertical");
        string = item.vertical;
        if (string != null) {
            TypeAdapters.STRING.write(writer, string);
        } else {
            writer.nullValue();
        }
        writer.name("description");
        string = item.description;
        if (string != null) {
            TypeAdapters.STRING.write(writer, string);
        } else {
            writer.nullValue();
        }
        writer.name("newVersionInfo");
        // Nested objects are delegated to the adapters captured in the constructor, so their JSON
        // shape is whatever the Gson context supplies for those types.
        WidgetItem<TitleText> titleText = item.newVersionInfo;
        if (titleText != null) {
            newVersionInfoAdapter.write(writer, titleText);
        } else {
            writer.nullValue();
        }
        writer.name("pricing");
        WidgetItem<PriceData> pricing = item.pricing;
        if (pricing != null) {
            pricingAdapter.write(writer, pricing);
        } else {
            writer.nullValue();
        }
        writer.name("pricingAid");

        ArrayList<String> pricingAid = item.pricingAid;
        if (pricingAid != null) {
            pricingAidAdapter.write(writer, pricingAid);
        } else {
            writer.nullValue();
        }
        writer.name("deliveryMessage");
        DeliveryBadge deliveryMessage = item.deliveryMessage;
        if (deliveryMessage != null) {
            deliveryMessageAdapter.write(writer, deliveryMessage);
        } else {
            writer.nullValue();
        }

        // The primitive flag has no null branch and is always written as a JSON boolean.
        writer.name("flipkartAdvantage");
        writer.value(item.flipkartAdvantage);
        writer.name("imageUrl");
        string = item.imageUrl;
        if (string != null) {
            TypeAdapters.STRING.write(writer, string);
        } else {
            writer.nullValue();
        }

        writer.name("marketplace");
        string = item.marketplace;
        if (string != null) {
            TypeAdapters.STRING.write(writer, string);
        } else {
            writer.nullValue();
        }
        writer.name("productExpiry");
        string = item.productExpiry;
        if (string != null) {
            TypeAdapters.STRING.write(writer, string);
        } else {
            writer.nullValue();
        }
        writer.name("offerTitle");
        string = item.offerTitle;
        if (string != null) {
            TypeAdapters.STRING.write(writer, string);
        } else {
            writer.nullValue();
        }
        // The list adapter writes a JSON array and hands each element to the tag adapter captured
        // in the constructor.
        writer.name("productCardTagDetails");
        ArrayList<ProductCardTag> productCardTagDetails = item.productCardTagDetails;
        if (productCardTagDetails != null) {
            productCardTagDetailsAdapter.write(writer, productCardTagDetails);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
