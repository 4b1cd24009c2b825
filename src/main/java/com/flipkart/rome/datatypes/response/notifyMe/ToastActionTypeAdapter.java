/*
 * Converts ExtendedItem to and from a JSON object with three required string properties: "type"
 * goes to type, "toastImage" to title and "toastMessage" to description. Reading skips unknown
 * keys and turns non-object input into null, then rejects an object that lacks any of the three
 * properties. Writing throws IOException when any of the three fields is null. The public token
 * lets other adapters obtain the ExtendedItem adapter through Gson.
 */
package com.flipkart.rome.datatypes.response.notifyMe;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model.ext.ExtendedItem;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class ToastActionTypeAdapter extends TypeAdapter<ExtendedItem> {


    /**
     * Other adapters pass this token to Gson.getAdapter to get whichever adapter Gson supplies for
     * ExtendedItem.
     */
    public static final TypeToken<ExtendedItem> typeToken = TypeToken.get(ExtendedItem.class);

      public ToastActionTypeAdapter(Gson gson) {

      }

    @Override
    public ExtendedItem read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }

        // A value that is neither null nor an object, such as a string or an array, is consumed
        // whole and returns null instead of failing. This leaves the reader positioned after that
        // value.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        ExtendedItem instance = new ExtendedItem();

        while (in.hasNext()) {
            String _name = in.nextName();
            switch (_name) {
                case "type":
                    instance.type = TypeAdapters.STRING.read(in);
                    break;
                case "toastImage":
                    instance.title = TypeAdapters.STRING.read(in);
                    break;
                case "toastMessage":
                    instance.description = TypeAdapters.STRING.read(in);
                    break;

                // Unknown keys are skipped, so payloads that carry extra properties still parse.
                default:
                    in.skipValue();
            }
        }

        in.endObject();


        // The checks run only after endObject, so the whole object is consumed before a missing
        // property is reported. A key that is present with JSON null also fails here, because
        // Gson's STRING adapter reads null; for example
        // {"type":"a","toastImage":null,"toastMessage":"m"} throws on toastImage.
        if (instance.type == null) {
            throw new IOException("type cannot be null");
        }
        if (instance.title == null) {
            throw new IOException("toastImage cannot be null");
        }
        if (instance.description == null) {
            throw new IOException("toastMessage cannot be null");
        }

        return instance;
    }

    @Override
    public void write(JsonWriter out, ExtendedItem instance) throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }

        out.beginObject();

        // Properties are always written in this fixed order, and none of them is ever emitted as
        // JSON null.
        out.name("type");
        if (instance.type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(out, instance.type);
        out.name("toastImage");
        if (instance.title == null) {
            throw new IOException("toastImage cannot be null");
        }
        TypeAdapters.STRING.write(out, instance.title);
        out.name("toastMessage");
        if (instance.description == null) {
            throw new IOException("toastMessage cannot be null");
        }
        TypeAdapters.STRING.write(out, instance.description);
        out.endObject();
    }
}
