package app.codec;

import com.flipkart.shopsy.gson.SerializerProvider;
import entity.TypedNode;

import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.squareup.sqldelight.ColumnAdapter;

/**
 * Column adapter that stores a TypedNode as serialized text.
 */
public class WidgetModelAdapter implements ColumnAdapter<TypedNode, String> {
    private Serializer serializer;

    public WidgetModelAdapter() {
        serializer = SerializerProvider.getSerializer(FlipkartApplication.getAppContext());
    }

    /**
     * Nothing is caught here, unlike most adapters in this package.
     */
    @Override
    public TypedNode decode(String _value) {
        return serializer.deserializeWidgetModel(_value);
    }

    @Override
    public String encode(TypedNode _object) {
        return serializer.serialize(_object);
    }
}
