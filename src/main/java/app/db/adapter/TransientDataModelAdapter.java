/*
 * Column adapter that stores a WidgetComponent as a JSON string using the shared serializer.
 */
package app.db.adapter;

import android.text.TextUtils;

import app.model3.WidgetComponent;
import app.serialization.provider.JsonUtils2;

import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.squareup.sqldelight.ColumnAdapter;

public class TransientDataModelAdapter implements ColumnAdapter<WidgetComponent, String> {

    private Serializer serializer = JsonUtils2.getSerializer(FlipkartApplication.getAppContext());

    /**
     * TextUtils.isEmpty is true for both null and "", so either column value reads as null without
     * calling the serializer.
     */
    @Override
    public WidgetComponent decode(String databaseValue) {
        return TextUtils.isEmpty(databaseValue) ? null : serializer.deserializeTransientDataModel(databaseValue);
    }

    @Override
    public String encode(WidgetComponent value) {
        return serializer.serialize(value);
    }
}
