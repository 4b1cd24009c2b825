/*
 * Both directions delegate to a Serializer fetched from SerializerProvider with the application
 * context at construction; decode catches only JsonSyntaxException, so any other exception still
 * reaches the caller.
 */
package app.codec;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import app.log.Logger2;
import com.flipkart.shopsy.gson.SerializerProvider;

import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.squareup.sqldelight.ColumnAdapter;

/**
 * Stores a JsonObject column as text.
 */
public class JsonObjectAdapter implements ColumnAdapter<JsonObject, String> {

    /**
     * Package-private and not final, so code in app.codec can replace the serializer after
     * construction.
     */
    Serializer serializer;

    public JsonObjectAdapter() {
        serializer = SerializerProvider.getSerializer(FlipkartApplication.getAppContext());
    }

    /**
     * Unparsable text is logged and decoded as null instead of throwing.
     */
    @Override
    public JsonObject decode(String _value) {
        JsonObject obj;

        try {
            obj = serializer.deserializeJsonObject(_value);
        } catch (JsonSyntaxException e) {
            Logger2.printStackTrace(e);
            return null;
        }

        return obj;
    }

    @Override
    public String encode(JsonObject _object) {
        return serializer.serialize(_object);
    }
}
