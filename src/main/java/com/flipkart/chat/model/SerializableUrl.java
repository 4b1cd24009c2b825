/*
 * Wraps a URL string so it can pass through Java serialization and through Gson, where it is
 * written as a bare JSON string. The nested deserializer accepts either a plain string or an
 * object holding the URL under "stringUrl" or, failing that, "url". The serializer emits only the
 * primitive form, so a written value reads back through the plain-string branch. toString returns
 * the raw URL.
 */
package com.flipkart.chat.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.io.Serializable;
import java.lang.reflect.Type;

public class SerializableUrl implements Serializable {
    String stringUrl;

    public class SerializableUrlDeserializer implements JsonDeserializer<SerializableUrl> {
        private static final String PRIMARY_URL_KEY = "stringUrl";
        private static final String FALLBACK_URL_KEY = "url";

        public SerializableUrlDeserializer() {
        }

        @Override
        public SerializableUrl deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            SerializableUrl serializableUrl = new SerializableUrl();
            String url;
            if (jsonElement.isJsonObject()) {
                JsonObject jsonObject = (JsonObject) jsonElement;
                JsonElement urlElement;
                // The primary key wins whenever it is present, even if its value is not a
                // primitive; for example, {"stringUrl":{},"url":"x"} yields "".
                if (jsonObject.get(PRIMARY_URL_KEY) == null) {
                    urlElement = jsonObject.get(FALLBACK_URL_KEY);
                } else {
                    urlElement = jsonObject.get(PRIMARY_URL_KEY);
                }
                // A key present with a JSON null value comes back as a non-primitive element, so
                // it also gives an empty URL rather than null.
                if (urlElement == null || !urlElement.isJsonPrimitive()) {
                    url = "";
                } else {
                    url = urlElement.getAsString();
                }
            } else {
                url = jsonElement.getAsString();
            }
            serializableUrl.stringUrl = url;
            return serializableUrl;
        }
    }

    public class SerializableUrlSerializer implements JsonSerializer<SerializableUrl> {
        public SerializableUrlSerializer() {
        }

        @Override
        public JsonElement serialize(SerializableUrl serializableUrl, Type type, JsonSerializationContext jsonSerializationContext) {
            return new JsonPrimitive(serializableUrl.stringUrl);
        }
    }

    public SerializableUrl() {
    }

    public SerializableUrl(String url) {
        this.stringUrl = url;
    }

    @Override
    public String toString() {
        return this.stringUrl;
    }
}
