package com.flipkart.ultra.container.v2.ui.helper.gson;

import com.flipkart.ultra.container.v2.core.components.ScopeValue;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * The one Gson of the container's stored columns. A ScopeValue is written as
 * {"type": class name, "data": its fields}, so a stored scope reads back as the value class the
 * form or the server gave it.
 */
public final class Serializer {
    private static final Gson PLAIN = new Gson();
    private static Gson gson;

    private Serializer() {
    }

    public static synchronized Gson getGson() {
        if (gson == null) {
            gson = new GsonBuilder().registerTypeHierarchyAdapter(ScopeValue.class, new ScopeValueAdapter()).create();
        }
        return gson;
    }

    /**
     * Also named on Scope.value, whose declared type Gson cannot see through the type variable.
     */
    public static final class ScopeValueAdapter implements JsonSerializer<ScopeValue>, JsonDeserializer<ScopeValue> {
        @Override
        public JsonElement serialize(ScopeValue src, Type typeOfSrc, JsonSerializationContext context) {
            JsonObject json = new JsonObject();
            json.addProperty("type", src.getClass().getName());
            json.add("data", PLAIN.toJsonTree(src));
            return json;
        }

        @Override
        public ScopeValue deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            JsonObject object = json.getAsJsonObject();
            try {
                Class<?> type = Class.forName(object.get("type").getAsString());
                if (!ScopeValue.class.isAssignableFrom(type)) {
                    throw new JsonParseException("Not a scope value: " + type);
                }
                return (ScopeValue) PLAIN.fromJson(object.get("data"), type);
            } catch (ClassNotFoundException e) {
                throw new JsonParseException(e);
            }
        }
    }
}
