/*
 * Stores an AttributeValue in one string column, with a Serializer taken from the application
 * context at construction doing the conversion both ways.
 */
package app.adapters;

import app.ui.AttributeValue;

import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.squareup.sqldelight.ColumnAdapter;
import com.flipkart.shopsy.gson.SerializerProvider;

/**
 * No exception is caught here, so decode failures reach the caller unchanged.
 */
public class SharedDataValueAdapter implements ColumnAdapter<AttributeValue, String> {

    private Serializer serializer;

    public SharedDataValueAdapter() {
        this.serializer = SerializerProvider.getSerializer(FlipkartApplication.getAppContext());
    }

    @Override
    public AttributeValue decode(final String data) {
        // Null or empty text is passed to the serializer unchanged; no check is made here.
        return serializer.deserializeSharedDataValue(data);
    }

    @Override
    public String encode(final AttributeValue data) {
        return serializer.serialize(data);
    }
}
