/*
 * Reads and writes a WidgetPageUpdate as a JSON object whose only handled field is data, a map
 * from String keys to TransientDataModel values. The map goes through a map adapter that pairs
 * Gson's string adapter for keys with a TransientDataModelTypeAdapter for values, so each value
 * gets the per-type lookup in TransientAdapterRegistry.
 */
package app.adapters;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import widgetdata.WidgetPageUpdate;
import transientdata.TransientDataModel;

import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;
import java.util.Map;

public class PageTransientDataTypeAdapter extends TypeAdapter<WidgetPageUpdate> {
    private final Gson gson;

    private TypeAdapter<Map<String, TransientDataModel>> mapAdapter;

    public PageTransientDataTypeAdapter(Gson gson) {
        this.gson = gson;
    }

    /**
     * Built on the first call and kept in the field, so the value adapter captures the Gson passed
     * to the constructor.
     */
    private TypeAdapter<Map<String, TransientDataModel>> getMapAdapter(){
        if (mapAdapter == null){
            mapAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, new TransientDataModelTypeAdapter(gson), new CommonAdapters.MapConstructor<>());
        }
        return mapAdapter;
    }

    @Override public WidgetPageUpdate read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token){
            in.nextNull();
            return null;
        }
        // Any value that is not an object, such as an array or a string, is skipped whole so the
        // reader moves past it, and read returns null.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        WidgetPageUpdate tdm = new WidgetPageUpdate();
        while (in.hasNext()){
            String name = in.nextName();
            switch (name){
                case "data":
                    Map<String, TransientDataModel> value = getMapAdapter().read(in);
                    tdm.data = value;
                    break;
                // Other fields are skipped, so extra names in the object do not stop parsing.
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        return tdm;
    }

    @Override public void write(JsonWriter out, WidgetPageUpdate transientDataModel) throws IOException {
        out.beginObject();
        // A null model is written as an empty object {} rather than as JSON null.
        if (transientDataModel == null){
            out.endObject();
            return;
        }

        if (transientDataModel.data != null){
            out.name("data");
            getMapAdapter().write(out, transientDataModel.data);
        }

        out.endObject();
    }
}
