/*
 * Stores LayoutDetails in a SQLDelight text column through the Serializer obtained from the
 * application context.
 */
package app.codec;

import com.google.gson.JsonSyntaxException;

import app.log.Logger2;
import layout.LayoutDetails;
import com.flipkart.shopsy.gson.SerializerProvider;

import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.squareup.sqldelight.ColumnAdapter;

public class LayoutDetailsAdapter implements ColumnAdapter<LayoutDetails, String> {
    private Serializer serializer;

    public LayoutDetailsAdapter() {
        // Resolved once, at construction, so the application context must already exist.
        serializer = SerializerProvider.getSerializer(FlipkartApplication.getAppContext());
    }

    @Override
    public LayoutDetails decode(String _value) {
        LayoutDetails layoutDetails;

        // A JsonSyntaxException is logged and gives null instead of propagating. Other exceptions
        // are not caught.
        try {
            layoutDetails = serializer.deserializeLayoutDetails(_value);
        } catch (JsonSyntaxException e) {
            Logger2.printStackTrace(e);
            return null;
        }

        return layoutDetails;
    }

    @Override
    public String encode(LayoutDetails _object) {
        return serializer.serialize(_object);
    }
}
