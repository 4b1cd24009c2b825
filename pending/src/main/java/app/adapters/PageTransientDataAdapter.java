/*
 * Converts a WidgetPageUpdate to and from one string column, handing both directions to a
 * Serializer fetched when the adapter is built.
 */
package app.adapters;

import com.google.gson.JsonSyntaxException;
import widgetdata.WidgetPageUpdate;
import app.log.Logger2;

import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.squareup.sqldelight.ColumnAdapter;
import com.flipkart.shopsy.gson.SerializerProvider;

public class PageTransientDataAdapter implements ColumnAdapter<WidgetPageUpdate, String> {

    /**
     * Set once in the constructor and used by both decode and encode, so the application context
     * is read at construction, not for each row.
     */
    private Serializer serializer;

    public PageTransientDataAdapter() {
        this.serializer = SerializerProvider.getSerializer(FlipkartApplication.getAppContext());
    }

    @Override
    public WidgetPageUpdate decode(String data) {
        // Parse failures of type JsonSyntaxException are logged, not thrown, and the column decodes to null; other
        // exceptions still propagate.
        try {
            return serializer.deserializePageTransientData(data);
        } catch (JsonSyntaxException e) {
            Logger2.printStackTrace(e);
        }
        return null;
    }

    @Override
    public String encode(WidgetPageUpdate pageTransientData) {
        // Uses the generic serialize, while decode uses the page-specific deserializer.
        return serializer.serialize(pageTransientData);
    }
}
