/*
 * Reads and writes an ActionWidget as a JSON object with a required "type" string and an optional
 * "landingPageAction". The "landingPageAction" value is handled by whatever adapter gson supplies
 * for ActionTypeAdapter.ACTION_TYPE_TOKEN. read fills the widget from these two keys in any order,
 * skips all others, and rejects the object after closing it if no type was read. write emits
 * "type" and then "landingPageAction", and fails in the same way on a missing type.
 */
package com.flipkart.rome.datatypes.response.page.action.v1.lockin;

import app.action.ActionWidget;
import app.cart.model.NavigationData;

import com.flipkart.rome.datatypes.response.common.ActionTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class LockinActionAdapter extends TypeAdapter<ActionWidget> {
    public static final TypeToken<ActionWidget> typeToken = TypeToken.get(ActionWidget.class);
    private final TypeAdapter<NavigationData> landingPageActionAdapter;

    public LockinActionAdapter(Gson gson) {
        // The nested adapter is looked up once, here, and reused for every call. The JSON key
        // landingPageAction is stored in the widget's action field.
        this.landingPageActionAdapter = gson.getAdapter(ActionTypeAdapter.ACTION_TYPE_TOKEN);
    }

    @Override
    public ActionWidget read(JsonReader reader) throws IOException {
        if (JsonToken.NULL == reader.peek()) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != reader.peek()) {
            reader.skipValue();
            return null;
        } else {
            reader.beginObject();
            ActionWidget res = new ActionWidget();

            while (reader.hasNext()) {
                String _name = reader.nextName();
                switch (_name) {
                case "type":
                    res.type = TypeAdapters.STRING.read(reader);
                    break;
                case "landingPageAction":
                    res.action = landingPageActionAdapter.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
                }
            }
            reader.endObject();
            // The check runs after endObject, so the whole object is consumed before the exception
            // is thrown. An explicit "type": null also leaves type null, because Gson's string
            // adapter reads a JSON null as null, so that input fails here too.
            if (res.type != null) {
                return res;
            } else {
                throw new IOException("type cannot be null");
            }
        }
    }

    @Override
    public void write(JsonWriter writer, ActionWidget value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("type");
        if (value.type != null) {
            TypeAdapters.STRING.write(writer, value.type);
        } else {
            // By this point beginObject and the "type" name have already reached the writer, so
            // the exception leaves a partly written object behind.
            throw new IOException("type cannot be null");
        }
        writer.name("landingPageAction");
        if (value.action != null) {
            landingPageActionAdapter.write(writer, value.action);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
