/*
 * Gson adapter for Offer. The constructor resolves adapters for TimerValue and for
 * ProductImageData and keeps them for timeLeft and freebies. read returns null for a JSON null,
 * and for any non-object value after skipping it; otherwise readObject fills a fresh Offer from
 * known keys in any order. No field is required, so an empty object yields an Offer with every
 * field null. write emits all eight keys in a fixed order, writing JSON null for absent values.
 */
package com.flipkart.mapi.model.component.data.renderables;

import adapters.GsonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model4.TimerValue;

import java.io.IOException;

public final class OfferTypeAdapter extends TypeAdapter<Offer> {
    /**
     * Public token for Offer. OfferSectionTypeAdapter uses it to look up its Offer adapter.
     */
    public static final TypeToken<Offer> typeToken = TypeToken.get(Offer.class);
    private final TypeAdapter<TimerValue> timeLeftAdapter;
    private final TypeAdapter<ProductImageData> freebieAdapter;

    /**
     * Nested adapters are looked up once here, so the Gson passed in must already be able to
     * handle TimerValue and ProductImageData.
     */
    public OfferTypeAdapter(Gson gson) {
        timeLeftAdapter = gson.getAdapter(TypeToken.get(TimerValue.class));
        // The element adapter is whatever this Gson maps to the token
        // ProductImageDataAdapter.TYPE.
        freebieAdapter = gson.getAdapter(ProductImageDataAdapter.TYPE);
    }

    @Override
    public Offer read(JsonReader jsonReader) throws IOException {
        JsonToken nextToken = jsonReader.peek();
        if (JsonToken.NULL == nextToken) {
            jsonReader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != nextToken) {
            jsonReader.skipValue();
            return null;
        } else {
            jsonReader.beginObject();
            return readObject(jsonReader, new Offer());
        }
    }

    private Offer readObject(JsonReader reader, Offer modelItem) throws IOException {

        while (reader.hasNext()) {
            String fieldName = reader.nextName();

            switch (fieldName) {
                case "id":
                    modelItem.id = TypeAdapters.STRING.read(reader);
                    break;
                case "title":
                    modelItem.title = TypeAdapters.STRING.read(reader);
                    break;
                case "description":
                    modelItem.description = TypeAdapters.STRING.read(reader);
                    break;
                case "tncUrl":
                    modelItem.tncUrl = TypeAdapters.STRING.read(reader);
                    break;
                case "timeLeft":
                    modelItem.timeLeft = timeLeftAdapter.read(reader);
                    break;
                case "inventory":
                    // inventory is read through GsonAdapters.LongAdapter2 into the boxed field.
                    // When the key is absent, the field stays null.
                    modelItem.inventory = GsonAdapters.LongAdapter2.read(reader);
                    break;
                case "tags":
                    // A new ArrayAdapter is built each time this key appears. A generic type
                    // cannot create its own arrays, so the factory is what supplies a String[] of
                    // the length the adapter asks for.
                    modelItem.tags = new GsonAdapters.ArrayAdapter<>(TypeAdapters.STRING, new GsonAdapters.ArrayFactory<String>() {
                        @Override
                        public String[] construct(int size) {
                            return new String[size];
                        }
                    }).read(reader);
                    break;
                case "freebies":
                    // Freebies follow the same pattern, with each element read by the
                    // ProductImageData adapter kept from the constructor.
                    modelItem.freebies = new GsonAdapters.ArrayAdapter<>(freebieAdapter, new GsonAdapters.ArrayFactory<ProductImageData>() {
                        @Override
                        public ProductImageData[] construct(int size) {
                            return new ProductImageData[size];
                        }
                    }).read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        // No required-field check follows, so missing keys are accepted without error.
        reader.endObject();
        return modelItem;
    }

    @Override
    public void write(JsonWriter writer, Offer modelItem) throws IOException {
        // A null Offer is written as JSON null. Otherwise every key appears in the output, whether
        // or not its value is null.
        if (modelItem == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("id");
        if (modelItem.id != null) {
            TypeAdapters.STRING.write(writer, modelItem.id);
        } else {
            writer.nullValue();
        }
        writer.name("title");
        if (modelItem.title != null) {
            TypeAdapters.STRING.write(writer, modelItem.title);
        } else {
            writer.nullValue();
        }
        writer.name("description");
        if (modelItem.description != null) {
            TypeAdapters.STRING.write(writer, modelItem.description);
        } else {
            writer.nullValue();
        }
        writer.name("tncUrl");
        if (modelItem.tncUrl != null) {
            TypeAdapters.STRING.write(writer, modelItem.tncUrl);
        } else {
            writer.nullValue();
        }
        writer.name("timeLeft");
        if (modelItem.timeLeft != null) {
            timeLeftAdapter.write(writer, modelItem.timeLeft);
        } else {
            writer.nullValue();
        }
        writer.name("inventory");
        // The null check means LongAdapter2.write is never called with a null Long.
        if (modelItem.inventory != null) {
            GsonAdapters.LongAdapter2.write(writer, modelItem.inventory);
        } else {
            writer.nullValue();
        }
        writer.name("tags");
        if (modelItem.tags != null) {
            // A fresh ArrayAdapter with the same String[] factory as in readObject writes the tags
            // through TypeAdapters.STRING.
            new GsonAdapters.ArrayAdapter<>(TypeAdapters.STRING, new GsonAdapters.ArrayFactory<String>() {
                @Override
                public String[] construct(int size) {
                    return new String[size];
                }
            }).write(writer, modelItem.tags);
        } else {
            writer.nullValue();
        }
        writer.name("freebies");
        if (modelItem.freebies != null) {
            new GsonAdapters.ArrayAdapter<>(freebieAdapter, new GsonAdapters.ArrayFactory<ProductImageData>() {
                @Override
                public ProductImageData[] construct(int size) {
                    return new ProductImageData[size];
                }
            }).write(writer, modelItem.freebies);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
