/*
 * Reads and writes a TransientDataModel as a JSON object with a type string and a data value whose
 * shape depends on that type. The type selects a model adapter from TransientAdapterRegistry using
 * the Gson given to the constructor. That adapter then reads or writes the data value as the
 * concrete model object.
 */
package app.adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import transientdata.TransientDataModel;

import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;

public class TransientDataModelTypeAdapter extends TypeAdapter<TransientDataModel> {
    private Gson gson;

    public TransientDataModelTypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override public TransientDataModel read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        if (in.peek() != JsonToken.BEGIN_OBJECT) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        TransientDataModel tdm  = null;
        TypeAdapter adapter = null;
        // Field order matters: data is parsed only if type came earlier in the object. If data
        // comes first, adapter is still null, the data is skipped, and the result is a bare model
        // built from the type.
        while (in.hasNext()) {
            String name = in.nextName();
            final JsonToken token = in.peek();
            if (token == JsonToken.NULL) {
                in.skipValue();
                continue;
            }
            switch (name) {
                case "type":
                    String typeString = TypeAdapters.STRING.read(in);
                    // This bare model carrying only the type stays the result if no data field
                    // follows or if the data is skipped.
                    tdm = new TransientDataModel(typeString);
                    adapter = typeString != null ? TransientAdapterRegistry.getAdapter(typeString, gson) : null;
                    break;
                case "data":
                    if (adapter != null) {
                        // The model read from data replaces the bare one. The cast relies on the
                        // registry adapters producing TransientDataModel objects.
                        tdm = (TransientDataModel) adapter.read(in);
                        break;
                    }
                    // No adapter known for the type: the data value is skipped
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        return tdm;
    }

    @Override public void write(JsonWriter out, TransientDataModel transientDataModel) throws IOException {
        out.beginObject();
        // A null model, or one with no type, is written as {}, because no adapter can be chosen
        // without a type.
        if (transientDataModel == null || transientDataModel.type == null) {
            out.endObject();
            return;
        }

        out.name("type");
        TypeAdapters.STRING.write(out, transientDataModel.type);
        TypeAdapter typeAdapter = TransientAdapterRegistry.getAdapter(transientDataModel.type, gson);
        if (typeAdapter != null){
            out.name("data");
            typeAdapter.write(out, transientDataModel);
        }
        out.endObject();
    }
}
