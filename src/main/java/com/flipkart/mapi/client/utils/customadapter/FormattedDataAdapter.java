/*
 * Deserializes a Wrapper by reading the whole JSON value into a Gson tree and checking its string
 * "type" member. The tree is then replayed into ZWrapper for "FormattedImageData" or into
 * OfferWrapper for "FormattedRichTextData". Any other shape gives null after the value has been
 * consumed: JSON null, a non-object, a missing or non-string type, or an unknown type. Only null
 * can be written.
 */
package com.flipkart.mapi.client.utils.customadapter;

import app.catalog.OfferWrapper;
import app.catalog.Wrapper;
import app.catalog.ZWrapper;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.JsonTreeReader;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class FormattedDataAdapter extends TypeAdapter<Wrapper> {

    private Gson gson;

    FormattedDataAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Wrapper read(JsonReader reader) throws IOException {
        // The tree is needed because type may come after the other members; buffering the value
        // first lets the class be chosen before any field is decoded.
        JsonElement jsonElement = gson.getAdapter(TypeToken.get(JsonElement.class)).read(reader);

        if (jsonElement instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonElement;

            JsonPrimitive typePrimitive = jsonObject.getAsJsonPrimitive("type");
            String type = null;
            if (typePrimitive != null && typePrimitive.isString()) {
                type = typePrimitive.getAsString();
            }

            if (type != null) {
                TypeToken<?> typeToken = null;
                switch (type) {
                    case "FormattedImageData":
                        typeToken = TypeToken.get(ZWrapper.class);
                        break;
                    case "FormattedRichTextData":
                        typeToken = TypeToken.get(OfferWrapper.class);
                        break;
                }

                if (typeToken != null) {
                    // JsonTreeReader replays the buffered object from its start, so the chosen
                    // adapter sees every member, including type.
                    JsonTreeReader cacheReader = new JsonTreeReader(jsonElement);
                    return (Wrapper) gson.getAdapter(typeToken).read(cacheReader);
                }
            }
        }
        return null;
    }

    @Override
    public void write(JsonWriter writer, Wrapper value) throws IOException {
        if(value != null){
            // only deserialization is supported for non-null values
            throw new IllegalStateException("the code should never reach here");
        }
        else{
            writer.nullValue();
        }
    }
}
