package app.serialization.provider;

import android.content.Context;

import app.config3.ConfigParser;

import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.gson.SerializerProvider;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;

/** The shared serializers, and JSON writing through a given adapter. */
public final class JsonUtils2 {
    private JsonUtils2() {
    }

    public static Serializer getSerializer(Context context) {
        return SerializerProvider.getSerializer(context);
    }

    public static ConfigParser getConfigSerializer(Context context) {
        return SerializerProvider.getConfigSerializer(context);
    }

    /** The value as JSON text through the adapter; gson is the context the adapter came from. */
    public static <T> String toJson(Gson gson, TypeAdapter<T> adapter, T value) {
        return adapter.toJson(value);
    }

    public static <T> JsonElement toJsonTree(TypeAdapter<T> adapter, T value) {
        return adapter.toJsonTree(value);
    }
}
