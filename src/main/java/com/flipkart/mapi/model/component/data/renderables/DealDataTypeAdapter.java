/*
 * Converts DealData to and from JSON by hand, using Gson's streaming reader and writer instead of
 * reflection. The constructor resolves the Timer2 and ProductImageData adapters once from the Gson
 * context, and read and write reuse them. String and long fields go through fixed shared adapters,
 * while the two arrays go through a CommonAdapters.ArrayAdapter built on each call. Reading
 * accepts keys in any order and ignores unknown ones; writing names the same eight keys in a fixed
 * order.
 */
package com.flipkart.mapi.model.component.data.renderables;


import adapters.CommonAdapters;
import app.ui.Timer2;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class DealDataTypeAdapter extends com.google.gson.TypeAdapter<DealData> {
    /**
     * Token for DealData, used by OffersDataTypeAdapter to ask its Gson context for the DealData
     * adapter.
     */
    public static final TypeToken<DealData> typeToken = TypeToken.get(DealData.class);
    private final com.google.gson.TypeAdapter<Timer2> timeLeftAdapter;
    private final com.google.gson.TypeAdapter<ProductImageData> freebieAdapter;

    public DealDataTypeAdapter(com.google.gson.Gson context) {
        // Looked up once at construction, so each read and write reuses them instead of querying
        // the context for every deal.
        timeLeftAdapter = context.getAdapter(TypeToken.get(Timer2.class));
        freebieAdapter = context.getAdapter(ProductImageDataAdapter.TYPE);
    }

    @Override
    public DealData read(com.google.gson.stream.JsonReader reader) throws IOException {
        // A JSON null is consumed and yields a null DealData rather than an empty one.
        if (com.google.gson.stream.JsonToken.NULL == reader.peek()) {
            reader.nextNull();
            return null;
        }
        com.google.gson.stream.JsonToken token = reader.peek();
        // Any other non-object value, such as an array or a bare string, is skipped and also
        // yields null, so a malformed deal does not stop parsing of the surrounding document.
        if (com.google.gson.stream.JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        DealData model = new DealData();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Each recognised key overwrites its field, so a repeated key keeps its last value;
            // for example {"id":"a","extra":5,"id":"b"} gives id "b", skips extra, and leaves
            // every other field null.
            switch (name) {
                case "id":
                    model.id = TypeAdapters.STRING.read(reader);
                    break;
                case "title":
                    model.title = TypeAdapters.STRING.read(reader);
                    break;
                case "description":
                    model.description = TypeAdapters.STRING.read(reader);
                    break;
                case "tncUrl":
                    model.tncUrl = TypeAdapters.STRING.read(reader);
                    break;
                case "timeLeft":
                    model.timeLeft = timeLeftAdapter.read(reader);
                    break;
                case "inventory":
                    model.inventory = CommonAdapters.LONG.read(reader);
                    break;
                case "tags":
                    com.google.gson.TypeAdapter<String> stringAdapter = TypeAdapters.STRING;
                    // The factory lets the array adapter create a String array of a requested
                    // length, which generic code cannot do for an erased element type.
                    CommonAdapters.ArrayFactory<String> arrayFactory = new CommonAdapters.ArrayFactory<String>() {
                        @Override
                        public String[] construct(int length) {
                            return new String[length];
                        }
                    };
                    model.tags = new CommonAdapters.ArrayAdapter<String>(stringAdapter, arrayFactory).read(reader);
                    break;
                case "freebies":
                    CommonAdapters.ArrayAdapter<ProductImageData> productImageDataArrayAdapter = new CommonAdapters.ArrayAdapter<ProductImageData>(freebieAdapter, new CommonAdapters.ArrayFactory<ProductImageData>() {
                        @Override
                        public ProductImageData[] construct(int length) {
                            return new ProductImageData[length];
                        }
                    });
                    model.freebies = productImageDataArrayAdapter.read(reader);
                    break;
                // Unknown keys are skipped whole, including any nested objects or arrays, so extra
                // keys are ignored.
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return model;
    }

    @Override
    public void write(com.google.gson.stream.JsonWriter writer, DealData model) throws IOException {
        if (model == null) {
            writer.nullValue();
            return;
        }
        // Every key is named even when its field is null; Gson's JsonWriter keeps such a key with
        // a JSON null only when its serializeNulls option is on, and otherwise drops both the key
        // and the null.
        writer.beginObject();
        writer.name("id");
        String value = model.id;
        if (value != null) {
            TypeAdapters.STRING.write(writer, value);
        } else {
            writer.nullValue();
        }
        writer.name("title");
        value = model.title;
        if (value != null) {
            TypeAdapters.STRING.write(writer, value);
        } else {
            writer.nullValue();
        }
        writer.name("description");
        value = model.description;
        if (value != null) {
            TypeAdapters.STRING.write(writer, value);
        } else {
            writer.nullValue();
        }
        writer.name("tncUrl");
        value = model.tncUrl;
        if (value != null) {
            TypeAdapters.STRING.write(writer, value);
        } else {
            writer.nullValue();
        }
        writer.name("timeLeft");
        Timer2 timer = model.timeLeft;
        if (timer != null) {
            timeLeftAdapter.write(writer, timer);
        } else {
            writer.nullValue();
        }
        // Goes through CommonAdapters.LONG, the same adapter read uses, so inventory has the same
        // format in both directions.
        writer.name("inventory");
        Long inventory = model.inventory;
        if (inventory != null) {
            CommonAdapters.LONG.write(writer, inventory);
        } else {
            writer.nullValue();
        }
        writer.name("tags");
        String[] tags = model.tags;
        if (tags != null) {
            com.google.gson.TypeAdapter<String> stringAdapter = TypeAdapters.STRING;
            CommonAdapters.ArrayFactory<String> arrayFactory = new CommonAdapters.ArrayFactory<String>() {
                @Override
                public String[] construct(int length) {
                    return new String[length];
                }
            };
            // model.tags is the same array already checked above.
            new CommonAdapters.ArrayAdapter<String>(stringAdapter, arrayFactory).write(writer, model.tags);
        } else {
            writer.nullValue();
        }
        writer.name("freebies");
        ProductImageData[] imageArray = model.freebies;
        if (imageArray != null) {
            CommonAdapters.ArrayAdapter<ProductImageData> imageDataAdapter = new CommonAdapters.ArrayAdapter<ProductImageData>(freebieAdapter, new CommonAdapters.ArrayFactory<ProductImageData>() {
                @Override
                public ProductImageData[] construct(int length) {
                    return new ProductImageData[length];
                }
            });
            imageDataAdapter.write(writer, model.freebies);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
