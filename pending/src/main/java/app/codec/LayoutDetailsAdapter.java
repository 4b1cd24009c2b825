package app.codec;

import com.google.gson.JsonSyntaxException;

import app.log.Logger2;
import app.pagelayout.PageLayout;
import com.flipkart.shopsy.gson.SerializerProvider;

import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.squareup.sqldelight.ColumnAdapter;

/**
 * Column adapter that stores a PageLayout as serialized text.
 */
public class LayoutDetailsAdapter implements ColumnAdapter<PageLayout, String> {
    private Serializer serializer;

    public LayoutDetailsAdapter() {
        serializer = SerializerProvider.getSerializer(FlipkartApplication.getAppContext());
    }

    /**
     * A deserialization failure is logged and yields null, so callers must handle a missing
     * layout.
     */
    @Override
    public PageLayout decode(String _value) {
        PageLayout obj;

        try {
            obj = serializer.deserializeLayoutDetails(_value);
        } catch (JsonSyntaxException e) {
            Logger2.printStackTrace(e);
            return null;
        }

        return obj;
    }

    @Override
    public String encode(PageLayout _object) {
        return serializer.serialize(_object);
    }
}
