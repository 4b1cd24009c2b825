/*
 * Column adapter that maps an AttributeValue to a JSON string and back with the shared serializer.
 */
package app.db.adapter;

import app.serialization.provider.JsonUtils2;
import app.ui.AttributeValue;

import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.squareup.sqldelight.ColumnAdapter;

public class SharedDataValueAdapter implements ColumnAdapter<AttributeValue, String> {

    private Serializer serializer = JsonUtils2.getSerializer(FlipkartApplication.getAppContext());

    /**
     * Nothing is caught here, unlike the Pricing adapter, so any exception from decoding reaches
     * the query.
     */
    @Override
    public AttributeValue decode(String databaseValue) {
        return serializer.deserializeSharedDataValue(databaseValue);
    }

    @Override
    public String encode(AttributeValue value) {
        return serializer.serialize(value);
    }
}
