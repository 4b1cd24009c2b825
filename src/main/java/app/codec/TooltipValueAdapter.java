/*
 * Stores a DialogTextConfig in a SQLDelight text column, passing both directions to the Serializer
 * taken from the application context.
 */
package app.codec;

import com.flipkart.android.configmodel.DialogTextConfig;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.squareup.sqldelight.ColumnAdapter;

import com.flipkart.shopsy.gson.SerializerProvider;

/**
 * Column adapter that stores a DialogTextConfig as serialized text.
 */
public class TooltipValueAdapter implements ColumnAdapter<DialogTextConfig, String> {
    private Serializer serializer;

    public TooltipValueAdapter() {
        serializer = SerializerProvider.getSerializer(FlipkartApplication.getAppContext());
    }

    @Override
    public DialogTextConfig decode(String tooltipValueStr) {
        return serializer.deserializeTooltipValue(tooltipValueStr);
    }

    @Override
    public String encode(DialogTextConfig tooltipValue) {
        return serializer.serialize(tooltipValue);
    }

}
