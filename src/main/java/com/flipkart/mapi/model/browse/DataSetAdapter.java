/*
 * Converts ProteusData, with its id, type, FilterRule list, ttl and shuffle flag, to and from
 * JSON. The constructor gets the FilterRule and BrowseDataType adapters from the Gson instance and
 * wraps the FilterRule one in a list adapter. As a result, the "data" array is decoded rule by
 * rule through whatever Gson has registered for FilterRule, which is ActionValueAdapter when
 * StagFactory is installed. ListViewsAdapter reaches this class through its public typeToken.
 */
package com.flipkart.mapi.model.browse;

import adapters.GsonAdapters;
import app.widget3.FilterRule;
import app.widget3.ProteusData;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class DataSetAdapter extends TypeAdapter<ProteusData> {

    public static final TypeToken<ProteusData> typeToken = TypeToken.get(ProteusData.class);

    /**
     * Element adapter for a single FilterRule, kept so the list adapter below can delegate each
     * element to it.
     */
    private final TypeAdapter<FilterRule> itemAdapter;

    /**
     * Decodes and encodes the whole "data" array, building lists through GsonAdapters.ListFactory.
     */
    private final TypeAdapter<List<FilterRule>> itemListAdapter;

    private final TypeAdapter<BrowseDataType> typeAdapter;

    public DataSetAdapter(Gson gson) {
        // This must be assigned before itemListAdapter is built, because that constructor receives
        // it; swapping the two lines would pass null into the list adapter.
        this.itemAdapter = gson.getAdapter(ActionValueAdapter.typeToken);
        this.itemListAdapter = new GsonAdapters.CollectionAdapter<FilterRule, List<FilterRule>>(itemAdapter, new GsonAdapters.ListFactory<FilterRule>());
        this.typeAdapter = gson.getAdapter(BrowseDataTypeAdapter.typeToken);
    }

    @Override
    public ProteusData read(JsonReader reader) throws IOException {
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
        ProteusData result = new ProteusData();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "dataId":
                    result.dataId = GsonAdapters.IntegerAdapter2.readInto(reader, result.dataId);
                    break;
                case "type":
                    // The type string goes through the BrowseDataType adapter, so an unrecognised
                    // name leaves type null when that adapter is BrowseDataTypeAdapter.
                    result.type = typeAdapter.read(reader);
                    break;
                case "data":
                    result.data = itemListAdapter.read(reader);
                    break;
                case "ttl":
                    // ttl goes through the long adapter and enableShuffle through the boolean one,
                    // and each is also given the field's current value.
                    result.ttl = GsonAdapters.LongAdapter.readInto(reader, result.ttl);
                    break;
                case "enableShuffle":
                    result.enableShuffle = GsonAdapters.BooleanAdapter.readInto(reader, result.enableShuffle);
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
    public void write(JsonWriter writer, ProteusData value) throws IOException {
        if (null == value) {
            writer.nullValue();
            return;
        }
        // Output keys come in alphabetical order (data, dataId, enableShuffle, ttl, type), not in
        // the order of the read switch; null data and type are written through nullValue.
        writer.beginObject();
        writer.name("data");
        List<FilterRule> data = value.data;
        if (null != data) {
            itemListAdapter.write(writer, data);
        } else {
            writer.nullValue();
        }
        writer.name("dataId");
        writer.value(value.dataId);
        writer.name("enableShuffle");
        writer.value(value.enableShuffle);
        writer.name("ttl");
        writer.value(value.ttl);
        writer.name("type");
        BrowseDataType type = value.type;
        if (null != type) {
            typeAdapter.write(writer, type);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
