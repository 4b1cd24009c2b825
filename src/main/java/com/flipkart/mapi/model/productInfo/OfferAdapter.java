/*
 * Converts an OfferInfo to and from a flat JSON object with four string keys: "offerId", "title",
 * "description" and "offerType". The read method peeks first, returns null for a JSON null or any
 * non-object value, and otherwise copies matching keys into a new OfferInfo while skipping the
 * rest. The write method emits the four keys in a fixed order and hands null fields to the writer
 * as null values. No other adapter is involved.
 */
package com.flipkart.mapi.model.productInfo;

import app.model.catalog.OfferInfo;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class OfferAdapter extends TypeAdapter<OfferInfo> {
    public static final TypeToken<OfferInfo> TYPE_TOKEN = TypeToken.get(OfferInfo.class);

    public OfferAdapter(Gson context) {
    }

    @Override
    public OfferInfo read(JsonReader reader) throws IOException {
        OfferInfo instance;

        // Peeking leaves the token in place, so each branch below has to consume the value itself.
        JsonToken token = reader.peek();

        if (JsonToken.NULL == token) {
            instance = null;
            reader.nextNull();
            return instance;
        }

        if (JsonToken.BEGIN_OBJECT != token) {
            instance = null;
            // A non-object value such as a string or array is skipped and read as null rather than
            // raising an error.
            reader.skipValue();
            return instance;
        }

        reader.beginObject();
        instance = new OfferInfo();

        while (reader.hasNext()) {
            String name = reader.nextName();
            // Keys arrive in any order. A repeated key replaces the earlier value, and a key that
            // never appears leaves its field at whatever OfferInfo's constructor set.
            switch (name) {
                case "offerId": {
                    // A JSON number or boolean is accepted and stored as its text, for example
                    // "offerId": 42 becomes "42".
                    instance.offerId = TypeAdapters.STRING.read(reader);
                    break;
                }

                case "title": {
                    instance.title = TypeAdapters.STRING.read(reader);
                    break;
                }

                case "description": {
                    instance.description = TypeAdapters.STRING.read(reader);
                    break;
                }

                case "offerType": {
                    instance.offerType = TypeAdapters.STRING.read(reader);
                    break;
                }

                default: {
                    // Unknown keys, including nested objects, are consumed whole so the loop stays
                    // aligned on the next name.
                    reader.skipValue();
                    break;
                }
            }
        }

        reader.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter writer, OfferInfo instance) throws IOException {
        if (instance == null) {
            writer.nullValue();
            return;
        }
        {
            writer.beginObject();

            // All four keys are always written in this order. For a null field, the writer's
            // serializeNulls setting decides between an explicit null and dropping the key.
            writer.name("offerId");
            String offerIdVal = instance.offerId;
            if (offerIdVal != null) {
                TypeAdapters.STRING.write(writer, offerIdVal);
            } else {
                writer.nullValue();
            }

            writer.name("title");
            String titleVal = instance.title;
            if (titleVal != null) {
                TypeAdapters.STRING.write(writer, titleVal);
            } else {
                writer.nullValue();
            }

            writer.name("description");
            String descriptionVal = instance.description;
            if (descriptionVal != null) {
                TypeAdapters.STRING.write(writer, descriptionVal);
            } else {
                writer.nullValue();
            }

            writer.name("offerType");
            String offerTypeVal = instance.offerType;
            if (offerTypeVal != null) {
                TypeAdapters.STRING.write(writer, offerTypeVal);
            } else {
                writer.nullValue();
            }

            writer.endObject();
        }
    }
}
