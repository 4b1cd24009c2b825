/*
 * Stores a WidgetItem holding a WidgetHeader in a SQLDelight text column, through the Serializer
 * obtained from the application context.
 */
package app.codec;

import com.google.gson.JsonSyntaxException;

import app.log.Logger2;
import app.model4.WidgetHeader;
import com.flipkart.shopsy.gson.SerializerProvider;

import com.flipkart.mapi.model.component.data.WidgetItem;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.squareup.sqldelight.ColumnAdapter;

public class WidgetItemHeaderValueAdapter implements ColumnAdapter<WidgetItem<WidgetHeader>, String> {
    private Serializer serializer;

    public WidgetItemHeaderValueAdapter() {
        serializer = SerializerProvider.getSerializer(FlipkartApplication.getAppContext());
    }

    @Override
    public WidgetItem<WidgetHeader> decode(String _value) {
        WidgetItem<WidgetHeader> widgetItem;

        // A JsonSyntaxException is logged and decodes to null. Any other exception still
        // propagates.
        try {
            widgetItem = serializer.deserializeWidgetItem$HeaderValue(_value);
        } catch (JsonSyntaxException e) {
            Logger2.printStackTrace(e);
            return null;
        }

        return widgetItem;
    }

    @Override
    public String encode(WidgetItem<WidgetHeader> _object) {
        return serializer.serialize(_object);
    }
}
