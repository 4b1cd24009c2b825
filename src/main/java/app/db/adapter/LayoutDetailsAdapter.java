package app.db.adapter;

import com.google.gson.JsonSyntaxException;

import app.log.Logger2;
import app.serialization.provider.JsonUtils2;

import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.squareup.sqldelight.ColumnAdapter;

import model.product.ProductModel;

public class LayoutDetailsAdapter implements ColumnAdapter<ProductModel, String> {

    private Serializer serializer = JsonUtils2.getSerializer(FlipkartApplication.getAppContext());

    @Override
    public ProductModel decode(String databaseValue) {
        // A JsonSyntaxException thrown while decoding is logged, and the column reads as null. Callers must
        // therefore handle a null ProductModel.
        try {
            return serializer.deserializeLayoutDetailsV4(databaseValue);
        }  catch (JsonSyntaxException e) {
            Logger2.printStackTrace(e);
        }
        return null;
    }

    @Override public String encode(ProductModel value) {
        return serializer.serialize(value);
    }
}
