package datamodeladapter;

import app.event.ResponseDataEvent;
import app.model8.BaseEntity;
import app.product.widget.WidgetAdapterFactory;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads and writes a widget's data model as {type, data}; the data is read and written by the
 * adapter of that widget type, the one the page response is parsed with. A "data" key before "type", or of a type without an adapter, is
 * skipped.
 */
public class ResponseDataEventTypeAdapter extends TypeAdapter<ResponseDataEvent> {
    private final Gson gson;

    public ResponseDataEventTypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public ResponseDataEvent read(JsonReader reader) throws IOException {
        if (reader.peek() != JsonToken.BEGIN_OBJECT) {
            reader.skipValue();
            return null;
        }
        ResponseDataEvent event = new ResponseDataEvent();
        TypeAdapter adapter = null;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if ("type".equals(name) && reader.peek() != JsonToken.NULL) {
                event.setType(TypeAdapters.STRING.read(reader));
                adapter = WidgetAdapterFactory.getTypeAdapter(event.getType(), gson);
            } else if ("data".equals(name) && adapter != null) {
                event.data = (BaseEntity) adapter.read(reader);
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return event;
    }

    @Override
    public void write(JsonWriter out, ResponseDataEvent value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        if (value.getType() != null) {
            out.name("type");
            TypeAdapters.STRING.write(out, value.getType());
            TypeAdapter adapter = WidgetAdapterFactory.getTypeAdapter(value.getType(), gson);
            if (adapter != null && value.data != null) {
                out.name("data");
                adapter.write(out, value.data);
            }
        }
        out.endObject();
    }
}
