// Part of the local stand-in for the app's HTTP server (see StandInServer): small JSON helpers.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Collection;

final class Json {
    static final Gson GSON = new Gson();

    private Json() {
    }

    /** An object from name/value pairs, in order; null values are left out. */
    static JsonObject o(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            if (pairs[i + 1] != null) {
                object.add((String) pairs[i], el(pairs[i + 1]));
            }
        }
        return object;
    }

    static JsonArray a(Collection<?> items) {
        JsonArray array = new JsonArray();
        for (Object item : items) {
            array.add(el(item));
        }
        return array;
    }

    static JsonElement el(Object value) {
        if (value instanceof JsonElement) {
            return (JsonElement) value;
        }
        if (value instanceof Collection) {
            return a((Collection<?>) value);
        }
        return GSON.toJsonTree(value);
    }

    static String str(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        return value == null || !value.isJsonPrimitive() ? null : value.getAsString();
    }

    static JsonObject obj(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        return value != null && value.isJsonObject() ? value.getAsJsonObject() : null;
    }

    static int num(JsonObject object, String name, int fallback) {
        JsonElement value = object == null ? null : object.get(name);
        return value instanceof JsonPrimitive && ((JsonPrimitive) value).isNumber() ? value.getAsInt() : fallback;
    }
}
