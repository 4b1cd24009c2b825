/*
 * Moves WidgetItemsEvent values to and from a SQLDelight text column through the Serializer from
 * the application context. It also offers an extra encoding path, encodeV3ToV4.
 */
package app.codec;

import app.event.WidgetItemsEvent;
import com.flipkart.shopsy.gson.SerializerProvider;

import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.squareup.sqldelight.ColumnAdapter;

import java.io.IOException;

/**
 * Column adapter for WidgetItemsEvent as serialized text.
 */
public class CustomDataModelAdapter implements ColumnAdapter<WidgetItemsEvent, String> {
    private Serializer serializer;

    public CustomDataModelAdapter() {
        serializer = SerializerProvider.getSerializer(FlipkartApplication.getAppContext());
    }
    /**
     * This method is not part of ColumnAdapter, so callers must invoke it directly. It passes
     * serilizeV3toV4's IOException up to them.
     */
    public String encodeV3ToV4(WidgetItemsEvent customDataModel) throws IOException {
        return serializer.serilizeV3toV4(customDataModel);
    }

    @Override
    public WidgetItemsEvent decode(String _value) {
        return serializer.deserializeCustomDataModel(_value);
    }

    @Override
    public String encode(WidgetItemsEvent _object) {
        return serializer.serialize(_object);
    }
   

    
}
