package app.cache.converters;

import app.log.Logger2;
import pagecontext.TrackingContext;
import app.serialization.provider.JsonUtils2;

import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.google.gson.JsonSyntaxException;
import com.squareup.sqldelight.ColumnAdapter;

/**
 * Stores a tracking context as JSON text in a SQLDelight column.
 */
public class TrackingContextConverter implements ColumnAdapter<TrackingContext, String> {
    private Serializer serializer = JsonUtils2.getSerializer(FlipkartApplication.getAppContext());
    @Override
    public TrackingContext decode(String databaseValue) {
        // Malformed stored JSON is logged and mapped to null, so the caller sees a missing value.
        try {
            return serializer.deserializeTrackingContext(databaseValue);
        } catch (JsonSyntaxException e) {
            Logger2.printStackTrace(e);
        }
        return null;
    }

    @Override
    public String encode(TrackingContext value) {
        return serializer.serialize(value);
    }
}
