/*
 * Reads and writes an Action2 through two nested adapters from the Gson instance, a String adapter
 * for actionType and a NavigationData adapter for destination, both fetched once in the
 * constructor. Reading accepts the keys in any order and lets the last copy of a repeated key win,
 * so {"actionType":"a","actionType":"b"} sets actionType to "b"; writing names actionType first,
 * then destination.
 */
package com.flipkart.rome.datatypes.response.page.v4;

import app.cart.model.NavigationData;
import app.model8.Action2;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Reads and writes Action2, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class VisitStoreObjectTypeAdapter extends TypeAdapter<Action2> {

    public static final TypeToken<Action2> TYPE_TOKEN = TypeToken.get(Action2.class);

    private final TypeAdapter<String> actionTypeAdapter;
    private final TypeAdapter<NavigationData> destinationAdapter;

    public VisitStoreObjectTypeAdapter(Gson gson) {
        actionTypeAdapter = gson.getAdapter(TypeToken.get(String.class));
        destinationAdapter = gson.getAdapter(TypeToken.get(NavigationData.class));
    }

    @Override
    public Action2 read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        Action2 instance = new Action2();
        while (in.hasNext()) {
            String name = in.nextName();
            // A null value is consumed and skipped before the switch, so it never clears a field:
            // the field keeps whatever new Action2() gave it.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            switch (name) {
                case "actionType":
                    instance.actionType = actionTypeAdapter.read(in);
                    continue;
                case "destination":
                    instance.destination = destinationAdapter.read(in);
                    continue;
            }
            // Only keys matched by no case reach this line, since each case ends in continue.
            in.skipValue();
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, Action2 value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("actionType");
        // Each field is handed to its adapter as it is, null included; Gson's String adapter
        // writes a null String as JSON null.
        actionTypeAdapter.write(out, value.actionType);
        out.name("destination");
        destinationAdapter.write(out, value.destination);
        out.endObject();
    }
}
