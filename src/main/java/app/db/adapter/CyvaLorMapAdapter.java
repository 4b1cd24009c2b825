package app.db.adapter;

import cyvalor.CyvaLorItem;

import app.serialization.provider.JsonUtils2;

import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.squareup.sqldelight.ColumnAdapter;

import java.util.List;
import java.util.Map;

/**
 * Column adapter storing a map from key to CyvaLorItem list as one string. It uses the map
 * serializer pair, not the list pair.
 */
public class CyvaLorMapAdapter implements ColumnAdapter<Map<String, List<CyvaLorItem>>, String> {

    private Serializer serializer = JsonUtils2.getSerializer(FlipkartApplication.getAppContext());

    @Override public Map<String, List<CyvaLorItem>> decode(String databaseValue) {
        return serializer.deserializeCyvaLorListMap(databaseValue);
    }

    @Override public String encode(Map<String, List<CyvaLorItem>> value) {
        return serializer.serializeGuidedNavigationMap(value);
    }

}
