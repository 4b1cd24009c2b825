/*
 * Maps a TrackingContext column to and from text using a Serializer obtained from
 * SerializerProvider with the application context when the adapter is constructed. encode passes
 * the object straight to serialize, and decode reverses it, turning malformed JSON into null.
 */
package app.codec;

import com.google.gson.JsonSyntaxException;

import app.log.Logger2;
import com.flipkart.shopsy.gson.SerializerProvider;
import pagecontext.TrackingContext;

import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.squareup.sqldelight.ColumnAdapter;

/**
 * Column adapter for TrackingContext, read back through deserializeTrackingContext.
 */
public class TrackingContextAdapter implements ColumnAdapter<TrackingContext, String> {
    private Serializer serializer;

    public TrackingContextAdapter() {
        serializer = SerializerProvider.getSerializer(FlipkartApplication.getAppContext());
    }

    /**
     * A deserialization failure is logged and returns null instead of throwing to the caller.
     */
    @Override
    public TrackingContext decode(String trackingContextStr) {
        TrackingContext trackingContext;

        try {
            // Only JsonSyntaxException is caught; any other exception thrown while deserializing
            // propagates to the caller.
            trackingContext = serializer.deserializeTrackingContext(trackingContextStr);
        } catch (JsonSyntaxException e) {
            Logger2.printStackTrace(e);
            return null;
        }

        return trackingContext;
    }

    @Override
    public String encode(TrackingContext trackingContext) {
        return serializer.serialize(trackingContext);
    }
}
