/*
 * Round-trips a Tracking value through JSON text for a SQLDelight column, decoding straight
 * through the Serializer's Gson instance rather than a dedicated deserialize method.
 */
package app.cache.converters;

import app.log.Logger2;
import app.model8.Tracking;
import app.serialization.provider.JsonUtils2;

import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.google.gson.JsonSyntaxException;
import com.squareup.sqldelight.ColumnAdapter;

public class TrackingContextConverter implements ColumnAdapter<Tracking, String> {
    private Serializer serializer = JsonUtils2.getSerializer(FlipkartApplication.getAppContext());
    @Override
    public Tracking decode(String databaseValue) {
        try {
            // Gson fromJson returns null for null input, and syntax errors are caught below,
            // logged and turned into null.
            return serializer.getGson().fromJson(databaseValue, Tracking.class);
        } catch (JsonSyntaxException e) {
            Logger2.printStackTrace(e);
        }
        return null;
    }

    @Override
    public String encode(Tracking value) {
        return serializer.serialize(value);
    }
}
