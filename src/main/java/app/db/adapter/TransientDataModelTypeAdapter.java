/*
 * Streams a WidgetComponent as {"type": name, "data": payload}, where the payload's adapter is
 * looked up in WidgetTypeAdapterRegistry by the type name, using the Gson given at construction.
 * Both reading and writing depend on the registry knowing the type; for an unknown type only the
 * name is kept.
 */
package app.db.adapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model3.WidgetComponent;

import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;

public class TransientDataModelTypeAdapter extends TypeAdapter<WidgetComponent> {

    private Gson gson;

    public TransientDataModelTypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public WidgetComponent read(JsonReader reader) throws IOException {

        WidgetComponent widgetComponent = null;
        TypeAdapter adapter = null;

        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        } else if (reader.peek() != JsonToken.BEGIN_OBJECT) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Null-valued members are skipped, so a null type leaves no component and a null data
            // leaves the bare one built from "type".
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }
            switch (name) {
                case "type":
                    String type = TypeAdapters.STRING.read(reader);
                    widgetComponent = new WidgetComponent(type);
                    // Reset here so a repeated "type" member cannot reuse the adapter found for an
                    // earlier one.
                    adapter = null;
                    if (type != null) {
                        adapter = WidgetTypeAdapterRegistry.getAdapter(type, gson);
                    }
                    break;

                case "data":
                    // The payload is only read when "type" came first; if "data" comes before it,
                    // the data is skipped and the result is a component with only its type name.
                    if (adapter != null) {
                        // The registered adapter must yield a WidgetComponent, or the cast throws
                        // ClassCastException.
                        widgetComponent = (WidgetComponent) adapter.read(reader);
                    } else {
                        reader.skipValue();
                    }
                    break;

                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return widgetComponent;
    }

    @Override
    public void write(JsonWriter out, WidgetComponent value) throws IOException {
        out.beginObject();
        // A null value or a null type name writes {}, which reads back as null.
        if (value != null && value.typeName != null) {
            out.name("type");
            TypeAdapters.STRING.write(out, value.typeName);
            TypeAdapter adapter = WidgetTypeAdapterRegistry.getAdapter(value.typeName, gson);
            if (adapter != null) {
                out.name("data");
                adapter.write(out, value);
            }
        }
        out.endObject();
    }
}
