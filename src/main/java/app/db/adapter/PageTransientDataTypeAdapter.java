/*
 * Streams an EntityMap as a JSON object whose only recognised member, "data", holds a map from
 * string keys to WidgetComponent values. Each value goes through TransientDataModelTypeAdapter,
 * which uses the Gson passed in here to find the adapter for each widget type. That Gson therefore
 * decides how every widget's data is read and written.
 */
package app.db.adapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;
import app.event.EntityMap;
import app.model3.WidgetComponent;

import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;
import java.util.Map;

public class PageTransientDataTypeAdapter extends TypeAdapter<EntityMap> {

    private final Gson gson;
    private TypeAdapter<Map<String, WidgetComponent>> mapAdapter;

    public PageTransientDataTypeAdapter(Gson gson) {
        this.gson = gson;
    }

    /**
     * Built on first use and reused afterwards; map keys go through Gson's plain string adapter.
     */
    private TypeAdapter<Map<String, WidgetComponent>> getMapAdapter() {
        if (mapAdapter == null) {
            mapAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, new TransientDataModelTypeAdapter(gson), new CommonAdapters.MapConstructor<String, WidgetComponent>());
        }
        return mapAdapter;
    }

    @Override
    public EntityMap read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT == token) {
            reader.beginObject();
            EntityMap pageTransientData = new EntityMap();
            while (reader.hasNext()) {
                String name = reader.nextName();
                switch (name) {
                    case "data":
                        pageTransientData.entries = getMapAdapter().read(reader);
                        break;
                    // Unknown members are skipped, so extra fields in the stored JSON do not break
                    // reading.
                    default:
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
            return pageTransientData;
        } else {
            reader.skipValue();
            return null;
        }
    }

    @Override
    public void write(JsonWriter writer, EntityMap pageTransientData) throws IOException {
        writer.beginObject();
        // A null EntityMap and one with null entries both write {}, but reading {} back gives a
        // non-null EntityMap with no entries set, so null does not round-trip.
        if (pageTransientData == null) {
            writer.endObject();
            return;
        }
        if (pageTransientData.entries != null) {
            writer.name("data");
            getMapAdapter().write(writer, pageTransientData.entries);
        }

        writer.endObject();
    }
}
