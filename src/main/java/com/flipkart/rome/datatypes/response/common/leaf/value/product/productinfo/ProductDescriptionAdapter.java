/*
 * Converts a SavedItem to and from a JSON object with the keys title, description and bumpedUp,
 * using Gson's streaming reader and writer. write stores itemId under title and itemTitle under
 * description, emits the three keys in that fixed order, and throws if either string is null. read
 * accepts the keys in any order, skips all others, and applies the same two null checks once the
 * object is closed. A null model or JSON null passes through as null, and read also returns null
 * for any non-object value.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product.productinfo;

import app.catalog.SavedItem;
import adapters.CommonAdapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;

public final class ProductDescriptionAdapter extends TypeAdapter<SavedItem> {
    public static final TypeToken<SavedItem> typeToken = TypeToken.get(SavedItem.class);

    public ProductDescriptionAdapter(Gson gson) {
    }

    @Override
    public void write(JsonWriter jsonWriter, SavedItem savedItem) throws IOException {
        if (savedItem == null) {
            jsonWriter.nullValue();
            return;
        } else {
            jsonWriter.beginObject();
            jsonWriter.name("title");
            // The key is already written when this check fails, so the exception leaves the writer
            // inside an unfinished object.
            if (savedItem.itemId != null) {
                TypeAdapters.STRING.write(jsonWriter, savedItem.itemId);
            } else {
                throw new IOException("title cannot be null");
            }

            jsonWriter.name("description");
            if (savedItem.itemTitle != null) {
                TypeAdapters.STRING.write(jsonWriter, savedItem.itemTitle);
            } else {
                throw new IOException("description cannot be null");
            }

            jsonWriter.name("bumpedUp");
            jsonWriter.value(savedItem.isSelected);
            jsonWriter.endObject();
        }
    }

    @Override
    public SavedItem read(JsonReader jsonReader) throws IOException {
        JsonToken jsonToken = jsonReader.peek();
        if (JsonToken.NULL == jsonToken) {
            jsonReader.nextNull();
            return null;
        }
        // skipValue consumes the whole value, nested arrays included, so the reader stays aligned
        // for the caller; input such as [1,2] yields null rather than an error.
        if (JsonToken.BEGIN_OBJECT != jsonToken) {
            jsonReader.skipValue();
            return null;
        } else {
            jsonReader.beginObject();
            SavedItem savedItem = new SavedItem();
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                switch (_name) {
                    case "title": {
                        // Gson's STRING adapter also takes numbers and booleans as text, so
                        // "title": 42 stores "42"; JSON null stores null, which the check after
                        // the loop rejects.
                        savedItem.itemId = TypeAdapters.STRING.read(jsonReader);
                        break;
                    }
                    case "description": {
                        savedItem.itemTitle = TypeAdapters.STRING.read(jsonReader);
                        break;
                    }
                    case "bumpedUp": {
                        savedItem.isSelected = CommonAdapters.BooleanAdapter.read(jsonReader, savedItem.isSelected);
                        break;
                    }
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            // Checked only after endObject, so a missing key and an explicit null fail the same
            // way, and the object is fully consumed first. If a key appears twice, the later value
            // is the one checked.
            if (savedItem.itemId == null) {
                throw new IOException("title cannot be null");
            }
            if (savedItem.itemTitle == null) {
                throw new IOException("description cannot be null");
            }
            return savedItem;
        }
    }
}
