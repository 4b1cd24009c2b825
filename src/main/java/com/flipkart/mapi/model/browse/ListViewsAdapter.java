/*
 * Reads and writes ProteusDataSets, which holds one ProteusData block for products and one for
 * ads. Each block is decoded by the ProteusData adapter resolved from Gson, which is
 * DataSetAdapter under StagFactory. Reading accepts three key names for each block and folds them
 * into one field, while writing always uses the listview names.
 */
package com.flipkart.mapi.model.browse;

import app.widget3.ProteusData;
import app.widget3.ProteusDataSets;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ListViewsAdapter extends TypeAdapter<ProteusDataSets> {

    public static final TypeToken<ProteusDataSets> typeToken = TypeToken.get(ProteusDataSets.class);

    private final TypeAdapter<ProteusData> listViewAdapter;

    public ListViewsAdapter(Gson gson) {
        this.listViewAdapter = gson.getAdapter(DataSetAdapter.typeToken);
    }

    @Override
    public ProteusDataSets read(JsonReader reader) throws IOException {
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        ProteusDataSets result = new ProteusDataSets();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                // listview, gridview and fullview all land in productListView, so if the input has
                // more than one of them, the one appearing last in the object wins. For example,
                // {"product_gridview":A,"product_fullview":B} leaves B.
                case "product_listview":
                case "product_gridview":
                case "product_fullview":
                    result.productListView = listViewAdapter.read(reader);
                    break;
                case "ad_listview":
                case "ad_gridview":
                case "ad_fullview":
                    // The ad keys follow the same rule for adListView.
                    result.adListView = listViewAdapter.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return result;
    }

    @Override
    public void write(JsonWriter writer, ProteusDataSets value) throws IOException {
        if (null == value) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // Whatever key the block came in under, it is written back as "product_listview", so a
        // "product_gridview" input comes out renamed.
        writer.name("product_listview");
        ProteusData productListView = value.productListView;
        if (null != productListView) {
            listViewAdapter.write(writer, productListView);
        } else {
            writer.nullValue();
        }
        // The ad block is likewise always written under "ad_listview".
        writer.name("ad_listview");
        ProteusData adListView = value.adListView;
        if (null != adListView) {
            listViewAdapter.write(writer, adListView);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
