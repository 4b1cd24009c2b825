/*
 * Reads and writes response metadata as ActionInfo, storing the JSON keys in differently named
 * fields: for example "responseId" goes to title, "numResults" to level and "adSymbolDisabled" to
 * enabled. Unlike the neighbouring adapters, read enforces no required field, so an empty object
 * gives an ActionInfo with its default values. write emits all eight keys. Strings and the flag
 * become null when they are absent, while numResults is written directly.
 */
package com.flipkart.rome.datatypes.response.common;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.cart.model.ActionInfo;

import java.io.IOException;

public final class ResponseInfoTypeAdapter extends TypeAdapter<ActionInfo> {
    public static final TypeToken<ActionInfo> TYPE_TOKEN = TypeToken.get(ActionInfo.class);

    /**
     * The Gson context is accepted but nothing is kept from it, because each field uses a static
     * adapter.
     */
    public ResponseInfoTypeAdapter(Gson context) {
    }

    @Override
    public ActionInfo read(JsonReader inputReader) throws IOException {
        // JSON null gives null, and an object is parsed. Any other token is skipped and returns
        // null.
        JsonToken next_token = inputReader.peek();
        if (JsonToken.NULL == next_token) {
            inputReader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT == next_token) {
            inputReader.beginObject();
            ActionInfo v = new ActionInfo();
            while (inputReader.hasNext()) {
                String field_name = inputReader.nextName();
                switch (field_name) {
                    case "responseId": {
                        v.title = TypeAdapters.STRING.read(inputReader);
                    }
                    break;
                    case "numResults": {
                        // CommonAdapters.NumberAdapter2 receives both the reader and the current
                        // value of level, and whatever it returns replaces level.
                        v.level = CommonAdapters.NumberAdapter2.read(inputReader, v.level);
                    }
                    break;
                    case "bannerId": {
                        v.url = TypeAdapters.STRING.read(inputReader);
                    }
                    break;
                    case "impressionId": {
                        v.label = TypeAdapters.STRING.read(inputReader);
                    }
                    break;
                    case "productId": {
                        v.icon = TypeAdapters.STRING.read(inputReader);
                    }
                    break;
                    case "listingId": {
                        v.message = TypeAdapters.STRING.read(inputReader);
                    }
                    break;
                    case "marketplaceId": {
                        v.tooltip = TypeAdapters.STRING.read(inputReader);
                    }
                    break;
                    case "adSymbolDisabled": {
                        // Gson's BOOLEAN adapter also accepts a string token through
                        // Boolean.parseBoolean, so "true" gives true and "yes" gives false.
                        v.enabled = TypeAdapters.BOOLEAN.read(inputReader);
                    }
                    break;
                    default: {
                        inputReader.skipValue();
                    }
                    break;
                }
            }
            // There is no validation after the object closes. Any key that did not appear leaves
            // its field at whatever value a new ActionInfo holds.
            inputReader.endObject();
            return v;
        } else {
            inputReader.skipValue();
            return null;
        }
    }


    @Override
    public void write(JsonWriter writer, ActionInfo value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else {
            writer.beginObject();
            writer.name("responseId");
            if (value.title != null) {
                TypeAdapters.STRING.write(writer, value.title);
            } else {
                writer.nullValue();
            }
            writer.name("numResults");
            // numResults is the only key written without a null branch. writer.value receives
            // level directly, and the overload chosen depends on level's declared type.
            writer.value(value.level);
            writer.name("bannerId");
            if (value.url != null) {
                TypeAdapters.STRING.write(writer, value.url);
            } else {
                writer.nullValue();
            }
            writer.name("impressionId");
            if (value.label != null) {
                TypeAdapters.STRING.write(writer, value.label);
            } else {
                writer.nullValue();
            }
            writer.name("productId");
            if (value.icon != null) {
                TypeAdapters.STRING.write(writer, value.icon);
            } else {
                writer.nullValue();
            }
            writer.name("listingId");
            if (value.message != null) {
                TypeAdapters.STRING.write(writer, value.message);
            } else {
                writer.nullValue();
            }
            writer.name("marketplaceId");
            if (value.tooltip != null) {
                TypeAdapters.STRING.write(writer, value.tooltip);
            } else {
                writer.nullValue();
            }
            // The flag is written with the same BOOLEAN adapter used for reading, so true and
            // false appear as JSON booleans, not strings.
            writer.name("adSymbolDisabled");
            if (value.enabled != null) {
                TypeAdapters.BOOLEAN.write(writer, value.enabled);
            } else {
                writer.nullValue();
            }
            writer.endObject();
        }
    }


}
