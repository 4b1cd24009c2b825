/*
 * Stores a WidgetItem holding a FooterWidgetModel in a SQLDelight text column, using the
 * Serializer from the application context.
 */
package app.codec;

import com.google.gson.JsonSyntaxException;

import app.log.Logger2;
import app.ui.FooterWidgetModel;
import com.flipkart.shopsy.gson.SerializerProvider;

import com.flipkart.mapi.model.component.data.WidgetItem;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.squareup.sqldelight.ColumnAdapter;

public class WidgetItemFooterValueAdapter implements ColumnAdapter<WidgetItem<FooterWidgetModel>, String> {
    private Serializer serializer;

    public WidgetItemFooterValueAdapter() {
        serializer = SerializerProvider.getSerializer(FlipkartApplication.getAppContext());
    }

    @Override
    public WidgetItem<FooterWidgetModel> decode(String _value) {
        WidgetItem<FooterWidgetModel> widgetItem;

        // A JsonSyntaxException is logged and decodes to null, so one malformed row does not fail
        // the read. Other exceptions are not caught.
        try {
            widgetItem = serializer.deserializeWidgetItem$FooterValue(_value);
        } catch (JsonSyntaxException e) {
            Logger2.printStackTrace(e);
            return null;
        }

        return widgetItem;
    }

    @Override
    public String encode(WidgetItem<FooterWidgetModel> _object) {
        return serializer.serializeWidgetItemFooterValue(_object);
    }
}
