package app.db.adapter;

import android.text.TextUtils;

import app.serialization.provider.JsonUtils2;

import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.squareup.sqldelight.ColumnAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Stores a widget's tracking map as JSON text in the widget_tracking column.
 */
public class WidgetTrackingAdapter implements ColumnAdapter<HashMap<String, String>, String> {

    private Serializer serializer = JsonUtils2.getSerializer(FlipkartApplication.getAppContext());

    /**
     * The models hold their tracking as a plain object: any map is encoded as JSON, anything else
     * (null included) gives null.
     */
    public String encodeGenericMap(Object value) {
        return value instanceof Map ? serializer.serialize(value) : null;
    }

    @Override
    public HashMap<String, String> decode(String databaseValue) {
        return TextUtils.isEmpty(databaseValue) ? null : serializer.deserializeHashMap$String$String(databaseValue);
    }

    @Override
    public String encode(HashMap<String, String> value) {
        return serializer.serialize$HashMap$String$String(value);
    }
}
