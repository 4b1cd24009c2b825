package app.adapters;

import app.model4.Wrapper;

import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.squareup.sqldelight.ColumnAdapter;
import com.flipkart.shopsy.gson.SerializerProvider;

/**
 * No exception is caught here, so decode failures reach the caller unchanged.
 */
public class SharedDataValueAdapter implements ColumnAdapter<Wrapper, String> {

    private Serializer serializer;

    public SharedDataValueAdapter() {
        this.serializer = SerializerProvider.getSerializer(FlipkartApplication.getAppContext());
    }

    @Override
    public Wrapper decode(final String data) {
        return serializer.deserializeSharedDataValue(data);
    }

    @Override
    public String encode(final Wrapper data) {
        return serializer.serialize(data);
    }
}
