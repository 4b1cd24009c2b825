/*
 * Lets SQLDelight store a LayoutDetails in a String column by serializing it with a Serializer
 * that the constructor takes from the application context.
 */
package app.adapters;

import com.google.gson.JsonSyntaxException;
import layout.LayoutDetails;
import app.log.Logger2;

import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.squareup.sqldelight.ColumnAdapter;
import com.flipkart.shopsy.gson.SerializerProvider;

public class LayoutDetailsAdapter implements ColumnAdapter<LayoutDetails, String> {

    private Serializer serializer;

    public LayoutDetailsAdapter() {
        this.serializer = SerializerProvider.getSerializer(FlipkartApplication.getAppContext());
    }

    @Override
    public LayoutDetails decode(String data) {
        // A JsonSyntaxException failure is logged and decode then returns null, so callers must accept a null
        // column value.
        try {
            return serializer.deserializeLayoutDetails(data);
        } catch (JsonSyntaxException e) {
            Logger2.printStackTrace(e);
        }
        return null;
    }

    @Override
    public String encode(LayoutDetails layoutDetails) {
        // Encoding uses the general serialize method, while decoding uses the
        // LayoutDetails-specific deserializer.
        return serializer.serialize(layoutDetails);
    }
}
