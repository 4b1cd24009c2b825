package app.db.adapter;

import cyvalor.CyvaLorItem;

import app.serialization.provider.JsonUtils2;

import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.squareup.sqldelight.ColumnAdapter;

import java.util.List;

/**
 * Column adapter storing a CyvaLorItem list as one serialized string. Encode and decode must
 * stay a matching pair on the same Serializer.
 */
public class CyvaLorListAdapter implements ColumnAdapter<List<CyvaLorItem>, String>{

    private Serializer serializer = JsonUtils2.getSerializer(FlipkartApplication.getAppContext());

    @Override public List<CyvaLorItem> decode(String databaseValue) {
        return serializer.deserializeCyvaLorList(databaseValue);
    }

    @Override public String encode(List<CyvaLorItem> value) {
        return serializer.serializeGuidedNavigationList(value);
    }

}
