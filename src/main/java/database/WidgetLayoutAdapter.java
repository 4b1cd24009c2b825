/*
 * Column adapter that maps ProductPageData to JSON text and back, using the Gson instance held by
 * the app's Serializer.
 */
package database;

import android.text.TextUtils;

import app.cart.model.ProductPageData;
import app.serialization.provider.JsonUtils2;

import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.squareup.sqldelight.ColumnAdapter;

/**
 * Stores a widget's render attributes as JSON text in the widget_attributes column.
 */
public class WidgetLayoutAdapter implements ColumnAdapter<ProductPageData, String> {

    private Serializer serializer = JsonUtils2.getSerializer(FlipkartApplication.getAppContext());

    @Override
    public ProductPageData decode(String databaseValue) {
        // Empty or null text yields null; any other text is parsed by Gson as ProductPageData.
        return TextUtils.isEmpty(databaseValue) ? null : serializer.getGson().fromJson(databaseValue, ProductPageData.class);
    }

    @Override
    public String encode(ProductPageData value) {
        // Passing the class makes Gson serialize by the declared type ProductPageData.
        return serializer.getGson().toJson(value, ProductPageData.class);
    }
}
