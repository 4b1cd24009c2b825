/*
 * Converts NetworkSpeed to and from its JSON string form through two static lookup tables, one for
 * each direction, filled once when the class loads.
 */
package com.flipkart.android.configmodel.image;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.reflect.TypeToken;
import java.io.IOException;
import java.util.HashMap;

public final class NetworkSpeedTypeAdapter extends TypeAdapter<NetworkSpeed> {

    public static final TypeToken<NetworkSpeed> typeToken = TypeToken.get(NetworkSpeed.class);
    /**
     * Sized for the three enum constants.
     */
    private static final HashMap<String, NetworkSpeed> nameToSpeed = new HashMap<>(3);
    private static final HashMap<NetworkSpeed, String> speedToName = new HashMap<>(3);

    static {
        nameToSpeed.put("SLOW_NETWORK", NetworkSpeed.SLOW_NETWORK);
        nameToSpeed.put("MEDIUM_NETWORK", NetworkSpeed.MEDIUM_NETWORK);
        nameToSpeed.put("FAST_NETWORK", NetworkSpeed.FAST_NETWORK);
        speedToName.put(NetworkSpeed.FAST_NETWORK, "FAST_NETWORK");
        speedToName.put(NetworkSpeed.SLOW_NETWORK, "SLOW_NETWORK");
        speedToName.put(NetworkSpeed.MEDIUM_NETWORK, "MEDIUM_NETWORK");
    }

    public NetworkSpeedTypeAdapter(Gson gsonContext) {
    }

    @Override
    public NetworkSpeed read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        // A string that matches no constant, such as "ULTRA", yields null from the map rather than
        // an exception. A number token is read as its text, while an object or array makes
        // nextString throw.
        return nameToSpeed.get(reader.nextString());
    }

    @Override
    public void write(JsonWriter writer, NetworkSpeed value) throws IOException {
        // Passing a null String to JsonWriter.value writes a JSON null.
        writer.value(value == null ? null : speedToName.get(value));
    }
}
