/*
 * Stores a map from String keys to lists of ProductPayload as one String column value for
 * SQLDelight. Both decode and encode hand the work to a Serializer that the constructor fetches
 * from the application context.
 */
package app.adapters;

import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.squareup.sqldelight.ColumnAdapter;
import payloads.ProductPayload;
import com.flipkart.shopsy.gson.SerializerProvider;

import java.util.List;
import java.util.Map;

public class CyvaLorMapAdapter implements ColumnAdapter<Map<String, List<ProductPayload>>, String> {

    private Serializer serializer;

    public CyvaLorMapAdapter() {
        this.serializer = SerializerProvider.getSerializer(FlipkartApplication.getAppContext());
    }

    @Override
    public Map<String, List<ProductPayload>> decode(String data) {
        return serializer.deserializeCyvaLorListMap(data);
    }

    @Override
    public String encode(Map<String, List<ProductPayload>> productListMap) {
        return serializer.serializeGuidedNavigationMap(productListMap);
    }
}
