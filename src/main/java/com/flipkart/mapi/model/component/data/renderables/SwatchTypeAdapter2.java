/*
 * Encodes SwatchType as the bare strings "IMAGE" and "TEXT" using two static lookup maps, one for
 * each direction, filled once when the class loads.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;

public final class SwatchTypeAdapter2 extends TypeAdapter<SwatchType> {

    public final static TypeToken<SwatchType> TYPE_TOKEN = TypeToken.get(SwatchType.class);
    private static final HashMap<String, SwatchType> stringToSwatchType = new HashMap<>(2);
    private static final HashMap<SwatchType, String> swatchTypeToString = new HashMap<>(2);

    static {
        stringToSwatchType.put("IMAGE", SwatchType.IMAGE);
        stringToSwatchType.put("TEXT", SwatchType.TEXT);
        swatchTypeToString.put(SwatchType.TEXT, "TEXT");
        swatchTypeToString.put(SwatchType.IMAGE, "IMAGE");
    }

    public SwatchTypeAdapter2(Gson gson) {
    }

    @Override
    public void write(JsonWriter jsonWriter, SwatchType swatchType) throws IOException {
        // A null swatch, or a constant missing from the map, gives null, which
        // JsonWriter.value(String) writes as JSON null.
        jsonWriter.value(swatchType == null ? null : swatchTypeToString.get(swatchType));
    }

    @Override
    public SwatchType read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        // An unknown string such as "VIDEO" is consumed and yields null rather than an error. An
        // object or array at this position makes nextString throw.
        return stringToSwatchType.get(jsonReader.nextString());
    }
}
