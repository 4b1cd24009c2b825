/*
 * Converts AmountTextData objects to and from JSON objects with the keys "amount", "text", "type"
 * and "image", sending the image through the adapter Gson returns for ImageTypeAdapter.typeToken.
 * Reading accepts keys in any order, skips extra keys, and rejects an object that ends without a
 * "type". Writing puts "type" first, then always emits all four keys, using JSON null for an
 * absent image, text or amount, and refuses an object whose type is null.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.GsonAdapters;
import app.model4.AmountTextData;
import app.model4.Page;

import java.io.IOException;

public final class AmountTextTypeAdapter extends TypeAdapter<AmountTextData> {
    public static final  TypeToken<AmountTextData> typeToken = TypeToken.get(AmountTextData.class);
    private final        TypeAdapter<Page>         imageAdapter;

    public AmountTextTypeAdapter(Gson gson) {
        // The image adapter is looked up once here and reused for every read and write made
        // through this instance.
        this.imageAdapter = gson.getAdapter(ImageTypeAdapter.typeToken);
    }

    @Override
    public AmountTextData read(JsonReader reader) throws IOException {
        // A JSON null gives null, and any value that is not an object (string, number, array,
        // boolean) is skipped and also gives null, so a wrong-shaped value is dropped instead of
        // raising an error.
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        } else {
            reader.beginObject();
            AmountTextData amountText = new AmountTextData();

            while (reader.hasNext()) {
                String name = reader.nextName();
                // A repeated key overwrites the earlier value, and unknown keys are skipped so the
                // reader lands on the next name. For example, {"type":"x","extra":[1,2],"text":7}
                // skips the array and stores text as "7", because Gson's STRING adapter reads
                // numbers as their text.
                switch (name) {
                    case "amount":
                        amountText.amount = GsonAdapters.DoubleAdapter.read(reader);
                        break;
                    case "text":
                        amountText.text = TypeAdapters.STRING.read(reader);
                        break;
                    case "type":
                        amountText.type = TypeAdapters.STRING.read(reader);
                        break;
                    case "image":
                        amountText.image = this.imageAdapter.read(reader);
                        break;
                    default:
                        reader.skipValue();
                }
            }

            reader.endObject();
            // The check runs only after endObject, so the whole object is consumed first;
            // {"amount":5.0} with no type parses amount and then throws here.
            if (amountText.type == null) {
                throw new IOException("type cannot be null");
            } else {
                return amountText;
            }
        }
    }

    @Override
    public void write(JsonWriter writer, AmountTextData amountText) throws IOException {
        if (amountText == null) {
            writer.nullValue();
        } else {
            writer.beginObject();
            // When type is null, the exception comes after beginObject and the "type" name have
            // already been written.
            writer.name("type");
            String type = amountText.type;
            if (type == null) {
                throw new IOException("type cannot be null");
            } else {
                TypeAdapters.STRING.write(writer, type);
                writer.name("image");
                Page image = amountText.image;
                if (image != null) {
                    this.imageAdapter.write(writer, image);
                } else {
                    writer.nullValue();
                }

                writer.name("text");
                String text = amountText.text;
                if (text != null) {
                    TypeAdapters.STRING.write(writer, text);
                } else {
                    writer.nullValue();
                }

                writer.name("amount");
                Double amount = amountText.amount;
                if (amount != null) {
                    GsonAdapters.DoubleAdapter.write(writer, amount);
                } else {
                    writer.nullValue();
                }

                writer.endObject();
            }
        }
    }
}
