package app.adapters;

import widgetdata.WidgetDataEnvelope;

import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.squareup.sqldelight.ColumnAdapter;
import com.flipkart.shopsy.gson.SerializerProvider;

/**
 * Decode catches nothing, so parse failures surface to whoever called decode.
 */
public class WidgetDataModelV4Adapter implements ColumnAdapter<WidgetDataEnvelope, String> {

    private Serializer serializer;

    public WidgetDataModelV4Adapter() {
        this.serializer = SerializerProvider.getSerializer(FlipkartApplication.getAppContext());
    }

    @Override
    public WidgetDataEnvelope decode(String data) {
        return serializer.deserializeWidgetDataModelV4(data);
    }

    @Override
    public String encode(WidgetDataEnvelope widgetDataModel) {
        return serializer.serialize(widgetDataModel);
    }
}
