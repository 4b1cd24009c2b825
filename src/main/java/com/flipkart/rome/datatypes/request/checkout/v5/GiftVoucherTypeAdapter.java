/*
 * Converts a CartItem to and from a gift-voucher JSON object, mapping amount to itemId,
 * noOfVouchers to count, and six string keys onto title, subtitle, imageUrl, sellerName,
 * deliveryText and note. Reading fills a new instance member by member and then checks the one
 * required key, receiverEmailId, which is held in title. Writing emits every key in a fixed order
 * and enforces the same requirement. The constructor's Gson argument is not kept.
 */
package com.flipkart.rome.datatypes.request.checkout.v5;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import app.model.product2.CartItem;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class GiftVoucherTypeAdapter extends TypeAdapter<CartItem> {

    public static final TypeToken<CartItem> typeToken = TypeToken.get(CartItem.class);

    public GiftVoucherTypeAdapter(Gson gsonContext) {

    }

    @SuppressWarnings("unchecked")
    @Override
    public CartItem read(JsonReader reader) throws IOException {
        // A null token yields null, and any non-object token is skipped and yields null, so the
        // stream stays aligned for the caller.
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

        CartItem mInstance = new CartItem();

        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "amount":
                    // Both numeric keys go through the shared number reader, which receives the
                    // field's current value along with the stream.
                    mInstance.itemId = CommonAdapters.NumberAdapter.read(reader, mInstance.itemId);
                    break;
                case "noOfVouchers":
                    mInstance.count = CommonAdapters.NumberAdapter.read(reader, mInstance.count);
                    break;
                case "receiverEmailId":
                    // Each string key lands in a CartItem field of a different name:
                    // receiverEmailId into title, confReceiverEmailId into subtitle, receiverName
                    // into imageUrl, senderName into sellerName, message into deliveryText and
                    // listingId into note.
                    mInstance.title = TypeAdapters.STRING.read(reader);
                    break;
                case "confReceiverEmailId":
                    mInstance.subtitle = TypeAdapters.STRING.read(reader);
                    break;
                case "receiverName":
                    mInstance.imageUrl = TypeAdapters.STRING.read(reader);
                    break;
                case "senderName":
                    mInstance.sellerName = TypeAdapters.STRING.read(reader);
                    break;
                case "message":
                    mInstance.deliveryText = TypeAdapters.STRING.read(reader);
                    break;
                case "listingId":
                    mInstance.note = TypeAdapters.STRING.read(reader);
                    break;
                // Unknown keys are skipped, so extra members in the payload do not break parsing.
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        // The check runs only after endObject, so receiverEmailId may appear anywhere in the
        // object. A missing key and an explicit null both leave title null, and both fail. For
        // example, {"amount":100} is fully consumed and then throws.
        if (mInstance.title == null) {
            throw new IOException("receiverEmailId cannot be null");
        }

        return mInstance;
    }

    @Override
    public void write(JsonWriter writer, CartItem value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();

        // The numeric fields are written straight to the writer with no null handling.
        writer.name("amount");
        writer.value(value.itemId);
        writer.name("noOfVouchers");
        writer.value(value.count);
        writer.name("receiverEmailId");
        // The exception comes after the "receiverEmailId" name has already been written, so the
        // output produced so far is an incomplete object.
        if (value.title == null) {
            throw new IOException("receiverEmailId cannot be null");
        }
        TypeAdapters.STRING.write(writer, value.title);
        writer.name("confReceiverEmailId");
        // The remaining string fields are optional and are written as JSON null when absent.
        if (value.subtitle != null) {
            TypeAdapters.STRING.write(writer, value.subtitle);
        } else {
            writer.nullValue();
        }
        writer.name("receiverName");
        if (value.imageUrl != null) {
            TypeAdapters.STRING.write(writer, value.imageUrl);
        } else {
            writer.nullValue();
        }

        writer.name("senderName");
        if (value.sellerName != null) {
            TypeAdapters.STRING.write(writer, value.sellerName);
        } else {
            writer.nullValue();
        }
        writer.name("message");
        if (value.deliveryText != null) {
            TypeAdapters.STRING.write(writer, value.deliveryText);
        } else {
            writer.nullValue();
        }
        writer.name("listingId");
        if (value.note != null) {
            TypeAdapters.STRING.write(writer, value.note);
        } else {
            writer.nullValue();
        }

        writer.endObject();
    }
}
