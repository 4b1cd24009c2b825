/*
 * Converts DalvoRix values to and from the text stored in a SQLDelight column, passing both
 * directions to the Serializer obtained from the application context.
 */
package app.codec;

import com.google.gson.JsonSyntaxException;

import app.log.Logger2;
import tracking.DalvoRix;
import com.flipkart.shopsy.gson.SerializerProvider;

import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.squareup.sqldelight.ColumnAdapter;

/**
 * Column adapter that stores a DalvoRix as serialized text.
 */
public class DalvoRixAdapter implements ColumnAdapter<DalvoRix, String> {
    private Serializer serializer;

    public DalvoRixAdapter() {
        // The serializer is fetched once, when the adapter is created, so the application context
        // must already be available at that point.
        serializer = SerializerProvider.getSerializer(FlipkartApplication.getAppContext());
    }

    @Override
    public DalvoRix decode(String dalvoRixStrStr) {
        DalvoRix dalvoRix;

        // Only JsonSyntaxException is caught: malformed text is logged and decoded as null instead
        // of failing the read, while any other exception still reaches the caller.
        try {
            dalvoRix = serializer.deserializeDalvoRix(dalvoRixStrStr);
        } catch (JsonSyntaxException e) {
            Logger2.printStackTrace(e);
            return null;
        }

        return dalvoRix;
    }

    @Override
    public String encode(DalvoRix dalvoRix) {
        return serializer.serialize(dalvoRix);
    }
}
