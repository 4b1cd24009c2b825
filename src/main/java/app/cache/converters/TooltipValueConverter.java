/*
 * Stores a DialogTextConfig as JSON text in a SQLDelight column; nothing is caught, so any
 * exception thrown by the tooltip deserializer reaches the caller of decode.
 */
package app.cache.converters;

import com.flipkart.android.configmodel.DialogTextConfig;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.squareup.sqldelight.ColumnAdapter;

import app.serialization.provider.JsonUtils2;

public class TooltipValueConverter implements ColumnAdapter<DialogTextConfig, String> {
    private Serializer serializer = JsonUtils2.getSerializer(FlipkartApplication.getAppContext());

    @Override
    public DialogTextConfig decode(String databaseValue) {
        return serializer.deserializeTooltipValue(databaseValue);
    }

    @Override
    public String encode(DialogTextConfig value) {
        return serializer.serialize(value);
    }
}
