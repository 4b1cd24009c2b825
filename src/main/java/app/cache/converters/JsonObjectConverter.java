/*
 * Converts a Gson JsonObject to and from its JSON text for a SQLDelight column, using a Serializer
 * from the application context.
 */
package app.cache.converters;

import app.log.Logger2;
import app.serialization.provider.JsonUtils2;

import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.google.gson.JsonSyntaxException;
import com.squareup.sqldelight.ColumnAdapter;

import com.google.gson.JsonObject;

public class JsonObjectConverter implements ColumnAdapter<JsonObject, String> {
    Serializer serializer = JsonUtils2.getSerializer(FlipkartApplication.getAppContext());

    @Override
    public JsonObject decode(String databaseValue) {
        try {
            return serializer.deserializeJsonObject(databaseValue);
        } catch (JsonSyntaxException e) {
            Logger2.printStackTrace(e);
        }
        // A JsonSyntaxException is logged and null is returned, so an unparseable row reads as
        // absent.
        return null;
    }

    @Override
    public String encode(JsonObject value) {
        return serializer.serialize(value);
    }
}
