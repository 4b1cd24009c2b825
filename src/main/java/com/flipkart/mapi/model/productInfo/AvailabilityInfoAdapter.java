/*
 * Converts an AvailabilityInfo to and from a flat JSON object. Each key, such as
 * "product.show.bookNow", is one literal string and not a nested path, so
 * {"product":{"show":{...}}} would match nothing. read walks the object one key at a time and
 * fills a new AvailabilityInfo through a switch. Boolean fields go through BooleanAdapter and
 * string fields through Gson's built-in STRING adapter. write emits the same eleven key names that
 * read accepts, so written output read back fills the same fields.
 */
package com.flipkart.mapi.model.productInfo;

import app.model.catalog.AvailabilityInfo;

import adapters.CommonAdapters.BooleanAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import static com.google.gson.stream.JsonToken.BEGIN_OBJECT;
import static com.google.gson.stream.JsonToken.NULL;

public final class AvailabilityInfoAdapter extends TypeAdapter<AvailabilityInfo> {
    /**
     * Type token for AvailabilityInfo, so code holding a Gson instance can look up the adapter for
     * this type by token, as PriceDetailsAdapter does with PriceInfoAdapter's token.
     */
    public static final TypeToken<AvailabilityInfo> typeToken = TypeToken.get(AvailabilityInfo.class);
    /**
     * The Gson argument is not kept, since this adapter builds no nested adapters.
     */
    public AvailabilityInfoAdapter(Gson gson) {
    }
    @Override
    public AvailabilityInfo read(JsonReader reader) throws IOException {
        // A JSON null is consumed and yields null. Any other non-object value, such as a string,
        // number or array, is skipped whole and also yields null, so a wrongly typed value does
        // not raise a type error and the outer parse carries on.
        JsonToken peek = reader.peek();
        if (NULL == peek) {
            reader.nextNull();
            return null;
        } else if (BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        AvailabilityInfo ret = new AvailabilityInfo();
        // Keys may arrive in any order. A repeated key overwrites the earlier value because each
        // case assigns directly, and a key missing from the input leaves the field as the
        // AvailabilityInfo constructor set it.
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "product.availability.showBuyButton":
                    // The field's current value, which on a new object is whatever
                    // AvailabilityInfo initialises it to, is passed in alongside the reader.
                    ret.showBuyButton = BooleanAdapter.read(reader, ret.showBuyButton);
                    break;
                case "product.availability.status":
                    // Gson's STRING adapter returns null for a JSON null and also accepts a JSON
                    // boolean or number, returning its text, so true becomes "true".
                    ret.status = TypeAdapters.STRING.read(reader);
                    break;
                case "product.show.bookNow":
                    ret.showBookNow = BooleanAdapter.read(reader, ret.showBookNow);
                    break;
                case "product.show.preorder":
                    ret.showPreorder = BooleanAdapter.read(reader, ret.showPreorder);
                    break;
                case "product.show.notifyme":
                    ret.showNotifyMe = BooleanAdapter.read(reader, ret.showNotifyMe);
                    break;
                case "product.enable.checkout":
                    ret.enableCheckout = BooleanAdapter.read(reader, ret.enableCheckout);
                    break;
                case "product.availability.status.message":
                    ret.statusMessage = TypeAdapters.STRING.read(reader);
                    break;
                case "product.availability.status.intent":
                    ret.statusIntent = TypeAdapters.STRING.read(reader);
                    break;
                case "product.shipping.text":
                    ret.shippingText = TypeAdapters.STRING.read(reader);
                    break;
                case "product.availability.showStatus":
                    ret.showStatus = BooleanAdapter.read(reader, ret.showStatus);
                    break;
                // This key alone has no dotted prefix, so input written as
                // "product.showPincodeWidget" would fall to the default branch and be skipped.
                case "showPincodeWidget":
                    ret.showPincodeWidget = BooleanAdapter.read(reader, ret.showPincodeWidget);
                    break;
                default:
                    // Unknown keys are skipped together with their whole value, nested objects and
                    // arrays included, which leaves the reader on the next key.
                    reader.skipValue();
                    break;
            }
        }
        // endObject only succeeds once every member is consumed, so each switch branch must read
        // or skip exactly one value.
        reader.endObject();
        return ret;
    }
    @Override
    public void write(JsonWriter writer, AvailabilityInfo value) throws IOException {
        // A null AvailabilityInfo is written as JSON null rather than an empty object, matching
        // read, which returns null for a JSON null.
        if (value == null) {
            writer.nullValue();
            return;
        }
        // The write order is fixed but need not match any order, since read accepts keys in any
        // order.
        writer.beginObject();
        writer.name("product.availability.showBuyButton");
        writer.value(value.showBuyButton);
        writer.name("product.show.bookNow");
        writer.value(value.showBookNow);
        writer.name("product.show.preorder");
        writer.value(value.showPreorder);
        writer.name("product.show.notifyme");
        writer.value(value.showNotifyMe);
        writer.name("product.enable.checkout");
        writer.value(value.enableCheckout);
        // A null string still gets its key followed by a JSON null, so every value carries the
        // same key set. Whether that pair reaches the output depends on the writer's
        // serializeNulls setting.
        if (value.status != null) {
            writer.name("product.availability.status");
            TypeAdapters.STRING.write(writer, value.status);
        } else {
            writer.name("product.availability.status");
            writer.nullValue();
        }
        if (value.statusMessage != null) {
            writer.name("product.availability.status.message");
            TypeAdapters.STRING.write(writer, value.statusMessage);
        } else {
            writer.name("product.availability.status.message");
            writer.nullValue();
        }
        if (value.shippingText != null) {
            writer.name("product.shipping.text");
            TypeAdapters.STRING.write(writer, value.shippingText);
        } else {
            writer.name("product.shipping.text");
            writer.nullValue();
        }
        if (value.statusIntent != null) {
            writer.name("product.availability.status.intent");
            TypeAdapters.STRING.write(writer, value.statusIntent);
        } else {
            writer.name("product.availability.status.intent");
            writer.nullValue();
        }
        writer.name("product.availability.showStatus");
        writer.value(value.showStatus);
        // Written without the dotted prefix, matching the key that read accepts.
        writer.name("showPincodeWidget");
        writer.value(value.showPincodeWidget);
        writer.endObject();
    }
}
