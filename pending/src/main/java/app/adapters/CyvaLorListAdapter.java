/*
 * Converts a list of ProductPayload to and from a String so SQLDelight can keep it in a single
 * text column. Both directions delegate to a Serializer that the constructor obtains from the
 * application context.
 */
package app.adapters;

import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.squareup.sqldelight.ColumnAdapter;
import payloads.ProductPayload;
import com.flipkart.shopsy.gson.SerializerProvider;

import java.util.List;

public class CyvaLorListAdapter implements ColumnAdapter<List<ProductPayload>, String> {

    private Serializer serializer;

    public CyvaLorListAdapter() {
        this.serializer = SerializerProvider.getSerializer(FlipkartApplication.getAppContext());
    }

    @Override
    public List<ProductPayload> decode(String data) {
        return serializer.deserializeCyvaLorList(data);
    }

    @Override
    public String encode(List<ProductPayload> productList) {
        return serializer.serializeGuidedNavigationList(productList);
    }
}
